/*
 * Checks start-up of AdsSdk and BeesSdk under Robolectric. It covers success and its replay to
 * later listeners, app id checks with numbered error codes, a null context, and the app id read
 * from manifest meta-data. It also checks how privacy settings made before start-up reach GMA's
 * request configuration and the device service. Outcome records the single result as "success" or
 * the error object, and its await polls with Looping.until.
 */
package com.tellevo.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.common.error.SdkError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.tellevo.ads.core.ad.listener.OnSdkInitializationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import ads.error.AdsSdkError;
import modules.ModuleManager;
import service.DeviceService;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkInitTest {

    /** Records the one outcome of an initialization. */
    static final class Outcome implements OnSdkInitializationListener {
        /**
         * Holds null until a callback fires; the AtomicReference makes a value written on a
         * callback thread visible to the test thread.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onInitializeSuccess() {
            result.set("success");
        }

        @Override
        public void onInitializeFailed(@NonNull AdsSdkError error) {
            result.set(error);
        }

        Object await() {
            // The result of until is ignored, so on a timeout await returns null and the caller's
            // assertion fails instead.
            Looping.until(() -> result.get() != null);
            return result.get();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initializeSucceedsAndLaterListenersHearOfIt() {
        Outcome first = new Outcome();
        AdsSdk.initialize(app, "init0001", first);
        assertEquals("success", first.await());
        assertTrue(AdsSdk.isSdkInitialized());
        // getInstance with the same app id returns an instance already marked initialized.
        assertTrue(AdsSdk.getInstance(app, "init0001").isInitialized());

        Outcome later = new Outcome();
        // A listener added after start-up has finished still hears success.
        AdsSdk.getInstance(app, "init0001").initialize(later);
        assertEquals("success", later.await());
    }

    @Test
    public void initializeChecksTheAppId() {
        Outcome empty = new Outcome();
        AdsSdk.initialize(app, "", empty);
        AdsSdkError missing = (AdsSdkError) empty.await();
        assertEquals(101, missing.getCode());
        // The error message names the manifest meta-data key the app id is read from.
        assertTrue(missing.getMessage().contains("com.tellevo.ads.APP_ID"));
        // a failed initialization is tried again for the next listener, which hears the outcome
        Outcome again = new Outcome();
        AdsSdk.initialize(app, "", again);
        assertEquals(101, ((AdsSdkError) again.await()).getCode());

        Outcome shortId = new Outcome();
        // A three-character id fails with a different code, 103, and the SDK stays uninitialized.
        AdsSdk.initialize(app, "abc", shortId);
        assertEquals(103, ((AdsSdkError) shortId.await()).getCode());
        assertFalse(AdsSdk.isSdkInitialized());
    }

    @Test(expected = IllegalArgumentException.class)
    public void initializeRejectsANullContext() {
        // A null context is rejected at once by an exception, not through the listener.
        AdsSdk.initialize(null, "init0002", new Outcome());
    }

    @Test
    public void beesSdkReadsTheAppIdFromTheManifest() {
        AtomicReference<Object> result = new AtomicReference<>();
        BeesSdk.initialize(app, new com.brinerix.sdk.listener.OnSdkInitializationListener() {
            @Override
            public void onInitializeSuccess() {
                result.set("success");
            }

            @Override
            public void onInitializeFailed(@NonNull SdkError error) {
                result.set(error);
            }
        });
        Looping.until(() -> result.get() != null);
        assertEquals("success", result.get());
        // BeesSdk is passed no app id here, so the id it reports comes from the manifest
        // meta-data.
        assertEquals("abcd1234", BeesSdk.getInstance(app).getAppId());
        assertTrue(BeesSdk.getInstance(app).isInitialized());

        // a manifest with no meta-data at all holds no app id
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        // With metaData cleared, the lookup returns an empty string rather than throwing.
        assertEquals("", AdsSdkUtils.getMetaDataInApp(app, "com.brinerix.sdk.APP_ID"));
    }

    @Test
    public void privacySettingsReachGmaAndDeviceData() {
        // Privacy settings are stored before initialize, and the test expects start-up to apply
        // them to GMA.
        AdsPrivacySettings.setIsAgeRestrictedUser(app, true);
        AdsPrivacySettings.setPersonalizedAd(app, false);
        AdsPrivacySettings.setMaxAdContentRating(app, "PG");
        // After this lowercase call the configuration still reports PG.
        AdsPrivacySettings.setMaxAdContentRating(app, "pg");
        Outcome outcome = new Outcome();
        AdsSdk.initialize(app, "priv0001", outcome);
        assertEquals("success", outcome.await());

        RequestConfiguration config = MobileAds.getRequestConfiguration();
        // Age restriction turns on both the child-directed tag and the under-age-of-consent tag,
        // and turning personalized ads off maps to the DISABLED personalization state.
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, config.getTagForChildDirectedTreatment());
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, config.getTagForUnderAgeOfConsent());
        assertEquals(RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED,
                config.getPublisherPrivacyPersonalizationState());
        assertEquals("PG", config.getMaxAdContentRating());
        assertTrue(AdsPrivacySettings.isAgeRestrictedUser(app));

        // Looked up in ModuleManager after start-up has completed.
        DeviceService device = ModuleManager.getInstance().getService(DeviceService.class);
        assertNotNull(device);
        // child-directed already restricts device data; clearing it and opting out of sale still does
        AdsPrivacySettings.setIsAgeRestrictedUser(app, false);
        AdsPrivacySettings.setPersonalizedAd(app, true);
        AdsPrivacySettings.setDoNotSell(app, true);
        // While do-not-sell is on, the device id is this fixed string; once it is cleared, a
        // different id comes back.
        assertEquals("0000000000000000", device.getDeviceId());
        AdsPrivacySettings.setDoNotSell(app, false);
        assertFalse("0000000000000000".equals(device.getDeviceId()));
    }
}
