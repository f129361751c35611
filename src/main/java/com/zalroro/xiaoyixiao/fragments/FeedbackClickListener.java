/*
 * Answers a settings row tap only with a toast of a fixed label, shown through the owning
 * fragment's context.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.view.View;

final class FeedbackClickListener implements android.view.View.OnClickListener {
	final SettingsFragment fragment;
	
	FeedbackClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View view) {
		com.zalroro.xiaoyixiao.util.Notifier.showToast(fragment.context, "意见反馈");
	}
}
