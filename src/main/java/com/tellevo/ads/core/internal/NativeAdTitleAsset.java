/*
 * Immutable title text. Equality and hashing both use the text alone, so it behaves consistently
 * as a hash key.
 */
package com.tellevo.ads.core.internal;

public final class NativeAdTitleAsset
{
  public final String value;
  
  public NativeAdTitleAsset(final String value)
  {
    this.value = value;
  }
  
  @Override
  public final boolean equals(final Object o)
  {
    if (this == o) return true;
    
    if (o == null || this.getClass() != o.getClass())
    	return false;
    
    // value must be non-null, or both equals and hashCode throw.
    return this.value.equals(((NativeAdTitleAsset)o).value);
    
  }

  @Override
  public final int hashCode()
  {
    return this.value.hashCode();
  }
}
