/*
 * Keeps deprecated entry points for setting and clearing a rewarded interstitial adapter listener;
 * both methods accept the listener and do nothing.
 */
package applovin.rewarded;

import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;

public final class RewardedInterstitialListenerHelper {
    @Deprecated
    public static void setRewardedInterstitialListener(MaxRewardedInterstitialAdapterListener listener) {
        // No-op.
    }

    @Deprecated
    public static void clearRewardedInterstitialListener(MaxRewardedInterstitialAdapterListener listener) {
        // No-op.
    }
}
