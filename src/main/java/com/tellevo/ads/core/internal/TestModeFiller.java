/*
 * Gives each bid request a new random UUID as its id. When test mode was on in the SDK settings,
 * it also puts testMode true into the request's ext map, creating ext if absent.
 */
package com.tellevo.ads.core.internal;

import com.tellevo.ads.core.AdsSdk;
import com.tellevo.ads.core.AdsSdkSettings;

import java.util.UUID;

public final class TestModeFiller extends BidEnricher {

  public final boolean testMode;

  public TestModeFiller(final String sdkId) {
    AdsSdkSettings settings = AdsSdk.getInstance(AppContextHolder.getContext(), sdkId).getSettings();
    // Test mode is read once, at construction, so later changes to the settings do not reach this
    // filler.
    testMode = settings.isTestMode();
  }

  @Override
  public final void enrich(BidRequest bid) {
    bid.id = UUID.randomUUID().toString();
    if (testMode) {
      if (bid.ext == null) {
        bid.ext = new BidExt();
      }
      bid.ext.map.put("testMode", Boolean.TRUE);
    }
  }
}
