package com.zalroro.mywork.controller.adsmogoconfigsource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a layout asks configs for (app id, ad type, country) and the configs it holds.
 */
public class MyworkConfigCenter {
	/** Configs of all layouts, keyed appId + adType + countryCode. */
	public static final Map<String, MyworkConfigData> configCache = new ConcurrentHashMap<String, MyworkConfigData>();

	public MyworkConfigDataList adsMogoConfigDataList;
	private final String appid;
	private final int adType;
	private final String countryCode;

	public MyworkConfigCenter(String appid, int adType, String countryCode) {
		this.appid = appid;
		this.adType = adType;
		this.countryCode = countryCode;
	}

	public String getAppid() {
		return appid;
	}

	public int getAdType() {
		return adType;
	}

	public String getCountryCode() {
		return countryCode;
	}
}
