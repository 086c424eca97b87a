/*
 * Turns Google Mobile Ads callbacks into calls on an OnNativeAdListener. Each callback is logged
 * with the placement id, and the listener call is handed to TaskExecutor.post. Standard native ads
 * are passed through unchanged. A custom-format ad instead carries a cache id: its stored bid
 * response is taken out of NativeAdCache and parsed into a CachedNativeAd with titles, data,
 * images, a click URL and tracker URLs. The result is reported as success, or as the failure "No
 * fill.". Parsing runs in TaskExecutor.execute, and only the later post calls the listener.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.ad.nativead.CachedNativeAd;
import com.tellevo.ads.core.ad.nativead.NativeAdMediaView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import executor.TaskExecutor;

import ads.log.AdLogger;

import utils.StringUtils;

public final class NativeAdListenerAdapter extends AdListener implements NativeAd.OnNativeAdLoadedListener, NativeCustomFormatAd.OnCustomFormatAdLoadedListener {

  public final OnNativeAdListener listener;
  public final String placementId;

  public NativeAdListenerAdapter(String placementId, OnNativeAdListener listener) {
    this.listener = listener;
    this.placementId = placementId;
  }

  /**
   * The listener must be non-null, because method references such as listener::onAdClicked
   * dereference it as soon as they are created.
   */
  @Override
  public void onAdClicked() {
    AdLogger.info("Native", "Ad (%s) onAdClicked.", placementId);
    TaskExecutor.getInstance().post(listener::onAdClicked);
  }

  @Override
  public void onAdClosed() {
    AdLogger.info("Native", "Ad (%s) onAdClosed.", placementId);
    TaskExecutor.getInstance().post(listener::onAdClosed);
  }

  @Override
  public void onAdFailedToLoad(final LoadAdError adError) {
    AdLogger.info("Native", "Ad (%s) onAdFailedToLoad: %s", placementId, adError.getMessage());
    TaskExecutor.getInstance().post(() -> listener.onAdLoadFailure(adError.getMessage()));
  }

  @Override
  public void onAdImpression() {
    AdLogger.info("Native", "Ad (%s) onAdImpression.", placementId);
    TaskExecutor.getInstance().post(listener::onAdImpression);
  }

  @Override
  public void onAdOpened() {
    AdLogger.info("Native", "Ad (%s) onAdOpened.", placementId);
    TaskExecutor.getInstance().post(listener::onAdOpened);
  }

  @Override
  public void onNativeAdLoaded(final NativeAd nativeAd) {
    AdLogger.info("Native", "Ad (%s) onNativeAdLoaded.", placementId);
    // The SDK NativeAd goes to the listener as is, with no cache lookup or parsing.
    TaskExecutor.getInstance().post(() -> listener.onAdLoadSuccess(nativeAd));
  }

  @Override
  public void onCustomFormatAdLoaded(final NativeCustomFormatAd customFormatAd) {
    TaskExecutor.getInstance().execute(() -> {
      AdLogger.info("Native", "Ad (%s) onCustomFormatAdLoaded.", placementId);
      // This text field holds the id that NativeAdCache.cacheAd returned when the response was
      // stored.
      CharSequence cacheId = customFormatAd.getText("ba_app_cache_id");
      AdLogger.info("Native", "onCustomFormatAdLoaded: %s", cacheId);
      String id = String.valueOf(cacheId);
      CachedNativeAd ad;
      // the cached response is consumed: it is removed from the cache here
      final String adm = StringUtils.isEmpty(id) ? null : NativeAdCache.instance.admById.remove(id);
      // A missing entry, for example one already removed by invalidate, goes straight to "No
      // fill.".
      if (!StringUtils.isEmpty(adm)) {
        try {
          // The cached value is an outer object whose adm field is itself a JSON string. The outer
          // cpm fills ${AUCTION_PRICE} in the URLs below, and a missing adm throws into the catch.
          JSONObject rtb = new JSONObject(adm);
          JSONObject rtbResponse = new JSONObject(rtb.getString("adm"));
          JSONObject rtbNativeObject = rtbResponse.optJSONObject("native");
          // Without a native object there is no ad, and no timeout listener is registered.
          if (rtbNativeObject == null) {
            ad = null;
          } else {
            JSONArray rtbAssetsArray = rtbNativeObject.getJSONArray("assets");
            ad = new CachedNativeAd();

            // The listener is registered under the same id, so a later invalidate of that id
            // clears this ad's cachedAd.
            CacheTimeoutListener cacheListener = new CacheTimeoutListener(ad);
            AdLogger.debug("cache","native id: %s, register timeout listener", id);
            NativeAdCache.instance.listeners.put(id, cacheListener);

            // One asset may carry title, data and img together, because each key is checked on its
            // own.
            for (int i = 0; i < rtbAssetsArray.length(); i++) {
              JSONObject jsonAsset = rtbAssetsArray.getJSONObject(i);

              if (jsonAsset.has("title")) {
                JSONObject titleObj = jsonAsset.getJSONObject("title");
                if (titleObj.has("text")) {
                  final String titleText = titleObj.getString("text");
                  // Empty titles are skipped, while data values are kept even when empty.
                  if (StringUtils.isNotEmpty(titleText)) {
                    NativeAdTitleAsset titleAsset = new NativeAdTitleAsset(titleText);
                    AdLogger.debug("NativeAd", "addTitle: " + titleText);
                    ad.titles.add(titleAsset);
                  }
                } else {
                  AdLogger.warning("NativeAd", "Json title object doesn't have text field!");
                }
              }

              if (jsonAsset.has("data")) {
                JSONObject dataObj = jsonAsset.getJSONObject("data");
                if (dataObj.has("value")) {
                  // The type defaults to 0 when absent, and optInt also gives 0 for a value that
                  // is not a number.
                  int type = 0;
                  if (dataObj.has("type")) {
                    type = dataObj.optInt("type");
                  }
                  final String value = dataObj.getString("value");
                  NativeAdDataAsset dataAsset = new NativeAdDataAsset(type, value);
                  ad.assets.add(dataAsset);
                } else {
                  AdLogger.warning("NativeAd", "Json data object doesn't have type or value field");
                }
              }

              if (jsonAsset.has("img")) {
                JSONObject imgObj = jsonAsset.getJSONObject("img");
                if (imgObj.has("url")) {
                  // The image type chooses the role below: type 1 is used for the icon and type 3
                  // for the main image.
                  int type = 0;
                  if (imgObj.has("type")) {
                    type = imgObj.optInt("type");
                  }
                  final String url = imgObj.getString("url");
                  NativeAdImageAsset imageAsset = new NativeAdImageAsset(type, url);
                  AdLogger.debug("NativeAd", "addImage: " + url);
                  ad.images.add(imageAsset);
                } else {
                  AdLogger.warning("NativeAd", "Json image object doesn't have url or type field");
                }
              }
            }

            if (rtbNativeObject.has("link")) {
              JSONObject linkJO = rtbNativeObject.getJSONObject("link");
              if (linkJO.has("url")) {
                String clickUrl = linkJO.getString("url");

                if (StringUtils.isNotEmpty(clickUrl)) {
                  // The macro is replaced only when the outer object has cpm. For example, with
                  // cpm "1.25", price=${AUCTION_PRICE} becomes price=1.25; without cpm the macro
                  // is left in place.
                  if (clickUrl.contains("${AUCTION_PRICE}") && rtb.has("cpm")) {
                    clickUrl = clickUrl.replace("${AUCTION_PRICE}", rtb.getString("cpm"));
                  }
                  AdLogger.debug("NativeAd", "setClickUrl: " + clickUrl);
                  ad.clickUrl = clickUrl;
                }
              }

              // clickTrackers is created at the first non-empty URL, so it stays null when no URL
              // qualifies.
              if (linkJO.has("clicktrackers")) {
                JSONArray clickTrackersJA = linkJO.getJSONArray("clicktrackers");
                if (clickTrackersJA.length() > 0) {
                  for (int i = 0; i < clickTrackersJA.length(); i++) {
                    String clickTrackerUrl = clickTrackersJA.getString(i);

                    if (StringUtils.isNotEmpty(clickTrackerUrl)) {
                      if (clickTrackerUrl.contains("${AUCTION_PRICE}") && rtb.has("cpm")) {
                        clickTrackerUrl = clickTrackerUrl.replace("${AUCTION_PRICE}", rtb.getString("cpm"));
                      }
                      AdLogger.debug("NativeAd", "addClickTrackerUrl: " + clickTrackerUrl);
                      if (ad.clickTrackers == null) {
                        ad.clickTrackers = new ArrayList<>();
                      }
                      ad.clickTrackers.add(clickTrackerUrl);
                    }
                  }
                }
              }
            }
            // When eventtrackers is present, imptrackers is ignored, even if eventtrackers is
            // empty. Each event tracker's url is taken whatever its other fields say.
            if (rtbNativeObject.has("eventtrackers")) {
              JSONArray eventTrackersJA = rtbNativeObject.getJSONArray("eventtrackers");
              if (eventTrackersJA.length() > 0) {
                for (int i = 0; i < eventTrackersJA.length(); i++) {
                  JSONObject eventTracker = eventTrackersJA.getJSONObject(i);
                  String imprTrackerUrl;
                  if (eventTracker.has("url")) {
                    imprTrackerUrl = eventTracker.getString("url");
                    if (StringUtils.isNotEmpty(imprTrackerUrl)) {
                      if (imprTrackerUrl.contains("${AUCTION_PRICE}") && rtb.has("cpm")) {
                        imprTrackerUrl = imprTrackerUrl.replace("${AUCTION_PRICE}", rtb.getString("cpm"));
                      }
                      AdLogger.debug("NativeAd", "addImpressionTrackerUrl: " + imprTrackerUrl);
                      if (ad.impressionUrls == null) {
                        ad.impressionUrls = new ArrayList<>();
                      }
                      ad.impressionUrls.add(imprTrackerUrl);
                    }
                  }
                }
              }
            } else if (rtbNativeObject.has("imptrackers")) {
              JSONArray imptrackersJA = rtbNativeObject.getJSONArray("imptrackers");
              if (imptrackersJA.length() > 0) {
                for (int i = 0; i < imptrackersJA.length(); i++) {
                  String imprTrackerUrl = imptrackersJA.getString(i);
                  if (StringUtils.isNotEmpty(imprTrackerUrl)) {
                    if (imprTrackerUrl.contains("${AUCTION_PRICE}") && rtb.has("cpm")) {
                      imprTrackerUrl = imprTrackerUrl.replace("${AUCTION_PRICE}", rtb.getString("cpm"));
                    }
                    AdLogger.debug("NativeAd", "addImpressionTrackerUrl: " + imprTrackerUrl);
                    if (ad.impressionUrls == null) {
                      ad.impressionUrls = new ArrayList<>();
                    }
                    ad.impressionUrls.add(imprTrackerUrl);
                  }
                }
              }
            }

            // The icon uses the first image of type 1; if there is none, the media view gets a
            // null URL.
            Context context = AppContextHolder.getContext();
            String url = null;
            for (NativeAdImageAsset image : ad.images) {
              if (image.type == 1) {
                url = image.value;
                break;
              }
            }
            ad.icon = new NativeAdMediaView(context, url);

            // The main image uses the first image of type 3, with a null URL when there is none.
            context = AppContextHolder.getContext();
            url = null;
            for (NativeAdImageAsset image : ad.images) {
              if (image.type != 1) {
                if (image.type == 3) {
                  url = image.value;
                  break;
                }
              }
            }
            ad.image = new NativeAdMediaView(context, url);
          }
        } catch (JSONException e) {
          AdLogger.warning("NativeAd", "Native Ad Create Error: %s", e.getMessage());
          ad = null;
        }
      } else {
        ad = null;
      }
      // The lambda needs an effectively final variable, and ad is assigned in several branches.
      final CachedNativeAd loadedAd = ad;
      TaskExecutor.getInstance().post(() -> {
        if (loadedAd != null) {
          // The listener is attached before success is reported; ClickNotifier and
          // ImpressionNotifier read it from the ad later.
          loadedAd.listener = listener;
          AdLogger.info("Native", "load native ad: %s", cacheId);
          listener.onAdLoadSuccess(loadedAd);
        } else {
          listener.onAdLoadFailure("No fill.");
        }
      });
    });
  }
}
