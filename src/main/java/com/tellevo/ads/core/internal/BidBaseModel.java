package com.tellevo.ads.core.internal;

/**
 * Base of the bid request's parts; BidRequest.toJson writes them out.
 */
public abstract class BidBaseModel {
}
