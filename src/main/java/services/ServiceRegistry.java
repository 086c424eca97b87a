package services;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The loaded module services, keyed by interface name; ModuleManager fills it under lock.
 */
public final class ServiceRegistry {

    public static final ServiceRegistry instance = new ServiceRegistry();
    /**
     * Hold this lock while reading or writing serviceMap; the HashMap itself does no locking.
     */
    public static final Object lock = new Object();

    public final Map<String, Set<?>> serviceMap = new HashMap<>();
}
