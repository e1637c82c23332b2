package com.chinaums.pppay.util;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): groups text with a separator. */
public class StringUtil {
    /** s without separators, regrouped: first `first` characters, then every `size`, joined by sep. */
    public static String separateString(String s, int first, int size, char sep) {
        String plain = s.replace(String.valueOf(sep), "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i >= first && (i - first) % size == 0) {
                sb.append(sep);
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }
}
