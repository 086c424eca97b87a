package app.zenretor

import okio.ByteString

class ZenreTor(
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
) : z4.b_2<ZenreTor>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ZenreTor) return false
    // The d() values are compared before the eleven fields, so a mismatch there returns false
    // without checking any field.
    if (d() != other.d()) return false
    return packageName == other.packageName && versionCode == other.versionCode && buildNumber == other.buildNumber && channelId == other.channelId && platformBrand == other.platformBrand && platformOsVersion == other.platformOsVersion && platformAndroidVersion == other.platformAndroidVersion && model == other.model && regionCode == other.regionCode && adgModel == other.adgModel && preview == other.preview
  }

  override fun hashCode(): Int {
    // The hash is cached in the base message; 0 means it has not been computed yet.
    var result = f
    // A computed hash that happens to be 0 can't be told apart from "not yet computed", so it is
    // recomputed on every call. For example, a message with every field null hashes to 0 each
    // time.
    if (result != 0) return result
    result = 0
    // Each step is result * 37 plus the field's hash, with a null field adding 0. Int overflow
    // wraps silently, which is fine for a hash.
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
    // The hash is cached without locking. Racing threads can only compute and store the same
    // value.
    f = result
    return result
  }

  /**
   * Null fields are left out, so a message with every field null prints as "ZenreTor{}".
   */
  override fun toString(): String {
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
    return result.joinToString(prefix = "ZenreTor{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: z4.d_2<ZenreTor> = object : z4.d_2<ZenreTor>(
        z4.a_2.LENGTH_DELIMITED,
        ZenreTor::class
    ) {
      // The field numbers 1 to 11 and their kinds (q or e) must stay the same here, in g and in d.
      // If they differ, the computed size won't match the bytes written, and decoding will put
      // values into the wrong properties.
      override fun j(`value`: ZenreTor): Int {
        var size: Int = value.packageName.let { z4.d_2.q.k(1, it) }
        size += value.versionCode.let { z4.d_2.e.k(2, it) }
        size += value.buildNumber.let { z4.d_2.q.k(3, it) }
        size += value.channelId.let { z4.d_2.q.k(4, it) }
        size += value.platformBrand.let { z4.d_2.q.k(5, it) }
        size += value.platformOsVersion.let { z4.d_2.q.k(6, it) }
        size += value.platformAndroidVersion.let { z4.d_2.e.k(7, it) }
        size += value.model.let { z4.d_2.q.k(8, it) }
        size += value.regionCode.let { z4.d_2.q.k(9, it) }
        size += value.adgModel.let { z4.d_2.e.k(10, it) }
        size += value.preview.let { z4.d_2.e.k(11, it) }
        // The size also counts the bytes for d(), which g writes last.
        size += m4.i_2.b(value.d())
        return size
      }

      override fun g(writer: z4.f_2, `value`: ZenreTor) {
        z4.d_2.q.i(writer, 1, value.packageName)
        z4.d_2.e.i(writer, 2, value.versionCode)
        z4.d_2.q.i(writer, 3, value.buildNumber)
        z4.d_2.q.i(writer, 4, value.channelId)
        z4.d_2.q.i(writer, 5, value.platformBrand)
        z4.d_2.q.i(writer, 6, value.platformOsVersion)
        z4.d_2.e.i(writer, 7, value.platformAndroidVersion)
        z4.d_2.q.i(writer, 8, value.model)
        z4.d_2.q.i(writer, 9, value.regionCode)
        z4.d_2.e.i(writer, 10, value.adgModel)
        z4.d_2.e.i(writer, 11, value.preview)
        writer.k(value.d())
      }

      // A field missing from the input stays null. If a tag appears more than once, the last value
      // read wins.
      override fun d(reader: z4.e_2): ZenreTor {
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
        val unknownFields = m4.p_2.a(reader) { tag ->
          when (tag) {
            // Tag numbers are the wire contract. Properties can be renamed in Kotlin, but their
            // numbers must not change, or data encoded earlier will no longer decode correctly.
            1 -> packageName = z4.d_2.q.d(reader)
            2 -> versionCode = z4.d_2.e.d(reader)
            3 -> buildNumber = z4.d_2.q.d(reader)
            4 -> channelId = z4.d_2.q.d(reader)
            5 -> platformBrand = z4.d_2.q.d(reader)
            6 -> platformOsVersion = z4.d_2.q.d(reader)
            7 -> platformAndroidVersion = z4.d_2.e.d(reader)
            8 -> model = z4.d_2.q.d(reader)
            9 -> regionCode = z4.d_2.q.d(reader)
            10 -> adgModel = z4.d_2.e.d(reader)
            11 -> preview = z4.d_2.e.d(reader)
            else -> m4.p_2.b(reader, tag)
          }
        }
        return ZenreTor(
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
