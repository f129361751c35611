package com.zalroro.mywork.model;

/**
 * The adapters of one ad network, per ad format. Types: 0 SDK, 1 API, 2 both, 3 neither named.
 */
public class PlatformInfo {
	public int type;
	public String apiAdapter = "";
	public String sdkAdapter = "";
	public int interstitialType;
	public String interstitialApiAdapter = "";
	public String interstitialSdkAdapter = "";
	public int interstitialEnabled;
	public int videoType;
	public String videoApiAdapter = "";
	public String videoSdkAdapter = "";
	public int videoEnabled;
	public int splashType;
	public String splashApiAdapter = "";
	public String splashSdkAdapter = "";
}
