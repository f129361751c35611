/*
 * Hosts a chat with a responder reached through RobotTalker: messages holds the conversation the
 * adapter shows, and the send listener and reply callback append to it. The view is built once and
 * reused, and pull-to-refresh is turned off because the list only grows by sending. On view
 * destruction the keyboard is hidden before the view is detached from its parent.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.adapter.RobotTalkAdapter;
import com.zalroro.xiaoyixiao.beans.RobortTalkInfo;

import java.util.ArrayList;
import java.util.List;

public final class TalkFragment extends Fragment {
	@ViewInject(R.id.listview)
	private PullToRefreshListView listView;
	@ViewInject(R.id.edt_talk)
	EditText inputEdit;
	@ViewInject(R.id.send)
	private TextView sendButton;
	
	RobotTalkAdapter adapter;
	List messages = new ArrayList();
	Context context;
	private View rootView;
	
	public TalkFragment() {
		
	}
	
	
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
	}
	
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		// 防止Fragment的重复初始化  
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_video, container, false);
			ViewUtils.inject(this, rootView); 
			// An info object made with its no-argument constructor becomes the first entry, so the
			// list never starts empty.
			messages.add(new RobortTalkInfo());
			adapter = new RobotTalkAdapter(context, messages);
			listView.setAdapter(adapter);
			listView.setMode(Mode.DISABLED);
			sendButton.setOnClickListener(new TalkSendClickListener(this));
		}
		// Runs on every call, also when the cached view is reused, so the input box does not come
		// back focused.
		inputEdit.clearFocus();
	
		return rootView;
	}
	
	
	@Override
	public final void onDestroyView() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		((ViewGroup) rootView.getParent()).removeView(rootView);
		super.onDestroyView();
	}
}
