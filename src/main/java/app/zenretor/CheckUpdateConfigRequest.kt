/*
 * Models an update-check request as an immutable Wire message with no builder: a list of config
 * items, a product id, device conditions and custom string parameters.
 * CheckUpdateConfigRequestAdapter, exposed as ADAPTER, encodes these as fields 1 to 4. Each item
 * is nested through CheckUpdateConfigItem.ADAPTER and the conditions through
 * SystemCondition.ADAPTER, and unrecognised fields are kept for re-encoding. customParams has no
 * default, so every construction must pass a map.
 */
package app.zenretor

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

/**
 * 检查更新请求数据结构体
 */
class CheckUpdateConfigRequest(
    /**
     * 检查配置请求项列表
     */
    val itemList: List<CheckUpdateConfigItem> = emptyList(),
    /**
     * 产品标识
     */
    val productId: String? = null,
    /**
     * 设备参数条件
     */
    val systemCondition: SystemCondition? = null,
    /**
     * 自定义参数
     */
    val customParams: Map<String, String>,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CheckUpdateConfigRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("This message has no builder")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigRequest) return false
        return unknownFields == other.unknownFields &&
                itemList == other.itemList &&
                productId == other.productId &&
                systemCondition == other.systemCondition &&
                customParams == other.customParams
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Empty collections and nulls still feed the hash: with no items, no id, no condition
            // and no params the result is ((1 * 37 + 0) * 37 + 0) * 37 + 0 = 50653.
            result = itemList.hashCode()
            result = result * 37 + productId.hashCode()
            result = result * 37 + systemCondition.hashCode()
            result = result * 37 + customParams.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty collections and null fields are skipped, so an all-empty request prints
        // CheckUpdateConfigRequest{}.
        if (itemList.isNotEmpty()) result += """item_list=$itemList"""
        if (productId != null) result += """product_id=$productId"""
        if (systemCondition != null) result += """system_condition=$systemCondition"""
        if (customParams.isNotEmpty()) result += """custom_params=$customParams"""
        return result.joinToString(prefix = "CheckUpdateConfigRequest{", separator = ", ", postfix = "}")
    }


    internal class CheckUpdateConfigRequestAdapter(
        fieldEncoding: FieldEncoding,
        type: Class<*>
    ) : ProtoAdapter<CheckUpdateConfigRequest>(fieldEncoding, type) {

        /**
         * Built once per adapter instance, it treats each map entry as its own nested key/value
         * message.
         */
        private val customParamsAdapter: ProtoAdapter<Map<String, String>> = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)

        /**
         * Sizes each field as encode writes it, and an empty itemList or customParams and null
         * fields contribute 0 bytes.
         */
        override fun encodedSize(value: CheckUpdateConfigRequest): Int {
            var size = value.unknownFields.size
            size += CheckUpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.itemList)
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.productId)
            size += SystemCondition.ADAPTER.encodedSizeWithTag(3, value.systemCondition)
            size += customParamsAdapter.encodedSizeWithTag(4, value.customParams)
            return size
        }

        override fun encode(writer: ProtoWriter, value: CheckUpdateConfigRequest) {
            // Every item becomes a separate field-1 record in list order, and every map entry a
            // separate field-4 record.
            CheckUpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.itemList)
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.productId)
            SystemCondition.ADAPTER.encodeWithTag(writer, 3, value.systemCondition)
            customParamsAdapter.encodeWithTag(writer, 4, value.customParams)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * Returned unchanged because no field is marked redacted.
         */
        override fun redact(value: CheckUpdateConfigRequest): CheckUpdateConfigRequest = value


        override fun decode(reader: ProtoReader): CheckUpdateConfigRequest {
            // These are mutable accumulators because list items and map entries arrive one record
            // at a time.
            val itemList = mutableListOf<CheckUpdateConfigItem>()
            var productId: String? = null
            var systemCondition: SystemCondition? = null
            val customParams = mutableMapOf<String, String>()
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> {
                        // Items are appended in arrival order, matching the order in which encode
                        // wrote them.
                        itemList.add(CheckUpdateConfigItem.ADAPTER.decode(reader))
                    }
                    2 -> {
                        productId = ProtoAdapter.STRING.decode(reader)
                    }
                    3 -> {
                        systemCondition = SystemCondition.ADAPTER.decode(reader)
                    }
                    4 -> {
                        // Each field-4 record decodes to a one-entry map that is merged in, and a
                        // later duplicate key replaces the earlier value.
                        customParams += customParamsAdapter.decode(reader)
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            // Fields absent from the input come back as an empty list, an empty map or null.
            return CheckUpdateConfigRequest(
                itemList = itemList,
                productId = productId,
                systemCondition = systemCondition,
                customParams = customParams,
                unknownFields = unknownFields
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigRequest>
                = CheckUpdateConfigRequestAdapter(FieldEncoding.LENGTH_DELIMITED, javaClass)
    }
}
