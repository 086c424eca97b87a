/*
 * Holds the parts of one bid request and serializes them into the JSON body. The ad, app, device
 * and regs sections are each built only when their field is set. putOpt skips any null value, so
 * absent fields and sections are left out of the output rather than written as null.
 */
package com.tellevo.ads.core.internal;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidRequest extends BidBaseModel {

    public String id;
    public Impression imp;
    public BidAppInfo app;
    public DeviceInfo device;
    public Regs regs;
    public BidExt ext;

    public JSONObject toJson() throws JSONException {
        JSONObject res = new JSONObject();
        // An empty or null id becomes null, so putOpt leaves the "id" key out.
        res.putOpt("id", TextUtils.isEmpty(id) ? null : id);

        JSONObject adJson = null;
        if (imp != null) {
            adJson = new JSONObject();
            adJson.putOpt("type", imp.type);
            adJson.putOpt("id", imp.id);
            // imp.format is not checked because the Impression constructor always sets it.
            JSONObject formatJson = new JSONObject();
            formatJson.putOpt("w", imp.format.width);
            formatJson.putOpt("h", imp.format.height);
            // The device orientation written by OrientationEnricher.
            formatJson.putOpt("orientation", imp.format.orientation);
            adJson.putOpt("format", formatJson);
            // The ext map becomes a nested object; an impression without ext gives no "ext" key.
            adJson.putOpt("ext", imp.ext != null ? new JSONObject(imp.ext.map) : null);
        }
        res.putOpt("ad", adJson);

        JSONObject appJson = null;
        if (app != null) {
            appJson = new JSONObject();
            appJson.putOpt("id", app.appId);
            appJson.putOpt("name", app.appName);
            appJson.putOpt("bundle", app.appPackageName);
            appJson.putOpt("ver", app.appVersion);
            appJson.putOpt("ext", app.extras != null ? new JSONObject(app.extras.map) : null);
        }
        res.putOpt("app", appJson);

        JSONObject deviceJson = null;
        if (device != null) {
            deviceJson = new JSONObject();
            deviceJson.putOpt("ua", device.userAgent);
            deviceJson.putOpt("devicetype", device.deviceType);
            deviceJson.putOpt("make", device.manufacturer);
            deviceJson.putOpt("model", device.model);
            deviceJson.putOpt("os", device.osName);
            deviceJson.putOpt("osv", device.osVersion);
            deviceJson.putOpt("language", device.language);
            deviceJson.putOpt("h", device.screenHeight);
            deviceJson.putOpt("w", device.screenWidth);
            // ppi, the device ext, and below gpp, gpp_sid and the regs ext are passed null, so
            // putOpt writes none of them.
            deviceJson.putOpt("ppi", null);
            deviceJson.putOpt("pxratio", device.deviceDensity);
            deviceJson.putOpt("connectiontype", device.connectionType);
            deviceJson.putOpt("ifa", device.googleAdId);
            deviceJson.putOpt("lmt", device.limitAdTracking);
            deviceJson.putOpt("carrier", device.carrier);
            deviceJson.putOpt("mccmnc", device.mccMnc);
            deviceJson.putOpt("deviceid", device.deviceId);
            deviceJson.putOpt("dpidmd5", device.deviceIdMd5);
            deviceJson.putOpt("dpidsha1", device.deviceIdSha1);
            deviceJson.putOpt("ext", null);
        }
        res.putOpt("device", deviceJson);

        JSONObject regsJson = null;
        if (regs != null) {
            regsJson = new JSONObject();
            regsJson.putOpt("gpp", null);
            regsJson.putOpt("gpp_sid", null);
            // RegsEnricher always creates regs, so this section is either {} or {"coppa":1}.
            regsJson.putOpt("coppa", regs.coppa);
            regsJson.putOpt("ext", null);
        }
        res.putOpt("regs", regsJson);

        res.putOpt("ext", ext == null ? null : new JSONObject(ext.map));
        return res;
    }

}
