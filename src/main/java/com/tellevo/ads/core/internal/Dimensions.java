package com.tellevo.ads.core.internal;

import androidx.annotation.Nullable;

/**
 * Width and height may be null. Only orientation can change after construction.
 */
public final class Dimensions	extends BidBaseModel
{
	public final Integer	width;
	public final Integer	height;
	public Integer orientation;

	public Dimensions(@Nullable final Integer width, @Nullable final Integer height)
	{
		this.width	= width;
		this.height	= height;
	}
}
