package com.oplus.nearx.track.internal.remoteconfig

import cloudconfig.ConfigServerProvider
import com.tellevo.ads.core.AdsSdkUtils
import global.GlobalConfigHelper

/**
 * The config server for an app id; the manifest meta-data CONFIG_SERVER_URL_KEY may point it
 * elsewhere.
 */
class RemoteConfigProvider(private val appId: Long) : ConfigServerProvider {

    override fun configServerUrl(): String {
        // The manifest is read on every call; the value is not cached.
        val setting = AdsSdkUtils.getMetaDataInApp(GlobalConfigHelper.getContext(), CONFIG_SERVER_URL_KEY)
        // An empty setting falls back to DEFAULT_URL. For example, appId 42 yields
        // "<base>/app/42".
        return (setting.ifEmpty { DEFAULT_URL }) + "/app/" + appId
    }

    companion object {
        const val CONFIG_SERVER_URL_KEY = "track.CONFIG_SERVER_URL"
        private const val DEFAULT_URL = "https://config.track.example"
    }
}
