package idcore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Which ids a caller's key may read, and how long each id stays cached.
 */
public final class IdConfig {
    public static final int CODE_VALID = 10000;
    public static final int CODE_INVALID_KEY = 10001;

    /** The one key this build accepts, and the ids it lists. */
    public static final int KEY_DEFAULT = 1;
    /**
     * The order ids are fetched and returned in.
     */
    private static final List<String> DEFAULT_IDS = Arrays.asList("OUID", "OUID_STATUS", "DUID", "GUID");

    /**
     * 86,400,000 ms.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static int validate(int key) {
        return key == KEY_DEFAULT ? CODE_VALID : CODE_INVALID_KEY;
    }

    public static List<String> getKeys(int key) {
        // An unknown key gives an empty list that cannot be changed.
        return key == KEY_DEFAULT ? DEFAULT_IDS : Collections.emptyList();
    }

    /** OUID is asked for again after a day, the device's own ids after a week. */
    public static long getExpiry(String idKey) {
        // This is a prefix test, so OUID and OUID_STATUS both get a day. Everything else gets 7
        // days, 604,800,000 ms.
        return idKey.startsWith("OUID") ? DAY_MS : 7 * DAY_MS;
    }
}
