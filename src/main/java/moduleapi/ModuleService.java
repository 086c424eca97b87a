package moduleapi;

/**
 * Marker for the SDK's module services, which ModuleManager loads by interface from
 * META-INF/services.
 */
public interface ModuleService {
}
