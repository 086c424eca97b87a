/*
 * Base for the steps that each fill one part of a BidRequest before it is serialized.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

public abstract class BidEnricher {
    public abstract void enrich(@NonNull BidRequest request);
}
