package app.core.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/** The symmetric cipher the stores keep their values with, and the account-file codec of StringUtil on it. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    private static final String TEXT = "{\"gameKey\":\"玩家 42\"}";

    @Test
    public void decryptsWithItsKeyOnly() throws Exception {
        String enc = CryptoUtil.encrypt(TEXT, "key-1");
        assertNotEquals(TEXT, enc);
        assertEquals("stored values are compared as ciphertext, so the same text gives the same cipher",
                enc, CryptoUtil.encryptString(TEXT, "key-1"));
        assertEquals(TEXT, CryptoUtil.decrypt(enc, "key-1"));
        assertEquals(TEXT, CryptoUtil.decryptBytesToString(enc, "key-1"));
        assertEquals("a wrong key gives the input back", enc, CryptoUtil.decrypt(enc, "key-2"));
        try {
            CryptoUtil.decryptString(enc, "key-2");
            fail("wrong key decrypted");
        } catch (Exception expected) {
        }
    }

    @Test
    public void plainOrEmptyTextComesBackUnchanged() {
        assertEquals(TEXT, CryptoUtil.decryptBytesToString(TEXT, "key-1"));
        assertEquals("", CryptoUtil.decrypt("", "key-1"));
        assertEquals("abc", CryptoUtil.decryptKey("abc", ""));
    }

    @Test
    public void accountFileCodecRoundTrips() {
        String saved = StringUtil.encryptTrimmed(" " + TEXT + " ", "file-key");
        assertNotEquals(TEXT, saved);
        assertEquals(TEXT, StringUtil.decryptTrimmed(saved, "file-key"));
        assertEquals("another key reads nothing", "", StringUtil.decryptTrimmed(saved, "other-key"));
        assertEquals("", StringUtil.encryptTrimmed("  ", "file-key"));
    }
}
