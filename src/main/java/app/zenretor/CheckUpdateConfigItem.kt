package app.zenretor

import okio.ByteString

/**
 * 检查配置项请求结构体
 */
class CheckUpdateConfigItem(
    val configCode: String? = null,
    /**
     * 版本
     */
    val version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : z4.b_2(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigItem) return false
        return d() == other.d() &&
                configCode == other.configCode &&
                version == other.version
    }

    override fun hashCode(): Int {
        // f caches the hash; 0 means not yet computed, so a hash that is truly 0 is recomputed on
        // every call.
        var result = f
        if (result == 0) {
            // A null configCode contributes 0. Example: configCode null, version 5 gives 0 * 37 +
            // 5 = 5.
            result = configCode.hashCode()
            result = result * 37 + version.hashCode()
            f = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out of the output entirely.
        if (configCode != null) result += """config_code=$configCode"""
        if (version != null) result += """version=$version"""
        return result.joinToString(prefix = "CheckUpdateConfigItem{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: z4.d_2<CheckUpdateConfigItem> = object : z4.d_2<CheckUpdateConfigItem>(
            z4.a_2.LENGTH_DELIMITED,
            javaClass
        ) {
            override fun j(value: CheckUpdateConfigItem): Int {
                var size = byteStringSize(value.d())
                // Tag numbers 1 and 2 must stay identical in size, write and read, or encoded data
                // no longer round-trips.
                size += z4.d_2.q.k(1, value.configCode)
                size += z4.d_2.e.k(2, value.version)
                return size
            }

            override fun g(writer: z4.f_2, value: CheckUpdateConfigItem) {
                z4.d_2.q.i(writer, 1, value.configCode)
                z4.d_2.e.i(writer, 2, value.version)
                writer.k(value.d())
            }

            override fun d(reader: z4.e_2): CheckUpdateConfigItem {
                var configCode: String? = null
                var version: Int? = null
                // Fields absent from the input stay null; if a tag repeats, the last value read
                // wins.
                val unknownFields = readUnknownFields(reader) { tag ->
                    when (tag) {
                        1 -> {
                            configCode = z4.d_2.q.d(reader)
                        }
                        2 -> {
                            version = z4.d_2.e.d(reader)
                        }
                        else -> readUnknownField(reader, tag)
                    }
                }
                return CheckUpdateConfigItem(
                    configCode = configCode,
                    version = version,
                    unknownFields = unknownFields
                )
            }
        }
    }
}
