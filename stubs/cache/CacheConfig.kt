/*
 * Stand-in for the remote-config library (not served here): a small working replacement with the
 * members this project calls. Configs come from the product's local asset files and from the config
 * server the provider names, and are handed out as reactive observables.
 */
package cache

/** How many products the cache keeps and how long, in minutes, a cached config stays fresh. */
class CacheConfig(val productMaxCache: Int, val expires: Long)
