package com.syrenor.android.pay.entity;

import java.util.HashMap;
import java.util.Map;

import support.lib.core.text.StringLookup;

public class PayResult {
    private static final Map<String, String> sResultStatus = new HashMap<>();
    private String memo;
    private String result;
    private String resultMsg;
    private String resultStatus;

    static {
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
        sResultStatus.put(StringLookup.lookup(""), StringLookup.lookup(""));
    }

    public PayResult(Map<String, String> map) {
        if (map != null) {
            if (map.containsKey(StringLookup.lookup(""))) {
                this.resultStatus = map.get(StringLookup.lookup(""));
            }
            if (map.containsKey(StringLookup.lookup(""))) {
                this.result = map.get(StringLookup.lookup(""));
            }
            if (map.containsKey(StringLookup.lookup(""))) {
                this.memo = map.get(StringLookup.lookup(""));
            }
            if (sResultStatus.containsKey(this.resultStatus)) {
                this.resultMsg = sResultStatus.get(this.resultStatus);
            } else {
                this.resultMsg = StringLookup.lookup("");
            }
            this.resultMsg += StringLookup.lookup("") + this.resultStatus + StringLookup.lookup("");
        }
    }

    public String getMemo() {
        return this.memo;
    }

    public String getResult() {
        return this.result;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    public String toString() {
        return StringLookup.lookup("") + this.resultStatus + StringLookup.lookup("") + this.memo + StringLookup.lookup("") + this.result + StringLookup.lookup("");
    }
}
