package com.syrenor.android.pay.entity;

import android.text.TextUtils;

import java.util.TreeMap;

import support.lib.core.text.StringLookup;

public class DealedUrl {
    public final String params;
    public final String url;

    public DealedUrl(String url, String params) {
        this.url = url;
        this.params = params;
    }

    public static DealedUrl dealUrl(String str) {
        if (!str.contains(StringLookup.lookup(""))) {
            return new DealedUrl(str, "");
        }
        String query = str.substring(str.indexOf(StringLookup.lookup("")) + 1);
        String base = str.substring(0, str.indexOf(StringLookup.lookup("")));
        String[] pairs = query.split(StringLookup.lookup(""));
        StringBuilder sb = new StringBuilder();
        // Keep only well-formed pairs
        for (String pair : pairs) {
            if (pair.split(StringLookup.lookup("")).length == 2) {
                sb.append(pair);
                sb.append(StringLookup.lookup(""));
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return new DealedUrl(base, sb.toString());
    }

    public static TreeMap<String, String> getMapFromString(String str) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (TextUtils.isEmpty(str)) {
            return treeMap;
        }
        for (String pair : str.split(StringLookup.lookup(""))) {
            String[] keyValue = pair.split(StringLookup.lookup(""));
            if (keyValue.length >= 2) {
                treeMap.put(keyValue[0], keyValue[1]);
            }
        }
        return treeMap;
    }
}
