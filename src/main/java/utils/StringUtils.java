package utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * String checks, hashes and parsing shared by the SDK.
 */
public final class StringUtils {

    /**
     * One generator shared by every randomHex call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Valid means not empty, not only blanks and not the text "null".
     */
    public static boolean isValid(@Nullable String text) {
        // Example: "null", " NULL " and "  " are invalid; " a " is valid.
        return text != null && !text.trim().isEmpty() && !"null".equalsIgnoreCase(text.trim());
    }

    public static boolean contains(@Nullable String text, @Nullable String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * An id made only of zeros and dashes, as a device gives when ids are withheld.
     */
    public static boolean isZeroId(@Nullable String id) {
        // Example: "0000-0000" and even "---" match; null and "" do not.
        return isNotEmpty(id) && id.matches("[0\\-]+");
    }

    /**
     * MD5 of the text, in lower-case hex.
     */
    @NonNull
    public static String md5(@NonNull String text) {
        return hash("MD5", text);
    }

    /**
     * SHA-1 of the text, in lower-case hex.
     */
    @NonNull
    public static String sha1(@NonNull String text) {
        return hash("SHA-1", text);
    }

    @NonNull
    public static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is one of 0-9 or a-f, so length 8 gives eight lower-case hex digits and
            // length 0 gives "".
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }

    /**
     * The query parameters of a URL; a parameter given twice keeps its first value.
     */
    @NonNull
    public static Map<String, Object> parseParams(@Nullable String url) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty URL gives an empty map that callers can still add to.
        if (isEmpty(url)) return params;
        Uri uri = Uri.parse(url);
        // getQueryParameter returns the first value of a repeated name, which is what keeps the
        // first one.
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    private static String hash(String algorithm, String text) {
        try {
            // UTF-8 bytes, so the hash does not depend on the device's default charset.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero and treats the byte as unsigned: 10 becomes "0a", -1
                // becomes "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing algorithm or charset gives "" instead of an exception.
            return "";
        }
    }
}
