/*
 * Fills a bid request's device section from a DeviceService, creating the section if it is absent.
 * With a null service, only the empty DeviceInfo is attached. Screen sizes and ids are copied only
 * when valid, so earlier values survive bad readings. The other fields are overwritten on each
 * call.
 */
package com.tellevo.ads.core.internal;

import java.util.Locale;

import service.DeviceService;

import utils.StringUtils;

public final class DeviceInfoEnricher	extends	BidEnricher
{
	public final	DeviceService deviceService;

	public DeviceInfoEnricher(final	DeviceService deviceService)
	{
		this.deviceService	= deviceService;
	}

	@Override
	public final	void enrich(final	BidRequest bidRequest)
	{
		if(bidRequest.device	== null)	{bidRequest.device	= new DeviceInfo();}
		final	DeviceInfo	deviceInfo	= bidRequest.device;
		if(deviceService	!= null){
			deviceInfo.deviceDensity	= deviceService.getDeviceDensity();

			// Before the service has loaded its device info these read 0, and the checks below
			// then leave the size fields untouched.
			int	screenWidth	= deviceService.getScreenWidth();
			int	screenHeight	= deviceService.getScreenHeight();
			if(screenWidth	> 0)	{deviceInfo.screenWidth		= screenWidth;}
			if(screenHeight	> 0)	{deviceInfo.screenHeight	= screenHeight;}

			String	googleAdId	= deviceService.getGoogleAdId();
			if(StringUtils.isValid(googleAdId))	{deviceInfo.googleAdId	= googleAdId;}
			// Stored as 1 or 0 from the service's limit flag. When data access is denied, that flag
			// is true, so 1 is sent.
			deviceInfo.limitAdTracking	= deviceService.isLimitAdTrackingEnabled()?1:0;

			String	deviceId	= deviceService.getDeviceId();
			// Both hashes come from the same id, so all three fields stay consistent. When the id
			// is not valid, none of them is set.
			if(StringUtils.isValid(deviceId))	{
				deviceInfo.deviceId		= deviceId;
				deviceInfo.deviceIdMd5	= StringUtils.md5(deviceId);
				deviceInfo.deviceIdSha1	= StringUtils.sha1(deviceId);
			}

			// A tablet gives 5 and a phone gives 4, from the constants at the end of the class.
			deviceInfo.deviceType		= deviceService.deviceIsTablet()?DEVICE_TYPE_TABLET:DEVICE_TYPE_PHONE;
			deviceInfo.manufacturer		= deviceService.getDeviceManufacturer();
			deviceInfo.model			= deviceService.getDeviceModel();
			deviceInfo.osName			= deviceService.getOsName();
			deviceInfo.osVersion		= deviceService.getOsVersion();
			// The language comes from the JVM's default locale, not from the service.
			deviceInfo.language			= Locale.getDefault().getLanguage();
			deviceInfo.userAgent		= deviceService.getUserAgent();
		}
	}

	static final	int	DEVICE_TYPE_PHONE	= 4;
	static final	int	DEVICE_TYPE_TABLET	= 5;
}
