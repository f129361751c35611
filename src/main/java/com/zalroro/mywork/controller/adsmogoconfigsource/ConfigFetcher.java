/*
 * Fetches a layout's config over HTTP, sending the app id, ad type, country and the timestamp the
 * caller already has, then parses the reply. Any reply other than 200 is treated as nothing newer.
 * A good body is parsed first and only then saved in the preferences under the same appId + adType
 * + countryCode key that AdConfigLoader.loadConfig reads, so a body that fails to parse is never
 * stored.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource;

import android.app.Activity;

import com.zalroro.mywork.av.AdConfigLoader;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.util.L;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the config server (the manifest's MYWORK_CONFIG_URL) for a layout's config newer than the
 * timestamp sent, and stores what it gets where AdConfigLoader finds it.
 */
public class ConfigFetcher {
	private final MyworkConfigInterface configInterface;
	private final String timestamp;

	public ConfigFetcher(MyworkConfigInterface configInterface, String timestamp) {
		this.configInterface = configInterface;
		this.timestamp = timestamp;
	}

	/** The new config, or null when nothing is newer or the server can't be reached. */
	public MyworkConfigData fetch() {
		MyworkConfigCenter center = configInterface.getMyworkConfigCenter();
		Activity activity = (Activity) configInterface.getActivityReference().get();
		// The layout holds its activity only weakly, and once that activity is collected there is
		// nowhere to store a config.
		if (activity == null) {
			return null;
		}
		String key = center.getAppid() + center.getAdType() + center.getCountryCode();
		try {
			// Every value but the numeric ad type is URL-encoded. A missing or malformed
			// MYWORK_CONFIG_URL makes this constructor throw, which ends in the catch below and
			// returns null.
			URL url = new URL(AdConfigLoader.setting(activity, "MYWORK_CONFIG_URL")
					+ "?appid=" + URLEncoder.encode(center.getAppid(), "UTF-8")
					+ "&adtype=" + center.getAdType()
					+ "&country=" + URLEncoder.encode(center.getCountryCode(), "UTF-8")
					+ "&timestamp=" + URLEncoder.encode(timestamp, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Connecting and reading are each capped at 15 seconds, so an unresponsive server
			// cannot block the calling thread for long.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					L.i("AdsMOGO SDK", "config server: nothing newer than " + timestamp);
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
				String json = body.toString("UTF-8");
				MyworkConfigData data = new MyworkConfigData(json);
				activity.getSharedPreferences(AdConfigLoader.PREFS, Activity.MODE_PRIVATE).edit()
						.putString(key, json).commit();
				return data;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "config fetch failed: " + e);
			return null;
		}
	}
}
