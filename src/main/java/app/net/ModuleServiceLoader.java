/*
 * Reads every META-INF/services/<interface name> resource visible to the interface's class loader.
 * It builds each listed class through its no-argument constructor. Instances are cached by class
 * name in one static map. Because load is synchronized, lookups and cache writes from different
 * threads do not interleave.
 */
package app.net;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import ads.log.AdLogger;

/**
 * Loads the implementations listed in META-INF/services for an interface. Each implementation
 * class is created once, so every interface it serves hands out the same instance.
 */
public final class ModuleServiceLoader {

    private static final Map<String, Object> INSTANCES = new HashMap<>();

    /**
     * Returns null when the lookup itself fails.
     */
    @Nullable
    public static synchronized <T> LinkedHashSet<T> load(Class<T> service) {
        try {
            LinkedHashSet<T> result = new LinkedHashSet<>();
            ClassLoader loader = service.getClassLoader();
            Enumeration<URL> files = loader.getResources("META-INF/services/" + service.getName());
            while (files.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                        files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Strips any # comment and the surrounding whitespace, so "a.B # note"
                        // gives "a.B". Lines left empty are skipped.
                        String name = line.replaceAll("#.*", "").trim();
                        if (name.isEmpty()) continue;
                        Object instance = INSTANCES.get(name);
                        if (instance == null) {
                            instance = Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
                            INSTANCES.put(name, instance);
                        }
                        // The set keeps first-seen order and holds an instance once, even when it
                        // is listed in several resources.
                        result.add(service.cast(instance));
                    }
                }
            }
            return result;
        } catch (Throwable t) {
            AdLogger.error("load service %s failed: %s", service.getName(), t.getMessage());
            return null;
        }
    }
}
