/*
 * Sends the typed text: it is added to the conversation as the user's own message and shown at
 * once, then passed to a new talker whose callback appends the reply.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.view.View;

import com.zalroro.xiaoyixiao.beans.RobortTalkInfo;
import com.zalroro.xiaoyixiao.net.RobotTalker;

final class TalkSendClickListener implements android.view.View.OnClickListener {
	final TalkFragment fragment;
	
	TalkSendClickListener(TalkFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View view)
	{
		String tbuf = fragment.inputEdit.getText().toString();
		// Empty input shows a toast and refocuses the box without sending; text of only spaces is
		// not treated as empty and is sent.
		if (tbuf == null || "".equals(tbuf))
		{
			com.zalroro.xiaoyixiao.util.Notifier.showToast(fragment.context, "请输入内容");
			fragment.inputEdit.requestFocus();
			return;
		}
		RobortTalkInfo minfo = new RobortTalkInfo();
		minfo.setContent(tbuf);
		minfo.setMytalk(true);
		fragment.messages.add(minfo);
		fragment.adapter.notifyDataSetChanged();
		RobotTalker talker = new RobotTalker(fragment.context);
		talker.setListener(new TalkReplyCallback(fragment));
		talker.ask(tbuf);
	}
}
