package download;

/**
 * What the stored info says about a record's file before the record is run.
 */
public enum FileStatus {
    COMPLETED,
    IDLE,
    UNKNOWN
}
