/*
 * Appends each reply to the conversation list, clears the input box and refreshes the adapter, so
 * the reply shows below the sent message.
 */
package com.zalroro.xiaoyixiao.fragments;

import com.zalroro.xiaoyixiao.beans.RobortTalkInfo;
import com.zalroro.xiaoyixiao.net.RobotListener;

final class TalkReplyCallback implements RobotListener {
	final TalkFragment fragment;
	
	TalkReplyCallback(TalkFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onReply(RobortTalkInfo reply)
	{
		fragment.messages.add(reply);
		fragment.inputEdit.setText("");
		fragment.adapter.notifyDataSetChanged();
	}
}
