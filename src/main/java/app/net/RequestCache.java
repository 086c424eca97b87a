/*
 * Holds one shared instance, a static lock object and a concurrent map.
 */
package app.net;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestCache {
    public static final RequestCache instance = new RequestCache();
    public static final Object lock = new Object();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
