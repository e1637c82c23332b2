/*
 * Holds a notice with an ID, a URL, an end timestamp and a show count. Cycle and Frequency are
 * stored as strings, and their int getters parse them with fallbacks of 1 and -1.
 */
package com.zenranor.android.sdk.entity;

import android.text.TextUtils;

public class Notice {
    private String Cycle;
    private long EndTimeStamp;
    private String Frequency;
    private int showCount;
    private String ID;
    private String Url;

    /**
     * TextUtils.isDigitsOnly accepts "" and very long digit runs, so parseInt can still throw. For
     * example, "3" gives 3, while "", "-3" and "99999999999" all give 1.
     */
    public int getCycle() {
        if (Cycle != null && TextUtils.isDigitsOnly(Cycle)) {
            try {
                return Integer.parseInt(Cycle);
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    public long getEndTimeStamp() {
        return EndTimeStamp;
    }

    /**
     * Uses the same parsing as getCycle but falls back to -1, so a missing, empty, negative or
     * overflowing value reads as -1.
     */
    public int getFrequency() {
        if (Frequency != null && TextUtils.isDigitsOnly(Frequency)) {
            try {
                return Integer.parseInt(Frequency);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    public String getID() {
        return ID;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * Stores the int as its decimal string so that getCycle can parse it back. Negative values are
     * stored but then read as 1.
     */
    public void setCycle(int cycle) {
        Cycle = String.valueOf(cycle);
    }

    public void setEndTimeStamp(long endTimeStamp) {
        EndTimeStamp = endTimeStamp;
    }

    public void setFrequency(int frequency) {
        Frequency = String.valueOf(frequency);
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
