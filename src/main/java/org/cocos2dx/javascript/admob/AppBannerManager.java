/*
 * Overlays a bottom-aligned AdMob banner on the activity's window and reports each paid impression
 * as revenue. The constructor adds a full-width RelativeLayout to the decor view, puts a
 * standard-size AdView in it and loads an ad on the UI thread. After each load it attaches a
 * paid-event listener that passes the package name, the cached advertising ID and the value
 * converted by GoogleAdIdUtils to RevenueTracker, labelled "Micro_USD". Two private helpers build
 * layout params from RelativeLayout rule names, with margins taken from display-cutout safe insets
 * they read from the window.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

import java.lang.reflect.Field;

import org.cocos2dx.javascript.GoogleAdIdUtils;

import revenue.RevenueTracker;

public class AppBannerManager {

    /**
     * Cutout safe insets in pixels; every side stays 0 unless getSafeInsets fills it from a
     * display cutout.
     */
    private class SafeInsets{
        public int top = 0;
        public int bottom = 0;
        public int left = 0;
        public int right = 0;
    }

    public AppBannerManager(Activity activity) {
        // The decor view is the window's top-level view, so a child added here is drawn over the
        // activity's content.
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        RelativeLayout view = new RelativeLayout(activity);
        RelativeLayout.LayoutParams bannerFrameLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerFrameLayoutParams.addRule(RelativeLayout.ALIGN_TOP);
        bannerFrameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(bannerFrameLayoutParams);
        decorView.addView(view);

        final AdView adView = new AdView(activity);
        view.addView(adView);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        adView.setBackgroundColor(Color.TRANSPARENT);

        // The AdView's own params anchor it to the bottom edge of the wrapper layout and centre it
        // horizontally.
        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(adViewParams);

        final AdRequest adRequest = new AdRequest.Builder().build();

        // The load is posted to the UI thread; when the constructor already runs there, the
        // runnable executes at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The paid listener is installed again on each successful load, replacing
                        // the previous one with an equivalent listener.
                        adView.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                try {
                                    RevenueTracker.reportRevenue(activity.getPackageName(), GoogleAdIdUtils.getGoogleAdIdFromCache(activity), GoogleAdIdUtils.GetRevenue(adValue), "Micro_USD");
                                } catch (Exception ex) {
                                    // Any failure while reporting is rethrown unchecked, so it
                                    // leaves the ad SDK's callback instead of being swallowed.
                                    throw new RuntimeException(ex);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Each entry in rules is the name of a RelativeLayout constant. It is resolved by reflection
     * and added as a rule. Only the four ALIGN_TOP/BOTTOM/LEFT/RIGHT rules also copy the matching
     * inset into a margin. Example: {"ALIGN_TOP", "CENTER_HORIZONTAL"} with insets.top = 80 gives
     * topMargin 80 and both rules. Null rules return plain match-width, wrap-height params, and an
     * unknown name throws a RuntimeException that wraps NoSuchFieldException.
     */
    private RelativeLayout.LayoutParams getLayoutParams(String[] rules, SafeInsets insets){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(rules != null){
            for(int i=0; i < rules.length; i++){
                try {
                    // Resolve the rule constant by its RelativeLayout field name
                    Field field = RelativeLayout.class.getDeclaredField(rules[i]);
                    // The constants are static fields, so getInt ignores the object argument
                    // passed here.
                    int rule = field.getInt(RelativeLayout.class);
                    if(rule == RelativeLayout.ALIGN_TOP){
                        layoutParams.topMargin = insets.top;
                    }
                    else if(rule == RelativeLayout.ALIGN_BOTTOM){
                        layoutParams.bottomMargin = insets.bottom;
                    }
                    else if(rule == RelativeLayout.ALIGN_LEFT){
                        layoutParams.leftMargin = insets.left;
                    }
                    else if(rule == RelativeLayout.ALIGN_RIGHT){
                        layoutParams.rightMargin = insets.right;
                    }
                    layoutParams.addRule(rule);
                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return layoutParams;
    }

    /**
     * Returns all-zero insets below API 28 or when the window reports no cutout; otherwise each
     * side comes from the cutout's safe inset.
     */
    private SafeInsets getSafeInsets(Window window){
        SafeInsets safeInsets = new SafeInsets();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
            // getDisplayCutout exists only from API 28 (P), so M through O return the zero insets
            // here.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                return safeInsets;
            }
            DisplayCutout cutout = windowInsets.getDisplayCutout();
            if(cutout == null){
                return safeInsets;
            }
            safeInsets.top = cutout.getSafeInsetTop();
            safeInsets.bottom = cutout.getSafeInsetBottom();
            safeInsets.left = cutout.getSafeInsetLeft();
            safeInsets.right = cutout.getSafeInsetRight();
        }
        return safeInsets;
    }

}
