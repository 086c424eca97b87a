/*
 * Deprecated setter and clearer for a rewarded adapter listener; both ignore the listener passed
 * in and do nothing.
 */
package applovin.rewarded;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

public final class RewardedListenerHelper {
    @Deprecated
    public static void setRewardedListener(MaxRewardedAdapterListener listener) {
        // No-op.
    }

    @Deprecated
    public static void clearRewardedListener(MaxRewardedAdapterListener listener) {
        // No-op.
    }
}
