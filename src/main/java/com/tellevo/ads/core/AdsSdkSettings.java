package com.tellevo.ads.core;

import android.content.Context;

/**
 * The settings of one SDK instance: its identity (api name, name, version), the manifest key of
 * its app id, and the debug and test flags.
 */
public class AdsSdkSettings {
    /**
     * This stays null until setContext is called, and getPackName returns "" in that case.
     */
    private Context context;
    private String appId;
    /**
     * This is the manifest meta-data key for the app id. appId, when set, is held separately.
     */
    private String appIdKey = "com.tellevo.ads.APP_ID";
    private String apiName = "AdsSdk";
    private String name = "AdsSdk";
    /**
     * These are the identity defaults, and each one can be replaced through its setter.
     */
    private String version = "1.1.3";
    private boolean debug;
    private boolean testMode;

    /**
     * Only the package name is read from this context here.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppIdKey() {
        return appIdKey;
    }

    public void setAppIdKey(String appIdKey) {
        this.appIdKey = appIdKey;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * The app's package name, or "" before a context is set.
     */
    public String getPackName() {
        return context == null ? "" : context.getPackageName();
    }
}
