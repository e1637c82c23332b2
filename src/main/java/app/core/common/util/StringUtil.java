/*
 * Shared predicates for strings and other values, plus thin wrappers around CryptoUtil. isValid is
 * the base test: not blank after trimming and not equal, ignoring case, to either of two decoded
 * strings, and most other checks build on it. isEmpty applies a separate emptiness rule for each
 * value type. isInvalidFormat returns false for invalid or specially listed inputs, otherwise
 * negates checkFormat, which strips spaces and matches regular expressions built from decoded
 * patterns.
 */
package app.core.common.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 作用: 字符串处理工具类<br/>
 * 说明: 常用字符串匹配方法封装<br/>
 */

public class StringUtil {

    private static final String RESERVED_TEXT = StringDecoder.decode("");
    private static final String SPARE_TEXT = StringDecoder.decode("");
    public static final String SHARED_TEXT = StringDecoder.decode("");
    public static final String SHARED_LITERAL = StringDecoder.decode("");

    /**
     * Returns the first character that differs from a decoded one-character string, or an empty
     * string when there is none or the input is invalid.
     */
    private static String firstUnmatchedChar(String str) {
        // 返回第一个不等于指定字符的字符
        String ret = "";
        if (StringUtil.isValid(str)) {
            char[] raw = str.toCharArray();
            for (char c : raw) {
                String tmp = String.valueOf(c);
                if (!StringDecoder.decode("").equals(tmp)) {
                    ret = tmp;
                    break;
                }
            }
        }
        return ret;
    }


    public static String encryptTrimmed(String str, String key) {
        /**
         * 对去除首尾空白后的字符串进行转换
         *
         * @param str 待转换的字符串
         * @param key 密钥
         * @return 转换结果, 无效输入或结果与原串相同时返回空串
         */
        if (StringUtil.isNullOrInvalid(str)) {
            return "";
        }
        // The input is trimmed before conversion, but the check below compares the result with the
        // untrimmed input; a result equal to it is reported as an empty string.
        String encrypted = CryptoUtil.encryptString(str.trim(), key);
        return str.equals(encrypted) ? "" : encrypted;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Blank input counts as invalid, so "   " fails just as null does.
     */
    public static boolean isValid(String str) {
        /**
         * 判断字符串是否有效<br/>
         */
        return str != null && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str.trim())
                && !StringDecoder.decode("").equalsIgnoreCase(str)
                && !StringDecoder.decode("").equalsIgnoreCase(str.trim());
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    public static boolean isNullOrInvalid(String str) {
        return !isValid(str);
    }

    private static boolean checkFormat(String value) {
        // 去除空格后按规则校验格式
        if (StringUtil.isValid(value) && StringUtil.isValid(value.trim()) && StringUtil.isValid(value.trim().replace(" ", ""))) {
            // For example "12 34 " becomes "1234" before matching.
            value = value.trim().replace(" ", "");
            // A match on the first decoded pattern is accepted at once; otherwise a second pattern
            // is built around the first character that differs from the decoded one.
            if (value.matches(StringDecoder.decode(""))) {
                return true;
            }
            String regex = StringDecoder.decode("") + firstUnmatchedChar(value) + StringDecoder.decode("");
            return value.matches(regex);
        }
        // Input that is invalid, or becomes invalid once spaces are removed, counts as well-formed
        // here.
        return true;
    }

    public static int round(float value) {
        // Math.round rounds half up, so 2.5f gives 3 and -2.5f gives -2.
        return Math.round(value);
    }

    public static String decryptTrimmed(String param, String key) {
        if (StringUtil.isNullOrInvalid(param)) {
            return "";
        }
        String ret = CryptoUtil.decryptBytesToString(param.trim(), key);
        // Output that is invalid, or equal to the trimmed input, is treated as a failed conversion
        // and becomes an empty string.
        if (!StringUtil.isValid(ret) || ret.equals(param.trim())) {
            ret = "";
        }
        return ret;
    }

    /**
     * Strings are empty only at length zero, so " " is not empty; Integer.MIN_VALUE counts as
     * empty while 0 does not.
     */
    public static boolean isEmpty(Object str) {
        if (str == null) {
            return true;
        }
        if (str instanceof CharSequence) {
            return TextUtils.isEmpty(((CharSequence) str));
        } else if (str instanceof Date) {
            Date date = (Date) str;
            // Only a Date exactly at epoch millisecond 0 counts as empty.
            if (date.getTime() == 0) {
                return true;
            }
            return false;
        } else if (str instanceof Long) {
            Long intValue = (Long) str;
            if (intValue == Long.MIN_VALUE) {
                return true;
            }
            return false;
        } else if (str instanceof Integer) {
            Integer intValue = (Integer) str;
            if (intValue == Integer.MIN_VALUE) {
                return true;
            }
            return false;
        } else if (str instanceof Collection<?>) {
            Collection<?> list = (Collection<?>) str;
            if (list.size() == 0) {
                return true;
            }
            return false;
        } else if (str instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) str;
            if (map.size() == 0) {
                return true;
            }
            return false;
        } else if (str instanceof JSONObject) {
            JSONObject json = (JSONObject) str;
            // A JSONObject is empty when it has no keys.
            return json.keys().hasNext() ? false : true;
        }

        // Other types are judged by whether toString returns an empty string.
        return TextUtils.isEmpty(str.toString());
    }


    public static boolean isInvalidFormat(String str) {
        // Invalid strings and matches against six decoded comparisons, raw and trimmed, return
        // false, so they are never reported as badly formatted.
        if (!StringUtil.isValid(str) || StringDecoder.decode("").equalsIgnoreCase(str)
                || StringDecoder.decode("").equalsIgnoreCase(str.trim())
                || StringDecoder.decode("").equalsIgnoreCase(str)
                || StringDecoder.decode("").equalsIgnoreCase(str.trim())
                || StringDecoder.decode("").equalsIgnoreCase(str)
                || StringDecoder.decode("").equalsIgnoreCase(str.trim())
        ) {
            // 拦截指定无效值
            return false;
        } else {
            try {
                if (str.contains(StringDecoder.decode(""))) {
                    // 恰好拆分为两段时只校验第一段
                    String[] strArray = str.split(StringDecoder.decode(""));
                    // Split takes a regular expression and drops trailing empty parts, hence the
                    // endsWith test; only an input that splits into exactly two parts without
                    // ending in the delimiter has just its first part checked.
                    return strArray != null && strArray.length == 2 && !str.endsWith(StringDecoder.decode("")) ? !checkFormat(strArray[0]) : !checkFormat(str);
                }
            } catch (Exception e) {
                // Any exception falls through to checking the whole string.
                e.printStackTrace();
            }

            // The result is negated, so true means checkFormat rejected the string.
            return !checkFormat(str);
        }
    }

}
