/*
 * Plain holder for the device section of a bid request. Every field is a boxed type or a String,
 * so a field nobody sets stays null. DeviceInfoEnricher fills it from the device service.
 */
package com.tellevo.ads.core.internal;

public final class DeviceInfo	extends BidBaseModel
{
	public Float	deviceDensity;
	public Integer	screenWidth;
	public Integer	screenHeight;
	public String	googleAdId;
	public Integer	limitAdTracking;
	public String	deviceId;
	public String	deviceIdMd5;
	public String	deviceIdSha1;
	public Integer	connectionType;
	public Integer	deviceType;
	public String	manufacturer;
	public String	model;
	public String	osName;
	public String	osVersion;
	public String	language;
	public String	userAgent;
	public String carrier;
	public String mccMnc;

}
