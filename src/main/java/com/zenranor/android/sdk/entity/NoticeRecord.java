/*
 * Mutable record of one notice's display history: an id, how many times it was shown, the last
 * show time and an end timestamp, each read and written through plain accessors that do no checks.
 */
package com.zenranor.android.sdk.entity;

public class NoticeRecord {
    private String id;
    /**
     * Starts at 0 and changes only through setShowCount.
     */
    private int showCount;
    private long lastShowTime;
    private long endTimeStamp;

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getId() {
        return id;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
