/*
 * Builds the code-101 error that load paths report when no ad unit id is configured.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdError;

public abstract class AdmobErrors {
    public static AdError createEmptyAdUnitError() {
        return new AdError(101, "Ad unit id is empty!", "com.brinerix.mediation.adapters.admob");
    }
}
