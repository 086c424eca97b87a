package common

import org.json.JSONObject
import java.lang.reflect.Modifier

/**
 * Writes an object's fields into an event's properties; a nested object becomes a JSON object.
 */
object EventJsonSerializer {
    fun serialize(value: Any?, json: JSONObject) {
        if (value == null) return
        for (field in value.javaClass.declaredFields) {
            // Static and synthetic fields are not part of the value's state. Only fields declared
            // on the value's own class are written, not inherited ones.
            if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
            field.isAccessible = true
            // Null fields are left out rather than written as JSON null.
            val fieldValue = field.get(value) ?: continue
            json.put(field.name, when (fieldValue) {
                is String, is Number, is Boolean -> fieldValue
                else -> JSONObject().also { serialize(fieldValue, it) }
            })
        }
    }
}
