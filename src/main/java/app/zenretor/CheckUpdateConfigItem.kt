/*
 * Holds one config item of an update-check request, a config code and a version, as an immutable
 * Wire protobuf message with no builder. The companion ADAPTER writes config_code as field 1 and
 * version as field 2 and reads them back. It carries unrecognised fields through unchanged so that
 * encode emits them again. equals, hashCode and toString cover the same two fields, and equals
 * also compares the unknown bytes.
 */
package app.zenretor

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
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
) : Message<CheckUpdateConfigItem, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("This message has no builder")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigItem) return false
        return unknownFields == other.unknownFields &&
                configCode == other.configCode &&
                version == other.version
    }

    override fun hashCode(): Int {
        // hashCode caches the hash; 0 means not yet computed, so a hash that is truly 0 is
        // recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = configCode.hashCode()
            // A null field hashes to 0, so configCode null with version 3 gives 0 * 37 + 3 = 3.
            result = result * 37 + version.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so configCode "a" with no version prints
        // CheckUpdateConfigItem{config_code=a}.
        if (configCode != null) result += """config_code=$configCode"""
        if (version != null) result += """version=$version"""
        return result.joinToString(prefix = "CheckUpdateConfigItem{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigItem> = object : ProtoAdapter<CheckUpdateConfigItem>(
            FieldEncoding.LENGTH_DELIMITED,
            javaClass
        ) {
            // Must agree byte for byte with encode, because it sizes the length prefix when this
            // item is nested. Null fields add 0, and configCode "ab" with version 5 is 4 + 2 = 6
            // bytes.
            override fun encodedSize(value: CheckUpdateConfigItem): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.configCode)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.version)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigItem) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.configCode)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version)
                // Unknown fields go last, after the known ones, exactly as they were read.
                writer.writeBytes(value.unknownFields)
            }

            // No field is marked redacted, so the value is returned as is.
            override fun redact(value: CheckUpdateConfigItem): CheckUpdateConfigItem = value


            override fun decode(reader: ProtoReader): CheckUpdateConfigItem {
                var configCode: String? = null
                var version: Int? = null
                // forEachTag loops over every field and returns the bytes of those passed to
                // readUnknownField. A repeated tag 1 or 2 keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> {
                            configCode = ProtoAdapter.STRING.decode(reader)
                        }
                        2 -> {
                            version = ProtoAdapter.INT32.decode(reader)
                        }
                        else -> reader.readUnknownField(tag)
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
