/*
 * Holds one SDK setup's debug and test flags and the manifest key for the app id. The api name,
 * name and version start from BeesSdk's constants and have no setters, so they cannot be changed
 * after construction.
 */
package com.brinerix.sdk;

/**
 * 类说明：Bees Sdk 首选项。App id 默认从 AndroidManifest.xml 中名为 {@link #getAppIdKey()} 的 meta-data 读取。
 */
public class BeesSdkSettings {
    private boolean debug;
    private boolean testMode;
    /**
     * Changing this with setAppIdKey changes the meta-data entry looked up; without a call the
     * default string applies.
     */
    private String appIdKey = "com.brinerix.sdk.APP_ID";
    private String apiName = BeesSdk.NAME;
    private String name = BeesSdk.NAME;
    private String version = BeesSdk.VERSION;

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

    public String getAppIdKey() {
        return appIdKey;
    }

    public void setAppIdKey(String appIdKey) {
        this.appIdKey = appIdKey;
    }

    public String getApiName() {
        return apiName;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
