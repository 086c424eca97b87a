/*
 * Defines a protobuf message of eleven optional string and int fields and its Wire adapter for
 * converting it to and from bytes. Encoding writes each non-null field under its tag number 1 to
 * 11 and then appends the retained unknown bytes. Decoding reads tags into local variables and
 * builds one instance. Tags it does not recognise are kept as unknownFields, so they survive a
 * decode and encode round trip. Instances are built only through the constructor, and equals,
 * hashCode and toString all cover the same eleven fields.
 */
package app.zenretor

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

/**
 * Every property defaults to null, and the adapter skips null fields when it writes. A field set
 * to 0 or "" is still written, so it decodes back as 0 or "", not as null.
 */
class SystemCondition(
  val packageName: String? = null,
  val versionCode: Int? = null,
  val buildNumber: String? = null,
  val channelId: String? = null,
  val platformBrand: String? = null,
  val platformOsVersion: String? = null,
  val platformAndroidVersion: Int? = null,
  val model: String? = null,
  val regionCode: String? = null,
  val adgModel: Int? = null,
  val preview: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SystemCondition, Nothing>(ADAPTER, unknownFields) {
  /**
   * With no builder, a changed copy has to be made by calling the constructor with every wanted
   * value.
   */
  override fun newBuilder(): Nothing = throw AssertionError("This message has no builder")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SystemCondition) return false
    // The unknownFields values are compared before the eleven fields, so a mismatch there returns
    // false without checking any field.
    if (unknownFields != other.unknownFields) return false
    // The Int? properties compare by value under ==, so two separately decoded messages with the
    // same numbers are equal.
    return packageName == other.packageName && versionCode == other.versionCode && buildNumber == other.buildNumber && channelId == other.channelId && platformBrand == other.platformBrand && platformOsVersion == other.platformOsVersion && platformAndroidVersion == other.platformAndroidVersion && model == other.model && regionCode == other.regionCode && adgModel == other.adgModel && preview == other.preview
  }

  override fun hashCode(): Int {
    // The hash is cached in the base message; 0 means it has not been computed yet.
    var result = super.hashCode
    if (result != 0) return result
    // unknownFields are not mixed into the hash, which still agrees with equals. Example: with
    // only versionCode = 5 set, result is 0 after packageName, 5 after versionCode, and then 5 *
    // 37^9 after the nine remaining null fields, wrapping on overflow. A message whose hash works
    // out to 0, such as one with every field null, misses the cache and is recomputed on each
    // call.
    result = 0
    result = result * 37 + (packageName?.hashCode() ?: 0)
    result = result * 37 + (versionCode?.hashCode() ?: 0)
    result = result * 37 + (buildNumber?.hashCode() ?: 0)
    result = result * 37 + (channelId?.hashCode() ?: 0)
    result = result * 37 + (platformBrand?.hashCode() ?: 0)
    result = result * 37 + (platformOsVersion?.hashCode() ?: 0)
    result = result * 37 + (platformAndroidVersion?.hashCode() ?: 0)
    result = result * 37 + (model?.hashCode() ?: 0)
    result = result * 37 + (regionCode?.hashCode() ?: 0)
    result = result * 37 + (adgModel?.hashCode() ?: 0)
    result = result * 37 + (preview?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    // Only non-null fields are listed, under their snake_case names, and unknownFields are never
    // shown. For example, packageName "a" and versionCode 3 give SystemCondition{package_name=a,
    // version_code=3}, and an all-null message gives SystemCondition{}.
    val result = mutableListOf<String>()
    if (packageName != null) result += """package_name=$packageName"""
    if (versionCode != null) result += """version_code=$versionCode"""
    if (buildNumber != null) result += """build_number=$buildNumber"""
    if (channelId != null) result += """channel_id=$channelId"""
    if (platformBrand != null) result += """platform_brand=$platformBrand"""
    if (platformOsVersion != null) result += """platform_os_version=$platformOsVersion"""
    if (platformAndroidVersion != null) result +=
        """platform_android_version=$platformAndroidVersion"""
    if (model != null) result += """model=$model"""
    if (regionCode != null) result += """region_code=$regionCode"""
    if (adgModel != null) result += """adg_model=$adgModel"""
    if (preview != null) result += """preview=$preview"""
    return result.joinToString(prefix = "SystemCondition{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SystemCondition> = object : ProtoAdapter<SystemCondition>(
        FieldEncoding.LENGTH_DELIMITED,
        SystemCondition::class
    ) {
      // The field numbers 1 to 11 and their kinds (STRING or INT32) must stay the same here, in
      // encode and in decode. If they differ, the computed size won't match the bytes written, and
      // decoding will put values into the wrong properties.
      override fun encodedSize(`value`: SystemCondition): Int {
        var size: Int = ProtoAdapter.STRING.encodedSizeWithTag(1, value.packageName)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.versionCode)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.buildNumber)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.channelId)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.platformBrand)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.platformOsVersion)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.platformAndroidVersion)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.model)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.regionCode)
        size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.adgModel)
        size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.preview)
        // The size also counts the bytes for unknownFields, which encode writes last.
        size += value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SystemCondition) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.packageName)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.versionCode)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.buildNumber)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channelId)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.platformBrand)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.platformOsVersion)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.platformAndroidVersion)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.model)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.regionCode)
        ProtoAdapter.INT32.encodeWithTag(writer, 10, value.adgModel)
        ProtoAdapter.INT32.encodeWithTag(writer, 11, value.preview)
        // Unknown bytes are always appended after the known fields, so re-encoding moves them to
        // the end whatever their position in the input.
        writer.writeBytes(value.unknownFields)
      }

      // Redaction returns the same instance unchanged, and no field is cleared.
      override fun redact(value: SystemCondition): SystemCondition = value

      override fun decode(reader: ProtoReader): SystemCondition {
        var packageName: String? = null
        var versionCode: Int? = null
        var buildNumber: String? = null
        var channelId: String? = null
        var platformBrand: String? = null
        var platformOsVersion: String? = null
        var platformAndroidVersion: Int? = null
        var model: String? = null
        var regionCode: String? = null
        var adgModel: Int? = null
        var preview: Int? = null
        // forEachTag reads until the message ends and returns the bytes that readUnknownField
        // collected. A repeated known tag overwrites its local variable, so the last value wins.
        // Any field whose tag never appears stays null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> packageName = ProtoAdapter.STRING.decode(reader)
            2 -> versionCode = ProtoAdapter.INT32.decode(reader)
            3 -> buildNumber = ProtoAdapter.STRING.decode(reader)
            4 -> channelId = ProtoAdapter.STRING.decode(reader)
            5 -> platformBrand = ProtoAdapter.STRING.decode(reader)
            6 -> platformOsVersion = ProtoAdapter.STRING.decode(reader)
            7 -> platformAndroidVersion = ProtoAdapter.INT32.decode(reader)
            8 -> model = ProtoAdapter.STRING.decode(reader)
            9 -> regionCode = ProtoAdapter.STRING.decode(reader)
            10 -> adgModel = ProtoAdapter.INT32.decode(reader)
            11 -> preview = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SystemCondition(
            packageName = packageName,
            versionCode = versionCode,
            buildNumber = buildNumber,
            channelId = channelId,
            platformBrand = platformBrand,
            platformOsVersion = platformOsVersion,
            platformAndroidVersion = platformAndroidVersion,
            model = model,
            regionCode = regionCode,
            adgModel = adgModel,
            preview = preview,
            unknownFields = unknownFields
        )
      }
    }
  }
}
