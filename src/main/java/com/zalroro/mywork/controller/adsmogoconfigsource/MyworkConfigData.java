package com.zalroro.mywork.controller.adsmogoconfigsource;

import com.zalroro.mywork.model.obj.Extra;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One config as the config server sends it: {"adUrl": the ad page, "extra": {"timestamp": …}}.
 */
public class MyworkConfigData {
	private final String adUrl;
	private Extra extra;
	private JSONObject localInfo;

	public MyworkConfigData(String json) throws JSONException {
		JSONObject config = new JSONObject(json);
		adUrl = config.getString("adUrl");
		JSONObject extraJson = config.optJSONObject("extra");
		if (extraJson != null) {
			extra = new Extra();
			extra.timestamp = extraJson.optString("timestamp");
		}
	}

	public String getAdUrl() {
		return adUrl;
	}

	public Extra getExtra() {
		return extra;
	}

	/** What the device told when the config was taken (see AdConfigLoader.loadLocalInfo). */
	public void setLocalInfo(JSONObject localInfo) {
		this.localInfo = localInfo;
	}
}
