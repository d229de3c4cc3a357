package theme.typany.com.themepkg.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the S-COOKIE header value: Base64 of the UTF-8 text, on one line.
 */
public final class CookieEncoder {
    public static String encode(String text) {
        // NO_WRAP keeps line breaks out of the header value.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
