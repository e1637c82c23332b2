package lib.base.common.util.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a credential for its request: its UTF-8 bytes in Base64. */
public final class EncodeUtil {
    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
