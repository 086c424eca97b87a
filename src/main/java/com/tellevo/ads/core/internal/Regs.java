/*
 * Regulation section of a bid request; coppa stays null unless RegsEnricher sets it to 1.
 */
package com.tellevo.ads.core.internal;

public final class Regs extends BidBaseModel {

    public Integer coppa;
}
