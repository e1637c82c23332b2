package app.core.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 作用: 对称加解密与摘要<br/>
 * 说明: AES/CBC, 密钥与向量取自密钥文本的 SHA-256; 密文为十六进制文本<br/>
 */
public final class CryptoUtil {

    private static byte[] run(int mode, String key, byte[] data) throws GeneralSecurityException {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, 0, 16, "AES"), new IvParameterSpec(k, 16, 16));
        return cipher.doFinal(data);
    }

    /** @return 十六进制密文; text 为 null 时返回 null */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            return toHex(run(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptString(String text, String key) {
        return encrypt(text, key);
    }

    public static String encryptWithKey(String text, String key) {
        return encrypt(text, key);
    }

    /** @throws Exception 密文无效或密钥不符 */
    public static String decryptString(String text, String key) throws Exception {
        return new String(run(Cipher.DECRYPT_MODE, key, fromHex(text)), StandardCharsets.UTF_8);
    }

    /** @return 明文; 空、无效密文或密钥不符时原样返回 text */
    public static String decrypt(String text, String key) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            return decryptString(text, key);
        } catch (Exception e) {
            return text;
        }
    }

    public static String decryptBytesToString(String text, String key) {
        return decrypt(text, key);
    }

    public static String decryptKey(String text, String key) {
        return decrypt(text, key);
    }

    /** @return 文本 UTF-8 字节的 MD5, 十六进制 */
    public static String hashString(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** @throws IllegalArgumentException 非十六进制文本 */
    public static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(hex);
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException(hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
