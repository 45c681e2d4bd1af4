/*
 * Measures throughput in bytes per second: addBytes counts bytes since the window start,
 * computeSpeed closes the window and opens a new one, and formatSpeed renders text like "1.5
 * MB/s". All three lock the instance, so download threads and a reader thread can share one meter.
 */
package download.track;

import android.os.SystemClock;

import java.util.Locale;

public final class SpeedMeter {
    public long startTime;
    public long bytes;
    public long lastSpeed;

    public final synchronized void addBytes(long bytes) {
        if (startTime == 0L) startTime = SystemClock.uptimeMillis();
        this.bytes += bytes;
    }

    public final synchronized void mark() {
        SystemClock.uptimeMillis();
    }

    public final long computeSpeed() {
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            long bytes = this.bytes;
            // Bytes per millisecond times 1000, e.g. 5000 bytes over 2000 ms gives 2500 B/s;
            // max(1, ...) keeps a zero-length window from dividing by zero.
            lastSpeed = (long) ((bytes / (float) Math.max(1L, now - startTime) * 1000));
            this.bytes = 0L;
            startTime = now;
            return lastSpeed;
        }
    }

    public final String formatSpeed() {
        long speed = 0;
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            // Reuses the last speed within a second of the window start, else measures once a
            // speed exists or 500 ms have passed; otherwise it shows 0 B/s.
            if (now - startTime < 1000L && lastSpeed != 0L) {
                speed = lastSpeed;
            } else if (lastSpeed != 0L || now - startTime >= 500L) {
                speed = computeSpeed();
            }
        }

        StringBuilder builder = new StringBuilder();
        if (speed < 1000) {
            builder.append(speed).append(" B");
        } else {
            double value = speed;
            // E.g. 1,500,000 gives power 2, unit 'M' and "1.5 MB/s".
            int power = (int) (Math.log(value) / Math.log(1000));
            String units = "";
            units = units + "kMGTPE".charAt(power - 1);
            builder.append(String.format(Locale.ENGLISH, "%.1f %sB", value / Math.pow(1000, power), units));
        }
        builder.append("/s");
        return builder.toString();
    }
}
