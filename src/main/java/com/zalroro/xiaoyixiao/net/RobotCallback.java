/*
 * Turns the chat service's reply to RobotTalker's request into either a RobortTalkInfo for the
 * listener or a toast. A network failure only shows a toast: no loading notice is shown or
 * dismissed and the listener is not called.
 */
package com.zalroro.xiaoyixiao.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.beans.RobortTalkInfo;
import com.zalroro.xiaoyixiao.util.Notifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机器人回调类
 * 
 */
final class RobotCallback extends RequestCallBack<String> {
	final RobotTalker talker;

	RobotCallback(RobotTalker talker) {
		this.talker = talker;
	}

	@Override
	public final void onFailure(HttpException error,
			String msg) {
		Notifier.showToast(talker.context, talker.context
				.getResources().getString(R.string.net_connect_err));
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json;
		try {
			json = new JSONObject(responseInfo.result);
			RobortTalkInfo talk = new RobortTalkInfo();
			// A missing code key throws here and reaches the catch below, so code must be present
			// even in normal replies.
			String code = json.getString("code");

			// Codes 40001 to 40007 each map to a fixed toast and end handling without a listener
			// call; any other code is treated as a reply.
			if ("40001".equals(code)) {
				Notifier.showToast(talker.context, "key的长度错误（32位）");
			} else if ("40002".equals(code)) {
				Notifier.showToast(talker.context, "请求内容为空");
			} else if ("40003".equals(code)) {
				Notifier.showToast(talker.context, "key错误或帐号未激活");
			} else if ("40004".equals(code)) {
				Notifier.showToast(talker.context, "当天请求次数已用完");
			} else if ("40005".equals(code)) {
				Notifier.showToast(talker.context, "暂不支持该功能");
			} else if ("40006".equals(code)) {
				Notifier.showToast(talker.context, "服务器升级中");
			} else if ("40007".equals(code)) {
				Notifier.showToast(talker.context, "服务器数据格式异常");
			} else {
				// Only content is set on the reply, so code and title stay null and isMytalk stays
				// false.
				talk.setContent(json.getString("text"));
				if (talker.listener != null) {
					talker.listener.onReply(talk);
				}
			}
		} catch (JSONException e) {
			// A malformed body or missing text is logged and shown; the listener is not told.
			e.printStackTrace();
			Notifier.showToast(talker.context, "服务器数据格式异常");
		}
	}
}
