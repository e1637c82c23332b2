/*
 * Converts a byte array to an uppercase string by formatting each byte with a decoded pattern;
 * null input returns null.
 */
package app.core.common.util;

public class HexUtil {


    public static final String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuffer strBuf = new StringBuffer(bytes.length * 2);

        for (byte b : bytes) {
            strBuf.append(String.format(StringDecoder.decode(""), b).toUpperCase());
        }

        return strBuf.toString();
    }
}
