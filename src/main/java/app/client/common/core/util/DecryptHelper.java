package app.client.common.core.util;

import app.core.common.util.CryptoUtil;

/**
 * Decrypts non-empty values with a given key.
 */
public class DecryptHelper {

    /**
     * Decrypts the value with the given key.
     *
     * @param value     value to decrypt; returned as-is if null or empty
     * @param cryptoKey the key to decrypt with
     * @return the decrypted value, or the original value if it is null or empty
     */
    public String formatIfPresent(String value, String cryptoKey) {
        if (value == null || "".equals(value)) {
            return value;
        }
        return CryptoUtil.decryptBytesToString(value, cryptoKey);
    }
}
