/*
 * Describes the single ad slot in a bid request: its type, its id, and a Dimensions format whose
 * orientation is filled in later by OrientationEnricher. ext starts null.
 */
package com.tellevo.ads.core.internal;

public final class Impression extends BidBaseModel {

    public final String id;
    public final Integer type;

    public BidExt ext;
    public final Dimensions format;

    public Impression(Integer type, String id, int width, int height) {
        this.type = type;
        this.id = id;
        this.format = new Dimensions(width, height);
    }
}
