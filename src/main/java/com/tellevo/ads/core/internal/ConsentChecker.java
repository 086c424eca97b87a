/*
 * Decides from the stored privacy settings whether device data may be read. Each subjectTo check
 * returns false when init has not run or the setting was never stored. checkDeviceDataAccess
 * allows access only when all four checks return false.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.api.ConsentPolicy;
import app.util.PrivacyStore;

public class ConsentChecker implements ConsentPolicy {
    public PrivacyStore consentInfo;

    @Override
    public void init(@NonNull Context context) {
        consentInfo = PrivacyStore.getInstance(context);
    }
    @Override
    public boolean checkDeviceDataAccess() {
        // Example: GDPR consent stored as true, no CCPA or COPPA value, and ad personalization
        // stored as false gives false, because subjectToAdPersonalized returns true.
        return !subjectToGDPR() && !subjectToCCPA() && !subjectToCOPPA() && !subjectToAdPersonalized();
    }

    /**
     * 有广告个性化，并且广告个性化为false，则需要限制设备数据访问
     *
     */
    public boolean subjectToAdPersonalized() {
        if (consentInfo == null) return false;
        if (consentInfo.hasAdPersonalized()) {
            return !consentInfo.isAdPersonalized();
        }
        return false;
    }

    /**
     * 设置了CCPA，并且CCPA为true，则需要限制设备数据访问
     */
    public boolean subjectToCCPA() {
        if (consentInfo == null) return false;
        if (consentInfo.hasPrivacyCcpa()) {
            return consentInfo.isPrivacyCcpa();
        }
        return false;
    }

    @Override
    public boolean subjectToCOPPA() {
        if (consentInfo == null) return false;
        // The stored COPPA value is returned as is; RegsEnricher reads it through ConsentPolicy to
        // mark the bid request.
        if (consentInfo.hasPrivacyCoppa()) {
            return consentInfo.isPrivacyCoppa();
        }
        return false;
    }

    /**
     * 不接受GDPR,则需要限制设备数据访问
     */
    public boolean subjectToGDPR() {
        if (consentInfo == null) return false;
        if (consentInfo.hasPrivacyGdpr()) {
            return !consentInfo.isPrivacyGdpr();
        }
        return false;
    }

}
