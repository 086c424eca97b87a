/*
 * Immutable image asset holding a type code and a value. Two instances are equal only when both
 * the code and the value match.
 */
package com.tellevo.ads.core.internal;

public final class NativeAdImageAsset
{
  public final int type;
  public final String value;
  
  public NativeAdImageAsset(final int type, final String value)
  {
    this.type = type;
    this.value = value;
  }
  
  @Override
  public final boolean equals(final Object o)
  {
    if (this == o) return true;
    if (o == null || this.getClass() != o.getClass())
    	return false;
    final NativeAdImageAsset other = (NativeAdImageAsset)o;
    // value must be non-null, or this comparison throws.
    if (this.type != other.type || !this.value.equals(other.value))
    {
        return false;
    }
    return true;
  }
}
