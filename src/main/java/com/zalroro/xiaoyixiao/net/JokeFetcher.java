/*
 * Sends a POST with no parameters to the joke service and lets JokeCallback parse the reply.
 * context, showLoading and listener are package fields that the callback reads, so the listener
 * must be set before the response arrives.
 */
package com.zalroro.xiaoyixiao.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 本类用于提供接口jokeAPI接口，爬取笑话信息
 * 
 * 
 */
public final class JokeFetcher {
	Context context;
	boolean showLoading;
	JokeListener listener;

	public JokeFetcher(Context context) {
		// The loading notice is on by default; setShowLoading(false) suppresses it.
		this.showLoading = true;
		this.context = context;
	}

	public final void load() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.laifudao.com/open/xiaohua.json", params,
				new JokeCallback(JokeFetcher.this));
	}

	public final void setListener(JokeListener listener) {
		this.listener = listener;
	}

	public final void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
