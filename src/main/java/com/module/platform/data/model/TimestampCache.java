/*
 * Holds one local timestamp and one server timestamp as plain longs, paired under an integer id;
 * the constructor fills both timestamps, and the setters can replace any of the three values.
 */
package com.module.platform.data.model;

public class TimestampCache {

    /**
     * Starts at 1 and the constructor leaves it alone, so every new instance carries id 1 until
     * setId is called.
     */
    private int id = 1;
    private long localDateTimestamp;
    private long serverDateTimestamp;

    public TimestampCache(long localDateTimestamp, long serverDateTimestamp) {
        this.localDateTimestamp = localDateTimestamp;
        this.serverDateTimestamp = serverDateTimestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLocalDateTimestamp() {
        return localDateTimestamp;
    }

    public void setLocalDateTimestamp(long localDateTimestamp) {
        this.localDateTimestamp = localDateTimestamp;
    }

    public long getServerDateTimestamp() {
        return serverDateTimestamp;
    }

    public void setServerDateTimestamp(long serverDateTimestamp) {
        this.serverDateTimestamp = serverDateTimestamp;
    }

}
