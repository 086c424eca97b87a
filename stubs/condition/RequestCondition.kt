/*
 * Stand-in for the remote-config library (not served here): a small working replacement with the
 * members this project calls. Configs come from the product's local asset files and from the config
 * server the provider names, and are handed out as reactive observables.
 */
package condition

/** Asked before each request to the config server. */
interface RequestCondition {
    fun canRequest(): Boolean
}
