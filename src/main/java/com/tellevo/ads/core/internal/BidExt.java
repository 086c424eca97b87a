/*
 * Serializable holder of one mutable, string-keyed map of arbitrary values, created empty with
 * each instance.
 */
package com.tellevo.ads.core.internal;

import java.io.Serializable;
import java.util.HashMap;

public final class BidExt implements Serializable
{
	public final	HashMap<String, Object>	map	= new HashMap<>();
}
