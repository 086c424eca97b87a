/*
 * Stand-in for the remote-config library (not served here): a small working replacement with the
 * members this project calls. Configs come from the product's local asset files and from the config
 * server the provider names, and are handed out as reactive observables.
 */
package service

/** Maps a config service class to its config name and version. */
interface ServiceMapper {
    fun map(service: Class<*>): Pair<String, Int>
}
