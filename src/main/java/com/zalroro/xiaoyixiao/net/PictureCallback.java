/*
 * Handles the response to PictureFetcher's request. onStart shows a loading notice when the
 * fetcher's showLoading is true. onFailure dismisses it, shows a network-error toast and calls the
 * listener's onFailure. onSuccess dismisses it and turns the JSON array into BaseInfo items for
 * onLoaded.
 */
package com.zalroro.xiaoyixiao.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.beans.BaseInfo;
import com.zalroro.xiaoyixiao.util.Notifier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片回调管理类
 * 
 */
final class PictureCallback extends RequestCallBack<String> {
	final PictureFetcher fetcher;

	PictureCallback(PictureFetcher fetcher) {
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
			JSONArray array = new JSONArray(responseInfo.result);
			List<BaseInfo> list=new ArrayList<BaseInfo>();
			for (int i = 0; i < array.length(); i++) {
				BaseInfo info = new BaseInfo();
				JSONObject item = array.getJSONObject(i);
				info.setTitle(item.getString("title"));
				// sourceurl fills picUrl and thumburl fills bigPicUrl; any missing key throws and
				// drops the whole batch.
				info.setPicUrl(item.getString("sourceurl"));
				info.setBigPicUrl(item.getString("thumburl"));
				info.setPicWidth(item.getString("height"));
				info.setPicHeight(item.getString("width"));
				info.setSourceUrl(item.getString("url"));
				list.add(info);
			}
			if (fetcher.listener != null) {
				fetcher.listener.onLoaded(list);
			}
		} catch (JSONException e) {
			// Listener calls run only when a listener was set; with none, the results are parsed
			// and then discarded.
			e.printStackTrace();
			if (fetcher.listener != null) {
				fetcher.listener.onParseError();
			}
		}
	}
}
