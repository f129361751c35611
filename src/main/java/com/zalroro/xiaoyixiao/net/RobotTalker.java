/*
 * Sends one GET per ask() with the text as the info query parameter and hands the reply to
 * RobotCallback, which reads context and listener from this object.
 */
package com.zalroro.xiaoyixiao.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 机器人聊天工具类(服务器是图灵)
 */
public final class RobotTalker {
	Context context;
	RobotListener listener;

	public RobotTalker(Context context) {
		this.context = context;
	}

	public final void setListener(RobotListener listener) {
		this.listener = listener;
	}

	public final void ask(String info) {
		// Each call starts a separate request, so replies to several asks may arrive in any order.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("info", info);
		httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.tuling123.com/openapi/api?key=YOUR_API_KEY&userid=YOUR_USER_ID",
				params, new RobotCallback(this));
	}
}
