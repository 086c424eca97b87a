/*
 * Runs one SDK start-up at a time and tells waiting listeners how it ended. The constructor stores
 * the application context and settings and sets the logging flags. The first addListener call
 * moves state from none to initializing and runs initialize on the executor; later calls queue
 * their listener or, once initialized, get a posted success. initialize sets up optional services
 * from ModuleManager, checks the app ID, applies privacy settings to the GMA request configuration
 * and starts MobileAds. Results come back as posted tasks that set the state and notify listeners,
 * and a failure resets the state so a later addListener tries again.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.tellevo.ads.core.AdsSdkSettings;
import com.tellevo.ads.core.AdsSdkUtils;
import com.tellevo.ads.core.ad.listener.OnSdkInitializationListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import modules.ModuleManager;

import ads.error.AdsSdkError;
import ads.log.AdLogger;
import ads.api.Network;
import ads.api.ConsentPolicy;
import ads.api.PrebidService;
import service.DeviceService;
import executor.TaskExecutor;
import app.util.PrivacyStore;

public final class SdkInitializer {

    /**
     * Guards reads and writes of state, and the additions to listeners that depend on it.
     */
    public final static Object lock = new Object();

    /**
     * State moves from NONE to INITIALIZING in addListener, then to INITIALIZED on success, or
     * back to NONE on failure.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_INITIALIZING = 1;
    private static final int STATE_INITIALIZED = 2;

    @NonNull
    public final Context context;

    public final String appId;
    public final AdsSdkSettings settings;

    public int state;
    /**
     * Holds listeners that arrive before start-up ends; null entries can be added and are skipped
     * when notifying.
     */
    public final ArrayList<OnSdkInitializationListener> listeners;


    public SdkInitializer(@NonNull Context context,
                          @NonNull AdsSdkSettings settings,
                          @Nullable String appId) {
        this.state = STATE_NONE;
        this.listeners = new ArrayList<>();

        this.appId = appId;
        this.settings = settings;
        // Only the application context is kept, so the static holder below does not pin an
        // activity.
        this.context = context.getApplicationContext();
        // init context holder
        AppContextHolder.contextRef = new WeakReference<>(this.context);

        // update settings
        settings.setContext(this.context);
        settings.setAppId(appId);

        // init ModuleManager
        ModuleManager.getInstance().init(context);

        // update log verbose & info
        AdLogger.setVerbose(AdsSdkUtils.readVerboseLoggingEnabled() || settings.isDebug());
        // Info logging follows a flag read for the settings' package name; verbose logging above
        // also turns on for debug settings.
        AdLogger.setInfo(AdsSdkUtils.readInfoLoggingEnabled(settings.getPackName()));
    }


    public final boolean isInitialized() {
        synchronized (lock) {
            return state == STATE_INITIALIZED;
        }
    }


    public final void addListener(@Nullable OnSdkInitializationListener listener) {
        synchronized (lock) {
            // Once initialized, the listener is not stored; its success call is posted to the
            // executor instead.
            if (state == STATE_INITIALIZED) {
                if (listener != null) {
                    TaskExecutor.getInstance().post(listener::onInitializeSuccess);
                }
                return;
            }

            // A start-up is already running, so the listener just waits in the list.
            if (state == STATE_INITIALIZING) {
                listeners.add(listener);
                return;
            }

            // Only a call that finds state NONE reaches this point, so concurrent callers cannot
            // start two runs.
            state = STATE_INITIALIZING;
            AdLogger.print("Initializing %s SDK...", settings.getApiName());
            AdLogger.print("SDK Version: " + settings.getVersion());

            listeners.add(listener);
        }
        // initialize is handed to the executor outside the lock, so the lock is not held during
        // the setup work.
        TaskExecutor.getInstance().execute(this::initialize);
    }


    //---------- Internal Methods ----------
    public final void initialize() {
        AdLogger.info("Initializing Ad Service");
        // Init the bid server connection
        Network network = ModuleManager.getInstance().getService(Network.class);
        // Each service is optional; an absent one is skipped and start-up continues.
        if (network != null) {
            network.init(context);
        }

        // Init the consent policy
        ConsentPolicy consentPolicy = ModuleManager.getInstance().getService(ConsentPolicy.class);
        if (consentPolicy != null) {
            consentPolicy.init(context);
        }

        // Init the device service
        DeviceService deviceService = ModuleManager.getInstance().getService(DeviceService.class);
        if (deviceService != null) {
            deviceService.init(context);
        }

        // Init Prebid AdService
        PrebidService prebidService = ModuleManager.getInstance().getService(PrebidService.class);
        if (prebidService != null) {
            // The prebid service gets the app ID before that ID is validated below, so an empty or
            // wrong-length non-null ID still reaches it.
            if (appId != null) {
                prebidService.init(context, appId);
            }
        }


        AdLogger.info("Initializing Ad Core");
        // Check application ID
        if (TextUtils.isEmpty(appId)) {
            AdsSdkError adError = AdsSdkError.sdkAppIdMissingError(settings.getAppIdKey(), settings.getApiName());
            AdLogger.error(adError.getMessage());
            postFailure(adError);
            return;
        }

        // The application ID must be exactly 8 characters long
        if (appId.length() != 8) {
            AdsSdkError adError = AdsSdkError.sdkAppIdVerificationError();
            AdLogger.error(adError.getMessage());
            postFailure(adError);
            return;
        }

        // Catching NoClassDefFoundError turns a build without the GMA classes into a reported
        // failure instead of a crash.
        try {
            // Update Request Configuration
            updateRequestConfiguration();

            // Disable mediation adapter initialization
            MobileAds.disableMediationAdapterInitialization(context);

            // Initialize GMA SDK
            MobileAds.initialize(context);

            // Success is reported only after MobileAds.initialize returns, and the state change
            // itself happens later in a posted task.
            notifySuccess();

        } catch (NoClassDefFoundError exception) {
            AdsSdkError adError = AdsSdkError.googleAdsDependencyMissingError();
            AdLogger.error(adError.getMessage());
            postFailure(adError);
        }
    }


    public final void updateRequestConfiguration() {
        // Starting from the current GMA configuration keeps any settings that are not touched
        // here.
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();

        int childDirectedTreatment = RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        int underAgeOfConsent = RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        // An unset COPPA flag leaves both tags unspecified; a stored true or false sets both tags
        // to TRUE or FALSE.
        if (PrivacyStore.getInstance(context).hasPrivacyCoppa()) {
            if (PrivacyStore.getInstance(context).isPrivacyCoppa()) {
                childDirectedTreatment = RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE;
                underAgeOfConsent = RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE;

                AdLogger.verbose("privacy", "ChildDirectedTreatment: True");
                AdLogger.verbose("privacy", "UnderAgeOfConsent: True");
            } else {
                childDirectedTreatment = RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE;
                underAgeOfConsent = RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE;

                AdLogger.verbose("privacy", "ChildDirectedTreatment: False");
                AdLogger.verbose("privacy", "UnderAgeOfConsent: False");
            }
        } else {
            AdLogger.verbose("privacy", "ChildDirectedTreatment: UNSPECIFIED");
            AdLogger.verbose("privacy", "UnderAgeOfConsent: UNSPECIFIED");
        }
        builder.setTagForChildDirectedTreatment(childDirectedTreatment);
        builder.setTagForUnderAgeOfConsent(underAgeOfConsent);

        try {
            // try ... catch - class com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState not found
            // Publisher Privacy Personalization State, Requires Android Mobile Ads SDK v23.0.0 or later
            int sdkVersionMajor = MobileAds.getVersion().getMajorVersion();
            // The personalization state is set only for GMA major version 23 or later; for
            // example, version 22 skips it and keeps the builder's existing value.
            if (sdkVersionMajor >= 23) {
                RequestConfiguration.PublisherPrivacyPersonalizationState publisherPrivacyPersonalizationState = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT;
                if (PrivacyStore.getInstance(context).hasAdPersonalized()) {
                    if (PrivacyStore.getInstance(context).isAdPersonalized()) {
                        // if 'personalization' is enabled
                        publisherPrivacyPersonalizationState = RequestConfiguration.PublisherPrivacyPersonalizationState.ENABLED;

                        AdLogger.verbose("privacy", "PublisherPrivacyPersonalizationState: ENABLED");
                    } else {
                        publisherPrivacyPersonalizationState = RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED;

                        AdLogger.verbose("privacy", "PublisherPrivacyPersonalizationState: DISABLED");
                    }
                } else {
                    AdLogger.verbose("privacy", "PublisherPrivacyPersonalizationState: DEFAULT");
                }

                builder.setPublisherPrivacyPersonalizationState(publisherPrivacyPersonalizationState);
            }
        } catch (NoClassDefFoundError e) {
            AdLogger.error("not support set publisher privacy personalization state!");
        }

        // max rate
        String maxAdContentRating = PrivacyStore.getInstance(context).getMaxContentRating();

        // This string is used only for logging; the raw value, which may be null or empty, is what
        // goes to the builder.
        String maxAdContentRatingS = TextUtils.isEmpty(maxAdContentRating) ? "UNSPECIFIED" : maxAdContentRating;
        AdLogger.verbose("privacy", "MaxAdContentRating: " + maxAdContentRatingS);

        builder.setMaxAdContentRating(maxAdContentRating);
        // The built configuration replaces the global GMA one before MobileAds.initialize runs.
        MobileAds.setRequestConfiguration(builder.build());
    }

    /**
     * Runs on the executor's posted task and clears the shared context, so getContext returns null
     * after a failure. The waiting listeners hear of it once, and the next addListener starts
     * initialization again.
     */
    public final void notifyFailure(@NonNull AdsSdkError error) {
        // clear
        AppContextHolder.contextRef = null;
        // Listeners are copied and cleared under the lock, then called outside it; a listener that
        // calls addListener from here starts a new run because state is already NONE.
        final ArrayList<OnSdkInitializationListener> failed;
        synchronized (lock) {
            state = STATE_NONE;
            failed = new ArrayList<>(listeners);
            listeners.clear();
        }

        AdLogger.print("Initializing %s SDK Failed! %s", settings.getApiName(), error.getMessage());
        if (!failed.isEmpty()) {
            for (OnSdkInitializationListener listener : failed) {
                if (listener != null) {
                    listener.onInitializeFailed(error);
                }
            }
        }
    }

    public final void notifySuccess() {
        TaskExecutor.getInstance().post(
                () -> {
                    synchronized (lock) {
                        // isInitialized stays false until this posted task runs, even though
                        // MobileAds has already started.
                        state = STATE_INITIALIZED;
                    }
                    AdLogger.print("Initializing %s SDK Success!", settings.getApiName());
                    // addListener adds nothing once state is INITIALIZED, so the list is fixed
                    // when this loop runs; it is never cleared.
                    if (!listeners.isEmpty()) {
                        for (OnSdkInitializationListener listener : listeners) {
                            if (listener != null) {
                                listener.onInitializeSuccess();
                            }
                        }
                    }
                }
        );
    }

    //---------- Utils ----------
    public final void postFailure(@NonNull AdsSdkError error) {
        // Failure handling is posted to the executor just as success is, so listeners are called
        // from the same place in both cases.
        TaskExecutor.getInstance().post(() -> notifyFailure(error));
    }

    public final int getState() {
        synchronized (lock) {
            return state;
        }
    }
}
