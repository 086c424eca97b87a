/*
 * Holds a parsed native ad's assets and serves them through the CustomNativeAd getters, mapping
 * numeric data-asset types to advertiser, body, call-to-action, star rating and price.
 * registerView wires a container and its clickable children: it builds a viewability tracker, then
 * per-URL impression trackers whose timers listen to it, and sends every click to handleClick. A
 * click opens clickUrl in an external activity and, only if that succeeds, posts opened and click
 * notifications through TaskExecutor and fires each click tracker. impressionUrls must be filled
 * before registerView, while clickUrl and clickTrackers are read at click time.
 */
package com.tellevo.ads.core.ad.nativead;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import com.tellevo.ads.core.AdsSdkUtils;
import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.internal.AdOpenedNotifier;
import com.tellevo.ads.core.internal.ClickNotifier;
import com.tellevo.ads.core.internal.ClickTrackingStarter;
import com.tellevo.ads.core.internal.ImpressionNotifier;
import com.tellevo.ads.core.internal.ImpressionTimer;
import com.tellevo.ads.core.internal.ImpressionTracker;
import com.tellevo.ads.core.internal.NativeAdDataAsset;
import com.tellevo.ads.core.internal.NativeAdImageAsset;
import com.tellevo.ads.core.internal.NativeAdTitleAsset;
import com.tellevo.ads.core.internal.ViewabilityTracker;

import executor.TaskExecutor;
import ads.log.AdLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CachedNativeAd extends CustomNativeAd {

    public final ArrayList<NativeAdTitleAsset> titles = new ArrayList<>();
    public final ArrayList<NativeAdDataAsset> extraAssets = new ArrayList<>();
    /**
     * Data assets searched by the getters below; for each type the first match in list order wins,
     * so any later duplicate is ignored.
     */
    public final ArrayList<NativeAdDataAsset> assets = new ArrayList<>();
    public final ArrayList<NativeAdImageAsset> images = new ArrayList<>();


    public NativeAdMediaView icon;
    public NativeAdMediaView image;
    public ArrayList<String> impressionUrls;
    public OnNativeAdListener listener;

    public ViewabilityTracker viewabilityTracker;
    public List<ImpressionTracker> impressionTrackers;
    /**
     * Held weakly so this ad does not keep a detached container reachable.
     */
    public WeakReference<View> viewRef;
    public String clickUrl;
    public ArrayList<String> clickTrackers;

    @Nullable
    @Override
    public final String getAdvertiser() {
        for (NativeAdDataAsset dataAsset : assets) {
            if (dataAsset.getNormalizedType() == 2) {
                return dataAsset.value;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getBody() {
        for (NativeAdDataAsset dataAsset : assets) {
            if (dataAsset.getNormalizedType() == 1) {
                return dataAsset.value;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getCallToAction() {
        for (NativeAdDataAsset dataAsset : assets) {
            if (dataAsset.getNormalizedType() == 3) {
                return dataAsset.value;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getHeadline() {
        if (!titles.isEmpty()) {
            // Only the first title counts; later titles are ignored.
            return titles.get(0).value;
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public final Image getIcon() {
        return icon;
    }

    @Nullable
    @Override
    public final Image getImage() {
        return image;
    }


    @Nullable
    @Override
    public final String getPrice() {
        for (NativeAdDataAsset dataAsset : assets) {
            if (dataAsset.getNormalizedType() == 5) {
                return dataAsset.value;
            }
        }
        return null;
    }


    @Nullable
    @Override
    public final Double getStarRating() {
        try {
            for (NativeAdDataAsset dataAsset : assets) {
                if (dataAsset.getNormalizedType() == 4) {
                    // Only the first type-4 asset is parsed: "4.5" gives 4.5, while a non-numeric
                    // value is logged and yields null, because the catch ends the loop before any
                    // later type-4 asset is checked.
                    return Double.valueOf(dataAsset.value);
                }
            }
        } catch (NumberFormatException e) {
            AdLogger.warnWithTag("NativeAd", "StarRating data format to double has error: %s", e.getMessage());
        }
        return null;
    }


    @Override
    public final void registerView(View container, List<View> clickableViews) {
        // A null or empty clickable list aborts the whole registration, so the container gets no
        // trackers and no click listener either; each successful call replaces the previous
        // trackers.
        if (container == null || clickableViews == null || clickableViews.isEmpty()) {
            AdLogger.warnWithTag("NativeAd", "registerView not going on next!");
            return;
        }

        // 可见性追踪器
        viewabilityTracker = new ViewabilityTracker(container);
        // 曝光追踪器
        setupImpressionTrackers(container);

        // 持有弱引用
        viewRef = new WeakReference<>(container);

        // 设置需要点击的View
        container.setOnClickListener(this::handleClick);
        // The container and each non-null clickable view share one handler; null entries are
        // skipped.
        for (View view : clickableViews) {
            if (view != null) {
                view.setOnClickListener(this::handleClick);
            }
        }
    }

    public final void setupImpressionTrackers(View container) {
        // Returns early when there are no impression URLs or no viewability tracker yet, which is
        // why registerView builds that tracker first; an early return leaves any earlier
        // impressionTrackers list untouched.
        if (impressionUrls == null || viewabilityTracker == null) {
            return;
        }
        impressionTrackers = new ArrayList<>();
        for (String impressionUrl : impressionUrls) {
            // Each URL gets its own tracker, and its callback posts an ImpressionNotifier through
            // TaskExecutor instead of notifying inline.
            ImpressionTracker impressionTracker = new ImpressionTracker(container.getContext(), impressionUrl, viewabilityTracker, () -> TaskExecutor.getInstance().post(new ImpressionNotifier(this)));
            ImpressionTimer impressionTimer = impressionTracker.timer;
            // Only a tracker that exposes a timer is subscribed to viewability changes.
            if (impressionTimer != null) {
                viewabilityTracker.listeners.add(impressionTimer);
            }
            impressionTrackers.add(impressionTracker);
        }
    }

    public final void handleClick(View view) {
        // A null or empty clickUrl makes clicks do nothing, including no click tracking.
        if (clickUrl == null || clickUrl.isEmpty()) {
            return;
        }

        Context context = view.getContext();

        // 打开链接
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        // NEW_TASK lets the view's context start the activity even when that context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AdsSdkUtils.startActivity(context, intent);
            // The opened notification is posted before the click notification below, so the two
            // reach TaskExecutor in that order.
            TaskExecutor.getInstance().post(new AdOpenedNotifier(this));
        } catch (ActivityNotFoundException e) {
            // When no app can handle the URL the click ends here, with no opened or click
            // notification and no click trackers fired.
            return;
        }

        // 成功打开之后记录事件
        TaskExecutor.getInstance().post(new ClickNotifier(this));

        // 处理点击回调
        if (clickTrackers != null) {
            for (String clickTracker : clickTrackers) {
                AdLogger.infoWithTag("NativeAd", "handle click tracker: %s", clickTracker);
                // Each tracker URL starts its own ClickTrackingStarter using the clicked view's
                // context.
                new ClickTrackingStarter(context, clickTracker).startTracking();
            }
        }

    }


}
