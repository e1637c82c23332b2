package sdk.common.base.cipher;

import app.core.common.util.CryptoUtil;

/**
 *  字符串密码器
 */
public class StringCipher {

    /**
     * 解密方法
     *
     * @param str     需要被解密的密文
     * @param pwdHash 秘钥
     * @return 返回解密成功后的字符串值
     */
    public String decrypt(String str, String pwdHash) {
        String text = str;
        if (text != null && !"".equals(text)) {
            try {
                text = CryptoUtil.decryptString(text, pwdHash);
            } catch (Exception e) {
                // 解密失败时返回原字符串
            }
        }
        return text;
    }

}
