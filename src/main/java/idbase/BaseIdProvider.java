package idbase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import idcore.DevInfo;

/**
 * Answers ids from one cache that every provider shares: unexpired values first, then fetchIds for
 * the rest.
 */
public abstract class BaseIdProvider {

    /**
     * Static, so all providers share one cache. The plain HashMap is only touched while holding
     * its own lock.
     */
    protected static final Map<String, DevInfo> cache = new HashMap<>();

    public HashMap<String, String> getIds(Context context, List<String> ids) {
        // Lookup and fetch happen under one lock, so concurrent callers never fetch the same id
        // twice. fetchIds runs while the lock is held.
        synchronized (cache) {
            List<String> missing = new ArrayList<>();
            for (String id : ids) {
                DevInfo info = cache.get(id);
                if (info == null || info.isExpired()) {
                    missing.add(id);
                }
            }
            if (!missing.isEmpty()) {
                // Only missing or expired ids are passed on.
                fetchIds(context, missing, false);
            }
            HashMap<String, String> result = new HashMap<>();
            // Ids that fetchIds could not read are absent from the result, not mapped to null.
            for (String id : ids) {
                DevInfo info = cache.get(id);
                if (info != null) {
                    result.put(id, info.value);
                }
            }
            return result;
        }
    }

    /**
     * Puts each listed id it can read into the cache.
     */
    public abstract void fetchIds(Context context, List<String> supportList, boolean isRisk);
}
