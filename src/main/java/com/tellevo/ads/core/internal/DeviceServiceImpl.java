/*
 * Gathers device, app and screen facts and serves them through the DeviceService getters. init
 * stores the telephony manager, the consent policy and the privacy store, then runs loadDeviceInfo
 * on the task executor. Until that task finishes, the getters return defaults: zero sizes, a false
 * tablet flag, and null for the user agent, app name and version. The user agent and device id are
 * cached in the privacy store across runs. The advertising id and limit flag come from Google Play
 * services. While the consent policy denies device data access, the id getters return fixed
 * placeholders and the limit flag reads true.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

import ads.api.ConsentPolicy;
import service.DeviceService;

import modules.ModuleManager;

import executor.TaskExecutor;

import utils.NetworkUtils;
import app.util.PrivacyStore;
import utils.StringUtils;

import ads.log.AdLogger;

public class DeviceServiceImpl implements DeviceService
{

    /**
     * Set only by loadDeviceInfo, from the store, the WebView default or a built string. It is
     * null before then.
     */
    public String userAgent;
    /**
     * Stays null until loadGoogleAdId succeeds. getGoogleAdId treats null as the signal to start a
     * load.
     */
    public String  googleAdId;
    /**
     * Boxed so it can stay null until the Play services lookup succeeds. Null reads as false.
     */
    public Boolean limitAdTrackingEnabled;
    /**
     * Filled lazily by getDeviceId, or eagerly by loadDeviceInfo when a policy allows access.
     */
    public String deviceId;
    public String packageName;
    public String appName;
    public String appVersion;
    public float deviceDensity;
    public boolean deviceIsTablet;
    public int screenWidth;
    public int screenHeight;
    /**
     * init must set this before loadDeviceInfo or resolveDeviceId runs, because both dereference
     * it without a check.
     */
    public PrivacyStore prefs;
    public TelephonyManager telephonyManager;
    /**
     * May be null when no module supplies a ConsentPolicy. The getters then treat access as
     * allowed, but loadDeviceInfo skips the eager id loading.
     */
    public ConsentPolicy dataAccessPolicy;

    @Override
    public boolean deviceIsTablet()
    {
        return deviceIsTablet;
    }

    @Override
    public @NonNull String getAppName()
    {
        return appName;
    }

    @Override
    public @NonNull String getAppPackageName()
    {
        return packageName;
    }

    @Override
    public @NonNull String getAppVersion()
    {
        return appVersion;
    }

    @Override
    public @NonNull String getCarrier()
    {
        // Gives an empty string when the device offered no telephony service.
        return telephonyManager != null ? telephonyManager.getNetworkOperatorName() : "";
    }

    @NonNull
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public float getDeviceDensity()
    {
        return deviceDensity;
    }

    @Override
    public @NonNull String getDeviceId()
    {
        // A denial is checked before the cached id, so a denial that arrives later hides an id
        // that has already been loaded.
        if (dataAccessPolicy != null && !dataAccessPolicy.checkDeviceDataAccess())
        {
            return "0000000000000000";
        }

        if (deviceId == null)
        {
            // Runs on the caller's thread. A null context makes resolveDeviceId throw inside its
            // try block, which yields a random id.
            deviceId = resolveDeviceId(AppContextHolder.getContext());
        }

        // An id flagged by isZeroId is reported as the same placeholder used for denied access.
        if (StringUtils.isZeroId(deviceId))
        {
            return "0000000000000000";
        }

        return deviceId;
    }

    @Override
    public @NonNull String getDeviceManufacturer()
    {
        return Build.MANUFACTURER;
    }

    @Override
    public @NonNull String getDeviceModel()
    {
        return Build.MODEL;
    }

    @Override
    public int getDeviceOrientation()
    {
        // Stays ORIENTATION_UNDEFINED when there is no context or no configuration.
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        Context context = AppContextHolder.getContext();
        if (context != null)
        {
            Configuration  config = context.getResources().getConfiguration();
            if (config != null) {
                orientation = config.orientation;
            }
        }
        return orientation;
    }

    @Override
    public @NonNull String getGoogleAdId()
    {
        if (dataAccessPolicy != null && !dataAccessPolicy.checkDeviceDataAccess())
        {
            return "00000000-0000-0000-0000-000000000000";
        }

        if (googleAdId == null)
        {
            // The fetch runs synchronously on this thread, yet this call still returns the
            // placeholder. Later calls return the stored id. A failed fetch leaves the field null,
            // so the next call tries again.
            loadGoogleAdId(AppContextHolder.getContext());
            return "00000000-0000-0000-0000-000000000000";
        }

        return googleAdId;
    }

    @Override
    public @NonNull String getMccMnc()
    {
        if(telephonyManager != null)
        {
            String mccMnc = telephonyManager.getNetworkOperator();
            // The operator code is split after three characters. For example, "12345" becomes
            // "123-45". Codes of three or fewer characters give "".
            if (mccMnc != null && !mccMnc.isEmpty() && mccMnc.length() > 3)
            {
                return mccMnc.substring(0, 3) + '-' + mccMnc.substring(3);
            }
        }

        return "";
    }

    @Override
    public @NonNull NetworkUtils.NetworkType getNetworkType()
    {
        // Stays NETWORK_UNKNOWN when there is no application context.
        NetworkUtils.NetworkType type = NetworkUtils.NetworkType.NETWORK_UNKNOWN;
        Context context = AppContextHolder.getContext();
        if (context != null)
        {
            type = NetworkUtils.detectNetworkType(context);
        }
        return type;
    }

    @Override
    public @NonNull String getOsName()
    {
        return "Android";
    }

    @Override
    public @NonNull String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getScreenHeight()
    {
        return screenHeight;
    }

    @Override
    public int getScreenWidth()
    {
        return screenWidth;
    }

    @Override
    public @NonNull String getUserAgent()
    {
        return this.userAgent;
    }

    @Override
    public void init(@NonNull Context context)
    {
        this.telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        this.dataAccessPolicy = ModuleManager.getInstance().getService(ConsentPolicy.class);
        this.prefs = PrivacyStore.getInstance(context);
        // Loading happens off the calling thread, so the getters return defaults until it
        // completes.
        TaskExecutor.getInstance().execute(() -> DeviceServiceImpl.this.loadDeviceInfo(context));
    }

    @Override
    public boolean isLimitAdTrackingEnabled()
    {
        // The flag holds Google's limit-ad-tracking setting; denied data access always reports it
        // limited, whatever value was loaded.
        if (dataAccessPolicy != null && !dataAccessPolicy.checkDeviceDataAccess())
        {
            return true;
        }
        // Null, meaning not loaded or the load failed, reports false.
        return limitAdTrackingEnabled != null && limitAdTrackingEnabled;
    }

    @Override
    public @NonNull String toString()
    {
        // loadGoogleAdId logs this string. It includes the raw ids.
        final StringBuilder sb = new StringBuilder("DeviceService{");
        sb.append("userAgent='").append(userAgent).append('\'');
        sb.append(", googleAdId='").append(googleAdId).append('\'');
        sb.append(", limitAdTrackingEnabled=").append(limitAdTrackingEnabled);
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", appVersion='").append(appVersion).append('\'');
        sb.append(", deviceDensity=").append(deviceDensity);
        sb.append(", deviceIsTablet=").append(deviceIsTablet);
        sb.append(", screenWidth=").append(screenWidth);
        sb.append(", screenHeight=").append(screenHeight);
        sb.append('}');
        return sb.toString();
    }

    public final void loadDeviceInfo(Context context)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        PackageInfo packageInfo = null;
        try
        {
            // If this lookup fails, packageInfo stays null and appVersion stays "unknown".
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        }
        catch (Exception ex)
        {
            // NO ACTION
        }

        // A valid cached user agent is reused as it is. The lookup and fallback below run only
        // when the cache is invalid.
        this.userAgent = prefs.getUserAgent();
        if (!StringUtils.isValid(userAgent)){
            String userAgent = "";
            try {
                // Any exception leaves the user agent empty, which sends it to the built fallback.
                userAgent = WebSettings.getDefaultUserAgent(AppContextHolder.getContext());
            }
            catch (Exception e) {
            }
            // The fallback is built from Build values. With manufacturer "maker", model "maker X1"
            // starts with it, so the device is "Maker X1". Model "X1" gives "Maker" + " X1", which
            // is also "Maker X1".
            if (TextUtils.isEmpty(userAgent) || userAgent.contains("UNAVAILABLE")){
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String device;
                if (model.startsWith(manufacturer)) {
                    device = model.isEmpty() ? "" : capitalize(model);
                } else {
                    device = capitalize(manufacturer) + " " + model;
                }
                userAgent = String.format(Locale.US, "Mozilla/5.0 (Linux; U; Android %s; %s)", Build.VERSION.RELEASE, device);
            }
            // Stored so later runs can skip the WebView lookup.
            prefs.setUserAgent(userAgent);
            this.userAgent = userAgent;
        }

        this.packageName = context.getPackageName();

        // Stays "" when the package or its label can't be loaded.
        this.appName = "";
        try
        {
            PackageManager packageMgr = context.getPackageManager();
            PackageInfo thisPackage = packageMgr.getPackageInfo(packageName, 0);
            if (thisPackage != null)
            {
                ApplicationInfo appInfo = thisPackage.applicationInfo;
                this.appName = appInfo.loadLabel(packageMgr).toString();
            }
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            // NO ACTION
        }

        // Stays "unknown" unless packageInfo loaded. versionName itself may be null.
        this.appVersion = "unknown";
        try
        {
            if (packageInfo != null)
            {
                this.appVersion = packageInfo.versionName;
            }
        }
        catch (Exception ex)
        {
            // NO ACTION
        }

        this.deviceDensity = displayMetrics.density;

    	Configuration configuration = context.getResources().getConfiguration();
        // A smallest width of 600 dp or more counts as a tablet.
        this.deviceIsTablet = configuration.smallestScreenWidthDp >= 600;

        if (windowManager != null)
        {
            Point size = new Point();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            // The real size covers the whole display, including the areas used by system bars.
            defaultDisplay.getRealSize(size);
            this.screenWidth = size.x;
            windowManager.getDefaultDisplay().getRealSize(size);
            this.screenHeight = size.y;
        }
        else
        {
            // DeviceInfoEnricher copies only positive sizes, so these zeros leave the bid
            // request's sizes unset.
            this.screenWidth = 0;
            this.screenHeight = 0;
        }

        // Ids load eagerly only when a non-null policy allows access. With no policy they load on
        // the first getter call instead.
        if (dataAccessPolicy != null && dataAccessPolicy.checkDeviceDataAccess())
        {
            deviceId = resolveDeviceId(context);
            loadGoogleAdId(context);
        }
    }

    /**
     * Returns the valid cached id first. Otherwise it reads ANDROID_ID, treats an empty value or
     * one fixed value as missing, falls back to 16 random hex characters, and stores the result.
     * Once stored, the id stays the same across runs.
     */
    public final String resolveDeviceId(Context context)
    {
        String androidId = "";

        String cachedAndroidId = prefs.getAndroidId();

        if (StringUtils.isValid(cachedAndroidId))
        {
            return cachedAndroidId;
        }

        try
        {
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if(TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId))
            {
                androidId = "";
            }
        }
        catch (Exception ignored)
        {
        }

        if (TextUtils.isEmpty(androidId))
        {
            androidId = StringUtils.randomHex(16);
        }

        // An all-zero id is replaced by a random one
        try
        {
            // An id with hex letters, or a number beyond int range, throws here and is kept
            // unchanged.
            if (Integer.parseInt(androidId) == 0)
            {
                androidId = StringUtils.randomHex(16);
            }
        }
        catch (Exception ignored)
        {
        }

        // Random ids are stored too, so the next call returns the same value.
        prefs.setAndroidId(androidId);

        return androidId;
    }

    public final void loadGoogleAdId(Context context)
    {
        if (context == null)
        {
            return;
        }

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        // Only SUCCESS goes on to the lookup. Any other result leaves the id and limit flag as
        // they were.
        int serviceResult = googleApiAvailability.isGooglePlayServicesAvailable(context);

        if (serviceResult == ConnectionResult.SUCCESS)
        {
            try
            {
                // Runs on the caller's thread. Throwable is caught so any failure, including
                // errors, is only logged and changes nothing.
                AdvertisingIdClient.Info googleAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                this.googleAdId = googleAdInfo.getId();
                this.limitAdTrackingEnabled = googleAdInfo.isLimitAdTrackingEnabled();
                AdLogger.infoWithTag("DeviceService", toString());
            }
            catch (Throwable ce)
            {
                AdLogger.errorWithTag("Google", "Google Ad Info and LMT Load Error! Message: " + ce.getMessage());
            }
        }
    }

    // Upper-cases the first letter; null or empty text gives ""
    private static String capitalize(String text)
    {
        if (text == null || text.isEmpty())
        {
            return "";
        }
        char first = text.charAt(0);
        if (Character.isUpperCase(first))
        {
            return text;
        }
        return Character.toUpperCase(first) + text.substring(1);
    }
}
