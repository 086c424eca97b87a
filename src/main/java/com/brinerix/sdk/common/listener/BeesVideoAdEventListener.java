package com.brinerix.sdk.common.listener;

/**
 * 类说明：视频广告原始事件监听（目前不转发任何事件）
 */
public interface BeesVideoAdEventListener {
}
