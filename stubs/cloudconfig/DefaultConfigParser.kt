/*
 * Stand-in for the remote-config library (not served here): a small working replacement with the
 * members this project calls. Configs come from the product's local asset files and from the config
 * server the provider names, and are handed out as reactive observables.
 */
package cloudconfig

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a product's config document: {"product_id", "version", "configs": {name: [entry, ...]}};
 * each entry's keys set the fields of the same name on a new entity.
 */
class DefaultConfigParser {

    class Product(val productId: String, val version: Int, val configs: Map<String, JSONArray>)

    fun parse(json: String): Product {
        val root = JSONObject(json)
        val configs = root.optJSONObject("configs") ?: JSONObject()
        val map = configs.keys().asSequence().associateWith { configs.getJSONArray(it) }
        return Product(root.optString("product_id"), root.optInt("version"), map)
    }

    fun <T> entities(entries: JSONArray, type: Class<T>): List<T> = (0 until entries.length()).map { i ->
        val entry = entries.getJSONObject(i)
        val entity = type.getDeclaredConstructor().newInstance()
        for (field in type.declaredFields) {
            if (!entry.has(field.name)) continue
            field.isAccessible = true
            when (field.type) {
                Int::class.javaPrimitiveType -> field.setInt(entity, entry.getInt(field.name))
                Long::class.javaPrimitiveType -> field.setLong(entity, entry.getLong(field.name))
                Boolean::class.javaPrimitiveType -> field.setBoolean(entity, entry.getBoolean(field.name))
                else -> field.set(entity, entry.getString(field.name))
            }
        }
        entity
    }
}
