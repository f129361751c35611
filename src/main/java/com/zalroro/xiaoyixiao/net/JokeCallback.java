/*
 * Receives the result of the request JokeFetcher sends and reports it through that fetcher's
 * listener. onStart shows a loading notice only when showLoading is set, and onFailure and
 * onSuccess both dismiss it first. A failure then shows a network-error toast and calls onFailure,
 * while a success parses a JSON array into TxtInfo items for onLoaded, or calls onParseError on
 * any parse error.
 */
package com.zalroro.xiaoyixiao.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.beans.TxtInfo;
import com.zalroro.xiaoyixiao.util.Notifier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笑话回调管理类
 * 
 */
final class JokeCallback extends RequestCallBack<String> {
	/**
	 * Read on each callback, so listener or flag changes made after load() still take effect.
	 */
	final JokeFetcher fetcher;

	JokeCallback(JokeFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void onFailure(HttpException error,
			String msg) {
		Notifier.dismissLoading();
		Notifier.showToast(fetcher.context, fetcher.context
				.getResources().getString(R.string.net_connect_err));
		if (fetcher.listener != null) {
			fetcher.listener.onFailure();
		}
	}

	@Override
	public final void onLoading(long total, long current,
			boolean isUploading) {
	}
 
	@Override
	public final void onStart() {
		if (fetcher.showLoading) {
			Notifier.showLoading(fetcher.context, "加载中...");
		}
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		Notifier.dismissLoading();
		try {
			// The body must be a top-level JSON array; anything else throws and goes to
			// onParseError.
			JSONArray array = new JSONArray(responseInfo.result);
			List<TxtInfo> list= new ArrayList<TxtInfo>();
			for (int i = 0; i < array.length(); i++) {
				TxtInfo info=new TxtInfo();
				JSONObject item = array.getJSONObject(i);
				// getString throws if a key is missing, so one incomplete element discards the
				// whole list instead of skipping that item.
				info.setTitle(item.getString("title"));
				info.setPicUrl(item.getString("poster"));
				info.setSourceUrl(item.getString("url"));
				info.setContent(item.getString("content"));
				list.add(info);
			}
			if (fetcher.listener != null) {
				fetcher.listener.onLoaded(list);
			}
		} catch (JSONException e) {
			if (fetcher.listener != null) {
				fetcher.listener.onParseError();
			}
			e.printStackTrace();
		}
	}
}
