package com.brinerix.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.internal.BannerAdLoadAdapter;
import com.brinerix.sdk.internal.InterstitialAdLoadAdapter;
import com.brinerix.sdk.internal.NativeAdLoadAdapter;
import com.brinerix.sdk.internal.RewardedAdLoadAdapter;
import com.brinerix.sdk.internal.RewardedInterstitialAdLoadAdapter;
import com.brinerix.sdk.internal.SdkInitializationAdapter;
import com.brinerix.sdk.internal.SplashAdLoadAdapter;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.brinerix.sdk.listener.BeesRewardedInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdSize;
import com.tellevo.ads.core.AdsSdk;
import com.tellevo.ads.core.AdsSdkSettings;
import com.tellevo.ads.core.AdsSdkUtils;

import java.util.HashMap;
import java.util.Map;

import ads.log.AdLogger;

/**
 * 类说明：Bees Sdk 功能管理对象
 */
public final class BeesSdk {
    /**
     * BrineRix SDK 名称。
     */
    public static final String NAME = "BrineRixSdk";

    /**
     * Bees Sdk 版本
     */
    public static final String VERSION = "1.1.3";

    /**
     * Guards SDK_INSTANCES, which a plain HashMap cannot do for concurrent callers.
     */
    private static final Object LOCK = new Object();
    /**
     * One instance per app id; a null app id is a valid key and maps to a single shared instance.
     */
    private static final Map<String, BeesSdk> SDK_INSTANCES = new HashMap<>(1);

    private final AdsSdk sdkImp;

    /**
     * 禁用或启用日志
     *
     * @param enabled true 启用，否则禁用
     */
    public static void enableLog(boolean enabled) {
        AdLogger.setEnabled(enabled);
    }


    /**
     * Copies the public settings into the core settings; the given appId wins over any id the
     * settings might hold.
     */
    @NonNull
    private static AdsSdkSettings getAdsSdkSettings(@NonNull Context context, @NonNull BeesSdkSettings info, String
            appId) {
        AdsSdkSettings settings = new AdsSdkSettings();
        settings.setContext(context);
        settings.setAppId(appId);
        settings.setDebug(info.isDebug());
        settings.setTestMode(info.isTestMode());
        settings.setAppIdKey(info.getAppIdKey());
        settings.setApiName(info.getApiName());
        settings.setName(info.getName());
        settings.setVersion(info.getVersion());
        return settings;
    }

    /**
     * 构造函数
     *
     * @param ownerImp 内部 SDK 管理对象
     */
    private BeesSdk(AdsSdk ownerImp) {
        this.sdkImp = ownerImp;
    }

    /**
     * 获取此对象的单例
     *
     * @param context 应用程序上下文
     * @return {@link BeesSdk}
     */
    public static BeesSdk getInstance(@Nullable final Context context) {
        return getInstance(context, new BeesSdkSettings());
    }

    /**
     * 获取此对象的单例
     *
     * @param appId   Bees联盟标识
     * @param context 应用程序上下文
     * @return {@link BeesSdk}
     */
    public static BeesSdk getInstance(@Nullable Context context, String appId) {
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }

        // The app id is taken as given here, not read from manifest metadata.
        return getInstance(context, new BeesSdkSettings(), appId);
    }

    /**
     * 获取此对象的单例
     *
     * @param context  应用程序上下文
     * @param settings 此 {@link BeesSdk} 实例的首选项
     * @return {@link BeesSdk}
     */
    public static BeesSdk getInstance(@Nullable Context context, @Nullable BeesSdkSettings settings) {
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }

        if (settings == null) {
            settings = new BeesSdkSettings();
        }

        // Without an explicit id, the app id is read from the app's manifest metadata under the
        // settings' key.
        String appId = AdsSdkUtils.getMetaDataInApp(context, settings.getAppIdKey());
        return getInstance(context, settings, appId);
    }

    /**
     * 获取此对象的单例
     *
     * @param context  应用程序上下文
     * @param settings 此 {@link BeesSdk} 实例的首选项
     * @param appId    Bees联盟标识
     * @return {@link BeesSdk}
     */
    public static BeesSdk getInstance(@Nullable Context context, @Nullable BeesSdkSettings settings, String appId) {
        // Settings are checked before context, so a call with both null reports the missing
        // settings.
        if (null == settings) {
            throw new IllegalArgumentException("No settings specified");
        }

        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }

        synchronized (LOCK) {
            BeesSdk instance;
            // containsKey rather than a null check on get, so a cached entry is reused even for a
            // null key.
            if (SDK_INSTANCES.containsKey(appId)) {
                instance = SDK_INSTANCES.get(appId);
            } else {
                // Settings apply only when the instance for this app id is first created; later
                // calls with other settings get the cached instance unchanged.
                AdsSdk sdk = AdsSdk.getInstance(context, getAdsSdkSettings(context, settings, appId), appId);
                instance = new BeesSdk(sdk);
                SDK_INSTANCES.put(appId, instance);
            }

            return instance;
        }
    }

    /**
     * SDK 是否初始化完成
     *
     * @return true 是，否则为 false
     */
    public boolean isInitialized() {
        return sdkImp.isInitialized();
    }

    /**
     * 初始化第三方 SDK
     *
     * @param listener 初始化监听
     */
    public void initialize(@Nullable OnSdkInitializationListener listener) {
        // The listener is wrapped so the core SDK's results reach the Bees listener; a null
        // listener is passed along to the wrapper.
        sdkImp.initialize(new SdkInitializationAdapter(listener));
    }

    /**
     * 使用默认单例初始化 SDK
     *
     * @param context  应用程序上下文
     * @param listener 初始化监听
     */
    public static void initialize(Context context, @Nullable OnSdkInitializationListener listener) {
        // The context check has to come before getInstance, which would otherwise throw the same
        // error deeper in.
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }

        // This uses the default settings, so the app id comes from manifest metadata.
        BeesSdk instance = getInstance(context);
        if (instance != null) {
            instance.initialize(listener);
        } else {
            AdLogger.warn("Unable to initialize Bees SDK: SDK object not created");
        }
    }

    /**
     * 获取 BrineRix App Id
     *
     * @return App Id
     */
    public String getAppId() {
        return sdkImp.getAppId();
    }

    /**
     * 设置测试请求模式和测试广告显示。
     *
     * @param mode true 打开测试模式，否则关闭
     */
    public void setTestMode(boolean mode) {
        // Changes the live core settings, affecting later requests made through this instance.
        sdkImp.getSettings().setTestMode(mode);
    }

    /**
     * 加载 Banner 广告
     *
     * @param context  应用程序上下文
     * @param appId    Bees联盟标识
     * @param adSize   Banner 尺寸
     * @param listener 加载监听
     */
    public static void loadBannerAd(@NonNull Context context, @NonNull String appId,
                                    @NonNull AdSize adSize,
                                    @Nullable BeesBannerAdLoadListener listener) {
        // Public overload without extra request parameters.
        loadBannerAd(context, appId, adSize, null, listener);
    }

    private static void loadBannerAd(@NonNull Context context, @NonNull String appId, @NonNull AdSize adSize,
                                     @Nullable Bundle params, @Nullable BeesBannerAdLoadListener listener) {
        // Every load method rejects a null listener up front, as the result has nowhere else to
        // go.
        if (null == listener) {
            throw new IllegalArgumentException("listener must not null");
        }

        // The params bundle is not passed on to the core loader.
        AdsSdk.loadBannerAd(context, appId, adSize, new BannerAdLoadAdapter(listener));
    }

    /**
     * 加载 InterstitialAd 广告
     *
     * @param context  应用程序上下文
     * @param appId    Bees联盟标识
     * @param listener 加载监听
     */
    public static void loadInterstitialAd(@NonNull Context context, @NonNull String appId,
                                          @Nullable BeesInterstitialAdLoadListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("listener must not null");
        }

        AdsSdk.loadInterstitialAd(context, appId, new InterstitialAdLoadAdapter(listener));
    }

    /**
     * 加载 RewardedInterstitialAd 广告
     *
     * @param context  应用程序上下文
     * @param appId    Bees联盟标识
     * @param listener 加载监听
     */
    public static void loadRewardedInterstitialAd(@NonNull Context context, @NonNull String appId,
                                                  @Nullable BeesRewardedInterstitialAdLoadListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("listener must not null");
        }

        AdsSdk.loadRewardedInterstitialAd(context, appId, new RewardedInterstitialAdLoadAdapter(listener));
    }

    /**
     * 加载 RewardedAd 广告
     *
     * @param context  应用程序上下文
     * @param appId    Bees联盟标识
     * @param listener 加载监听
     */
    public static void loadRewardedAd(@NonNull Context context, @NonNull String appId,
                                      @Nullable BeesRewardedAdLoadListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("listener must not null");
        }

        AdsSdk.loadRewardedAd(context, appId, new RewardedAdLoadAdapter(listener));
    }

    /**
     * 加载 SplashAd 广告
     *
     * @param context  应用程序上下文
     * @param appId    Bees联盟标识
     * @param listener 加载监听
     */
    public static void loadSplashAd(@NonNull Context context, @NonNull String appId,
                                    @Nullable BeesSplashAdLoadListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("listener must not null");
        }

        AdsSdk.loadSplashAd(context, appId, new SplashAdLoadAdapter(listener));
    }

    /**
     * 加载 NativeAd 广告
     *
     * @param context  应用程序上下文
     * @param appId    Bees联盟标识
     * @param listener 加载监听
     */
    public static void loadNativeAd(@NonNull Context context, @NonNull String appId,
                                    @Nullable BeesNativeAdListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("listener must not null");
        }

        AdsSdk.loadNativeAd(context, appId, new NativeAdLoadAdapter(listener));
    }
}
