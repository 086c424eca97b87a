/*
 * Bridges SDK initialization to the splash load. On success it asks the owner's splashLoader to
 * load with the owner's context and adUnitId, and passes a load callback that links back to this
 * object. On failure it reports a load failure to AdMob and starts no load.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdError;

/**
 * 类说明：加载执行 Bees SDK 初始化回调
 */
public final class SplashInitCallback implements OnSdkInitializationListener {
    public final SplashAdAdapter owner;

    /**
     * 构造方法
     *
     * @param owner 上级对象引用
     */
    public SplashInitCallback(SplashAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeSuccess() {
        owner.splashLoader.loadAd(owner.context, owner.adUnitId, new SplashAppOpenLoadCallback(this));
    }

    @Override
    public void onInitializeFailed(SdkError error) {
        // Converts the SdkError code and message into an AdError under the adapter's error domain,
        // so AdMob sees it as a normal load failure.
        owner.loadCallback.onFailure(new AdError(error.getErrorCode(), error.getErrorMessage(),
                "com.brinerix.mediation.adapters.admob"));
    }
}
