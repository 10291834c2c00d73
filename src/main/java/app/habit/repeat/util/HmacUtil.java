/*
 * One static method that computes an HMAC-SHA256 signature.
 */
package app.habit.repeat.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signatures: HMAC-SHA256 of the data under the key, as lower-case hex.
 */
public final class HmacUtil {
    private static final String ALGORITHM = "HmacSHA256";

    private HmacUtil() {
    }

    public static String sign(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data)) {
                // %02x prints each byte, negative ones included, as two hex digits, so the 32-byte
                // result is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Failures such as an unusable key become an unchecked IllegalStateException that
            // wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
