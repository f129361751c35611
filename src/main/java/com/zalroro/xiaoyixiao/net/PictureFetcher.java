/*
 * Sends an unparameterised POST to the picture service and lets PictureCallback deliver the
 * results. The package fields are shared with that callback, which reads them when the response
 * arrives.
 */
package com.zalroro.xiaoyixiao.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 图片爬取工具类
 * 
 */
public final class PictureFetcher {
	Context context;
	boolean showLoading;
	PictureListener listener;

	public PictureFetcher(Context context) {
		this.showLoading = true;
		this.context = context;
	}

	public final void load() {
		// A new HttpUtils is created for each call, so repeated load() calls run as independent
		// requests, each with its own callback.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.laifudao.com/open/tupian.json", params,
				new PictureCallback(PictureFetcher.this));
	}

	public final void setListener(PictureListener listener) {
		this.listener = listener;
	}

	public final void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
