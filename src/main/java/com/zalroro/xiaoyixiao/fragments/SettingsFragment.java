/*
 * Builds the settings screen once and wires its four rows to click listeners, passing itself so
 * they can use its context and start activities. The view is kept in rootView when the fragment's
 * view is recreated and is detached from its parent in onDestroyView so it can be added again.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.widget.WidgetItem;

public final class SettingsFragment extends Fragment {
	@ViewInject(R.id.item1)
	private WidgetItem item1;
	@ViewInject(R.id.item2)
	private WidgetItem item2;
	@ViewInject(R.id.item3)
	private WidgetItem item3;
	@ViewInject(R.id.item4)
	private WidgetItem item4;
	
	private View rootView;
	/**
	 * Package-private so the row listeners can read it; set in onAttach, which runs before
	 * onCreateView wires any row.
	 */
	Context context;
	
	public SettingsFragment() {
	
	}
	
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
	}
	
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 防止Fragment的重复初始化  
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_more, container, false);
			ViewUtils.inject(this, rootView); 
			// The rating and feedback rows are hidden, though their listeners are still set.
			item1.setVisibility(View.GONE);
			item1.setOnClickListener(new RateAppClickListener(this));
			item2.setVisibility(View.GONE);
			item2.setOnClickListener(new FeedbackClickListener(this));
			item3.setOnClickListener(new AboutAppClickListener(this));
			item4.setOnClickListener(new MarketLinkClickListener(this));
		}
		return rootView;
	}
	
	
	@Override
	public final void onDestroyView() {
		((ViewGroup) rootView.getParent()).removeView(rootView);
		super.onDestroyView();
	}
}
