package com.tellevo.ads.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.PrivacyStore;

/**
 * Static facade over the per-context PrivacyStore; every getter and setter resolves the store from
 * the given context on each call, so no state is held here.
 */
public class AdsPrivacySettings {

    /**
     * Determine whether the user has given consent.
     *
     * @param context valid application context
     * @return boolean indicating whether the user has given consent
     */
    public static boolean hasUserConsent(@NonNull Context context) {
        // The result is whatever PrivacyStore last stored for this context; a value passed to
        // setHasUserConsent is read back here.
        return PrivacyStore.getInstance(context)
                .isPrivacyGdpr();
    }

    /**
     * Determine whether the user is treated as age restricted.
     *
     * @param context valid application context
     * @return boolean indicating whether the user is age restricted
     */
    public static boolean isAgeRestrictedUser(@NonNull Context context) {
        return PrivacyStore.getInstance(context)
                .isPrivacyCoppa();
    }

    /**
     * Determine whether the user has opted out the sale of their data.
     *
     * @return boolean indicating whether the user has opted out the sale of their data
     */
    public static boolean isDoNotSell(@NonNull Context context) {
        return PrivacyStore.getInstance(context)
                .isPrivacyCcpa();
    }

    /**
     * Specify whether the user is treated as age restricted.
     *
     * @param context    valid application context
     * @param ageRestricted boolean indicating whether the user is age restricted
     */
    public static void setIsAgeRestrictedUser(@NonNull Context context, boolean ageRestricted) {
        // Unlike setMaxAdContentRating, any boolean is accepted and passed straight through.
        PrivacyStore.getInstance(context)
                .setPrivacyCoppa(ageRestricted);
    }

    /**
     * Set the maximum allowed ad content rating level to apply to ad requests.
     * Only "G", "MA", "", "PG" and "T" are accepted; other values are ignored.
     *
     * @param context         valid application context
     * @param maxAdContentRating ad content rating level
     */
    public static void setMaxAdContentRating(@NonNull Context context, @Nullable String maxAdContentRating) {
        // Any value outside the five listed strings, including null or different casing such as
        // "pg", is dropped without error, and the previously stored rating stays in effect.
        if (maxAdContentRating != null && ("G".equals(maxAdContentRating)
                || "MA".equals(maxAdContentRating)
                || "".equals(maxAdContentRating)
                || "PG".equals(maxAdContentRating)
                || "T".equals(maxAdContentRating)
        )) {
            // Reached only for one of the five accepted values.
            PrivacyStore.getInstance(context)
                    .setMaxContentRating(maxAdContentRating);
        }
    }

    /**
     * Indicate whether the current user consents to be shown personalized ads.
     *
     * @param context valid application context
     * @param value   boolean indicating whether a user consents to be shown with personalized ads
     */
    public static void setPersonalizedAd(@NonNull Context context, boolean value) {
        PrivacyStore.getInstance(context)
                .setAdPersonalized(value);
    }

    /**
     * Indicate whether the current user consents to this application.
     *
     * @param context valid application context
     * @param value   boolean indicating whether a user consents this application
     */
    public static void setHasUserConsent(@NonNull Context context, boolean value) {
        PrivacyStore.getInstance(context)
                .setPrivacyGdpr(value);
    }

    /**
     * Indicate whether the current user has opted out the sale of their data.
     *
     * @param context valid application context
     * @param value   boolean indicating whether the user has opted out the sale of their data
     */
    public static void setDoNotSell(@NonNull Context context, boolean value) {
        PrivacyStore.getInstance(context)
                .setPrivacyCcpa(value);
    }

}
