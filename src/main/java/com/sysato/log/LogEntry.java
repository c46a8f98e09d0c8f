package com.sysato.log;

/**
 * One row of the log database, in the form that greenDAO generates.
 */
public class LogEntry {

    private Long id;
    private long timestamp;
    private int level;
    private String tag;
    private String message;

    public LogEntry(final Long id, final long timestamp, final int level, final String tag, final String message) {
        this.id = id;
        this.timestamp = timestamp;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    /**
     * Stamps the entry with the current time, in milliseconds since the epoch.
     */
    public LogEntry(final int level, final String tag, final String message) {
        this(null, System.currentTimeMillis(), level, tag, message);
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
