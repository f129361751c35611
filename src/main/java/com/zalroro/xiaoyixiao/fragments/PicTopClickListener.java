/*
 * Jumps the picture list back to its first row by selecting position 0 in the wrapped ListView.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.view.View;

final class PicTopClickListener implements View.OnClickListener  {
	final PicFragment fragment;
	PicTopClickListener(PicFragment fragment) {
		this.fragment = fragment;
	}
	public final void onClick(View view) {
		this.fragment.listView.getRefreshableView().setSelection(0);
	}
}
