package sdk.common.base.cipher;

import org.junit.Test;

import app.core.common.util.CryptoUtil;

import static org.junit.Assert.assertEquals;

public class StringCipherTest {

    @Test
    public void decryptsWithTheKeyAndGivesTheTextBackOtherwise() {
        String enc = CryptoUtil.encrypt("channel=7", "hash");
        StringCipher cipher = new StringCipher();
        assertEquals("channel=7", cipher.decrypt(enc, "hash"));
        assertEquals(enc, cipher.decrypt(enc, "other"));
        assertEquals("", cipher.decrypt("", "hash"));
    }
}
