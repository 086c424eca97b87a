package app.zenretor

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
    val zenreTor: ZenreTor? = null,
    /**
     * 自定义参数
     */
    val customParams: Map<String, String>,
    unknownFields: ByteString = ByteString.EMPTY,
) : z4.b_2(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigRequest) return false
        // Collections compare by content, so two requests with equal items in the same order are
        // equal.
        return d() == other.d() &&
                itemList == other.itemList &&
                productId == other.productId &&
                zenreTor == other.zenreTor &&
                customParams == other.customParams
    }

    override fun hashCode(): Int {
        var result = f
        if (result == 0) {
            // With all defaults and an empty map: ((1 * 37 + 0) * 37 + 0) * 37 + 0 = 50653, since
            // an empty list hashes to 1.
            result = itemList.hashCode()
            result = result * 37 + productId.hashCode()
            result = result * 37 + zenreTor.hashCode()
            result = result * 37 + customParams.hashCode()
            f = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty collections and null fields are omitted from the output.
        if (itemList.isNotEmpty()) result += """item_list=$itemList"""
        if (productId != null) result += """product_id=$productId"""
        if (zenreTor != null) result += """system_condition=$zenreTor"""
        if (customParams.isNotEmpty()) result += """custom_params=$customParams"""
        return result.joinToString(prefix = "CheckUpdateConfigRequest{", separator = ", ", postfix = "}")
    }


    /**
     * A named class lets the map adapter be built once per instance instead of on every call.
     */
    internal class CheckUpdateConfigRequestAdapter(
        fieldEncoding: z4.a_2,
        type: Class<*>
    ) : z4.d_2<CheckUpdateConfigRequest>(fieldEncoding, type) {

        /**
         * Keys and values are both strings, matching customParams.
         */
        private val customParamsAdapter: z4.d_2<Map<String, String>> = z4.d_2.l(z4.d_2.q, z4.d_2.q)

        override fun j(value: CheckUpdateConfigRequest): Int {
            var size = byteStringSize(value.d())
            // Tag 1 is repeated: one entry per list element, in list order.
            size += CheckUpdateConfigItem.ADAPTER.a().k(1, value.itemList)
            size += z4.d_2.q.k(2, value.productId)
            size += ZenreTor.ADAPTER.k(3, value.zenreTor)
            size += customParamsAdapter.k(4, value.customParams)
            return size
        }

        override fun g(writer: z4.f_2, value: CheckUpdateConfigRequest) {
            CheckUpdateConfigItem.ADAPTER.a().i(writer, 1, value.itemList)
            z4.d_2.q.i(writer, 2, value.productId)
            ZenreTor.ADAPTER.i(writer, 3, value.zenreTor)
            customParamsAdapter.i(writer, 4, value.customParams)
            writer.k(value.d())
        }

        override fun d(reader: z4.e_2): CheckUpdateConfigRequest {
            val itemList = mutableListOf<CheckUpdateConfigItem>()
            var productId: String? = null
            var zenreTor: ZenreTor? = null
            val customParams = mutableMapOf<String, String>()
            val unknownFields = readUnknownFields(reader) { tag ->
                when (tag) {
                    1 -> {
                        // Each tag-1 occurrence appends one item, preserving input order.
                        itemList.add(CheckUpdateConfigItem.ADAPTER.d(reader))
                    }
                    2 -> {
                        productId = z4.d_2.q.d(reader)
                    }
                    3 -> {
                        // A repeated tag 3 keeps only the last value read.
                        zenreTor = ZenreTor.ADAPTER.d(reader)
                    }
                    4 -> {
                        // Each tag-4 occurrence merges into the map; a later duplicate key
                        // overwrites the earlier value.
                        customParams += customParamsAdapter.d(reader)
                    }
                    else -> readUnknownField(reader, tag)
                }
            }
            // customParams has no default, so the decoder always supplies a map, empty if tag 4
            // never appeared.
            return CheckUpdateConfigRequest(
                itemList = itemList,
                productId = productId,
                zenreTor = zenreTor,
                customParams = customParams,
                unknownFields = unknownFields
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: z4.d_2<CheckUpdateConfigRequest>
                = CheckUpdateConfigRequestAdapter(z4.a_2.LENGTH_DELIMITED, javaClass)
    }
}
