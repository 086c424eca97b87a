package com.tellevo.ads.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.tellevo.ads.core.ad.listener.OnBannerAdListener;
import com.tellevo.ads.core.ad.listener.OnInterstitialAdLoadListener;
import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.ad.listener.OnRewardedAdLoadListener;
import com.tellevo.ads.core.ad.listener.OnRewardedInterstitialAdLoadListener;
import com.tellevo.ads.core.ad.listener.OnSdkInitializationListener;
import com.tellevo.ads.core.ad.listener.OnSplashAdLoadListener;
import com.tellevo.ads.core.internal.SdkInitializer;
import com.tellevo.ads.core.loader.AdsBannerLoader;
import com.tellevo.ads.core.loader.AdsInterstitialLoader;
import com.tellevo.ads.core.loader.AdsNativeLoader;
import com.tellevo.ads.core.loader.AdsRewardedInterstitialLoader;
import com.tellevo.ads.core.loader.AdsRewardedLoader;
import com.tellevo.ads.core.loader.AdsSplashLoader;

import java.util.HashMap;
import java.util.Map;

import ads.error.AdsSdkError;
import ads.log.AdLogger;

/**
 * Core class for configuring and initializing the Ad SDK.
 * <p>
 * One instance is kept per app ID; it holds the app ID and settings used for initialization.
 */
public final class AdsSdk {

    /**
     * Points at the initializer of the most recently created instance, so with several app IDs the
     * static load and status methods follow the last one created, not the first.
     */
    private static SdkInitializer IMPL;
    private static final Object LOCK = new Object();
    /**
     * Keyed by app ID; an entry is never removed, so each app ID keeps its first settings and
     * initializer for the life of the process.
     */
    private static final Map<String, AdsSdk> SDK_INSTANCES = new HashMap<>(1);

    private final SdkInitializer sdkImp;

    private AdsSdk(final SdkInitializer sdkImp) {
        this.sdkImp = sdkImp;
    }

    /**
     * Enables or disables internal logs from this Ad SDK.
     *
     * @param enabled Whether or not to enable the logs.
     */
    public static void enableLog(final boolean enabled) {
        AdLogger.setEnabled(enabled);
    }

    /**
     * Obtain the Ad SDK instance to start initializing it.
     *
     * @param context Application context.
     * @param appId   App ID that was provided when integrating with Ads SDK.
     * @return The {@link AdsSdk} object.
     */
    public static AdsSdk getInstance(@Nullable final Context context, String appId) {
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }
        // Builds a fresh default settings object on every call, but it is used only when this app
        // ID has no instance yet.
        return getInstance(context, new AdsSdkSettings(), appId);
    }

    /**
     * Checks whether or not the SDK is initialized.
     *
     * @return Whether or not the SDK is initialized.
     */

    public static boolean isSdkInitialized() {
        // False both before any instance exists and while the latest initializer has not finished.
        return null != IMPL && IMPL.isInitialized();
    }

    /**
     * Request a banner advertisement.
     *
     * @param context      application context
     * @param adId         ad unit ID.
     * @param sizes        the size of the banner.
     * @param adLoadListener  listener to be notified of various events in the ad lifecyle.
     */
    public static void loadBannerAd(@NonNull final Context context,
                                    @NonNull String adId,
                                    @NonNull AdSize sizes,
                                    @Nullable final OnBannerAdListener adLoadListener) {

        // A missing listener is a caller error and throws, since there is no other way to report
        // the outcome.
        if (adLoadListener == null) {
            throw new IllegalArgumentException("listener must not null");
        }

        // Both branches below report the same error message: no instance yet and not yet
        // initialized are not told apart.
        if (IMPL != null) {
            if (IMPL.isInitialized()) {
                // A new loader is created for each request, so no loader state carries over
                // between calls.
                new AdsBannerLoader(context).loadAd(adId, sizes, adLoadListener);
                return;
            }
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        } else {
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        }
    }

    /**
     * Request an interstitial advertisement.
     *
     * @param context         application context
     * @param adId            ad unit ID.
     * @param adLoadListener  listener to be notified of various events in the ad lifecyle of the
     *                        intertitial ad object.
     */
    public static void loadInterstitialAd(@NonNull final Context context,
                                          @NonNull String adId,
                                          @Nullable final OnInterstitialAdLoadListener adLoadListener) {

        if (adLoadListener == null) {
            throw new IllegalArgumentException("listener must not null");
        }

        if (IMPL != null) {
            if (IMPL.isInitialized()) {
                // Each static load method repeats the same rule: throw on a null listener, load
                // only when IMPL is initialized, otherwise report failure through the listener.
                new AdsInterstitialLoader().loadAd(context, adId, adLoadListener);
                return;
            }
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        } else {
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        }
    }

    /**
     * Request a native advertisement.
     *
     * @param context         application context
     * @param adId            ad unit ID.
     * @param adLoadListener  listener to be notified of various events in the ad lifecyle.
     */
    public static void loadNativeAd(@NonNull final Context context,
                                    @NonNull String adId,
                                    @Nullable final OnNativeAdListener adLoadListener) {

        if (adLoadListener == null) {
            throw new IllegalArgumentException("listener must not null");
        }

        if (null != IMPL) {
            if (IMPL.isInitialized()) {
                new AdsNativeLoader().loadAd(context, adId, adLoadListener);
                return;
            }

            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        } else {
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        }
    }

    /**
     * Request a rewarded advertisement.
     *
     * @param context        application context
     * @param adId           ad unit ID.
     * @param adLoadListener listener to be notified of various events in the ad lifecycle.
     */
    public static void loadRewardedAd(@NonNull final Context context,
                                      @NonNull String adId,
                                      @Nullable final OnRewardedAdLoadListener adLoadListener) {

        if (adLoadListener == null) {
            throw new IllegalArgumentException("listener must not null");
        }

        if (null != IMPL) {
            if (IMPL.isInitialized()) {
                new AdsRewardedLoader().loadAd(context, adId, adLoadListener);
                return;
            }

            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        } else {
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        }
    }

    /**
     * Request a rewarded interstitial advertisement.
     *
     * @param context        application context
     * @param adId           ad unit ID
     * @param adLoadListener listener to be notified of various events in the ad lifecycle
     */
    public static void loadRewardedInterstitialAd(@NonNull final Context context, @NonNull String adId,
                                                  @Nullable final OnRewardedInterstitialAdLoadListener adLoadListener) {

        if (adLoadListener == null) {
            throw new IllegalArgumentException("listener must not null");
        }

        if (IMPL != null) {
            if (IMPL.isInitialized()) {
                new AdsRewardedInterstitialLoader().loadAd(context, adId, adLoadListener);
                return;
            }

            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        } else {
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        }
    }

    /**
     * Request a splash advertisement.
     *
     * @param context         application context
     * @param adId            ad unit ID.
     * @param adLoadListener  listener to be notified of various events in the ad lifecyle.
     */
    public static void loadSplashAd(@NonNull final Context context,
                                    @NonNull String adId, @Nullable final OnSplashAdLoadListener adLoadListener) {
        if (adLoadListener == null) {
            throw new IllegalArgumentException("listener must not null");
        }
        if (IMPL != null) {
            if (IMPL.isInitialized()) {
                new AdsSplashLoader().loadAd(context, adId, adLoadListener);
                return;
            }
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        } else {
            adLoadListener.onAdLoadFailure(AdsSdkError.sdkNotInitializedError().getMessage());
        }
    }

    public String getAppId() {
        return sdkImp.appId;
    }

    public AdsSdkSettings getSettings() {
        return sdkImp.settings;
    }

    /**
     * Initialization ads sdk.
     *
     * @param initializeListener the callback that notifies whether initialization has succeeded or
     *                           failed.
     */

    public void initialize(@Nullable final OnSdkInitializationListener initializeListener) {
        // Registers the listener with this instance's initializer; the outcome arrives through the
        // listener, and a null listener is passed through unchecked here.
        sdkImp.addListener(initializeListener);
    }

    /**
     * Determine whether the sdk has been initialized.
     *
     * @return boolean indicating whether the sdk has been initialized
     */
    public boolean isInitialized() {
        return sdkImp.isInitialized();
    }


    /**
     * Initialize the Ad SDK.
     *
     * @param context            Application context. Cannot be {@code null}.
     * @param appId              App ID that was provided when integrating with Ads SDK.
     * @param initializeListener The callback that notifies whether initialization has succeeded or
     *                           failed.
     */

    public static void initialize(final Context context,
                                  String appId,
                                  @Nullable final OnSdkInitializationListener initializeListener
    ) {
        // Checked again here even though getInstance also checks, so the message is raised before
        // any instance lookup.
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }
        final AdsSdk sdk = getInstance(context, appId);
        // getInstance never returns null in the shown code, so the else branch only logs.
        if (sdk != null) {
            sdk.initialize(initializeListener);
        } else {
            AdLogger.error("Unable to initialize SDK: SDK object not created");
        }
    }

    /**
     * Obtain the Ad SDK instance and a provided settings object to start to initializing it.
     *
     * @param context  Application context.
     * @param settings The settings object. Cannot be {@code null}. Ignored if an instance for
     *                 this app ID already exists.
     * @param appId    App ID that was provided when integrating with Ads SDK.
     * @return The {@link AdsSdk} object.
     */

    public static AdsSdk getInstance(@Nullable final Context context,
                                     @Nullable AdsSdkSettings settings, String appId) {

        // Settings are checked before context, so when both are null the settings message is the
        // one thrown.
        if (settings == null) {
            throw new IllegalArgumentException("No settings specified");
        }

        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }

        // The lookup and insert share one lock so two threads asking for the same new app ID get
        // the same instance, and IMPL is written under the same lock.
        synchronized (LOCK) {
            AdsSdk instance;
            // containsKey rather than a null check on get, so a null app ID is a valid key in the
            // HashMap and gets its own instance.
            if (AdsSdk.SDK_INSTANCES.containsKey(appId)) {
                instance = AdsSdk.SDK_INSTANCES.get(appId);
            } else {
                SdkInitializer initializer = new SdkInitializer(context, settings, appId);
                // Replaces the global initializer each time a new app ID is registered.
                IMPL = initializer;
                instance = new AdsSdk(initializer);
                SDK_INSTANCES.put(appId, instance);
            }
            return instance;
        }
    }

}
