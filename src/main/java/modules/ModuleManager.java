/*
 * Finds a ModuleService implementation by interface class and variant name. Implementations are
 * loaded through ModuleServiceLoader into ServiceRegistry's shared serviceMap, keyed by class name
 * and guarded by ServiceRegistry.lock. Loading happens on the first request for a class, or on
 * every call that sets forceReload. The loaded set is then scanned for the first item whose
 * ServiceVariant annotation matches, and items without the annotation count as "default". When
 * nothing matches, the result is null. init keeps an application context for the singleton.
 */
package modules;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tellevo.ads.common.module.spi.ServiceVariant;

import ads.log.AdLogger;

import moduleapi.ModuleService;

import app.net.ModuleServiceLoader;
import services.ServiceRegistry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModuleManager {

    public static final ModuleManager instance = new ModuleManager();

    public Context appContext;

    public static ModuleManager getInstance() {
        return instance;
    }

    @Nullable
    public <T extends ModuleService> T getService(Class<T> serviceClass) {
        return getServiceVariant(serviceClass, false, "default");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends ModuleService> T getServiceVariant(Class<T> serviceClass, boolean forceReload, String targetVariant) {
        // A null or empty variant is treated as "default".
        if (TextUtils.isEmpty(targetVariant)) {
            targetVariant = "default";
        }

        ServiceRegistry registry = ServiceRegistry.instance;
        // forceReload replaces any existing entry; if loading returns null, the old entry stays
        // and only a log line is written.
        if (forceReload) {
            synchronized (ServiceRegistry.lock) {
                LinkedHashSet<T> loaded = ModuleServiceLoader.load(serviceClass);
                if (loaded == null) {
                    AdLogger.log("Service: " + serviceClass.getName() + "装载失败！");
                } else {
                    registry.serviceMap.put(serviceClass.getName(), loaded);
                }
            }
        } else if (!registry.serviceMap.containsKey(serviceClass.getName())) {
            // double-checked so concurrent callers load each service class only once
            synchronized (ServiceRegistry.lock) {
                if (!registry.serviceMap.containsKey(serviceClass.getName())) {
                    LinkedHashSet<T> loaded = ModuleServiceLoader.load(serviceClass);
                    // A failed load stores nothing, so the next call for this class tries to load
                    // again.
                    if (loaded == null) {
                        AdLogger.log("Service: " + serviceClass.getName() + "装载失败！");
                    } else {
                        registry.serviceMap.put(serviceClass.getName(), loaded);
                    }
                }
            }
        }

        T service = null;
        Set<?> set = registry.serviceMap.get(serviceClass.getName());
        // The scan runs over a copied list. An unloaded class gives an empty list, which makes the
        // result null.
        List<T> services = set != null ? new ArrayList<>((Set<T>) set) : new ArrayList<>();

        for (T item : services) {
            ServiceVariant v = item.getClass().getAnnotation(ServiceVariant.class);
            String variant = v == null ? "default" : v.variant();
            // The first match wins, in the loaded LinkedHashSet's insertion order. For example,
            // with items [A (no annotation), B (variant "x")], requesting "default" returns A.
            if (targetVariant.equals(variant)) {
                service = item;
                break;
            }
        }

        if (service == null) {
            AdLogger.e("ModuleManager", "Service " + serviceClass.getName() + " 的 variant "
                    + targetVariant + " 没找到！");
        }

        if (service != null) {
            AdLogger.e("ModuleManager",
                    "获取 service: " + serviceClass.getName()
                            + " -> " + service.getClass().getName()
                            + "@" + service.hashCode()
            );
        } else {
            AdLogger.e("ModuleManager",
                    "获取 service: " + serviceClass.getName() + " -> null");
        }

        return service;
    }

    public void init(@Nullable Context context) {
        // Only the first non-null context is stored, and later calls leave appContext unchanged.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
