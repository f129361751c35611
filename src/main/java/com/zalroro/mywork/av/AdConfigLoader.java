package com.zalroro.mywork.av;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.util.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads what is stored on the device: the configs ConfigFetcher kept, the device's details and the
 * ad library's manifest settings.
 */
public final class AdConfigLoader {
	/** The preferences ConfigFetcher stores each config in, keyed appId + adType + countryCode. */
	public static final String PREFS = "mywork_config";

	/** The stored config, or null when none is stored or it can't be read. */
	public static MyworkConfigData loadConfig(Activity activity, String appId, String adType, String countryCode) {
		String json = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(appId + adType + countryCode, null);
		if (json == null) {
			return null;
		}
		try {
			return new MyworkConfigData(json);
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "stored config unreadable: " + e.getMessage());
			return null;
		}
	}

	/** The app's package and the screen's size in pixels. */
	public static JSONObject loadLocalInfo(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		JSONObject info = new JSONObject();
		try {
			info.put("package", activity.getPackageName());
			info.put("width", dm.widthPixels);
			info.put("height", dm.heightPixels);
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", e.getMessage());
		}
		return info;
	}

	/** A meta-data value of the app's manifest, or "" when it has none. */
	public static String setting(Context context, String name) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return data == null ? "" : data.getString(name, "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
