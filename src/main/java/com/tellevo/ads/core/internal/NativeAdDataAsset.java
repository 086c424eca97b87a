/*
 * Immutable pairing of a data asset's type code and its value, equal only when both match.
 */
package com.tellevo.ads.core.internal;

public final class NativeAdDataAsset
{
  public final int type;
  public final String value;
  
  public NativeAdDataAsset(final int type, final String value)
  {
    this.type = type;
    this.value = value;
  }
  
  @Override
  public final boolean equals(final Object object)
  {
    if (this == object) return true;
    if ((object == null) || (getClass() != object.getClass()))
    {
      return false;
    }
    final NativeAdDataAsset other = (NativeAdDataAsset)object;
    // value must be non-null, or this comparison throws.
    return this.type == other.type && this.value.equals(other.value);
  }
  
  public final int getNormalizedType()
  {

    // Maps one numbering of codes onto another. It swaps 1 and 2, maps 3 to 4, 6 to 5 and 12 to 3,
    // and sends any other code to 6. For example, type 12 gives 3 and type 7 gives 6.
    switch (this.type)
    {
    case 1:
      return 2;
    case 2:
      return 1;
    case 3:
      return 4;
    case 6:
      return 5;
    case 12:
      return 3;
    default:
      return 6;
    }
    
  }
}
