/*
 * Decrypts strings through one shared StringCipher with a fixed key; on failure the input comes
 * back unchanged.
 */
package sdk.common.base.cipher;

/**
 * 字符串解密工具类
 */
public final class CipherUtil {

    private static final StringCipher cipher = new StringCipher();

    public static String decrypt(String content) {
        return cipher.decrypt(content, "YOUR_STRING_KEY");
    }
}
