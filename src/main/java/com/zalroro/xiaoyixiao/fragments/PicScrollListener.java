/*
 * Shows the back-to-top button once the picture list has scrolled past its first six rows and
 * hides it again near the top, changing visibility only when the state differs.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.view.View;
import android.widget.AbsListView;

final class PicScrollListener implements AbsListView.OnScrollListener {
	final PicFragment fragment;
	
	PicScrollListener(PicFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Scroll state is not used; only the position passed to onScroll matters.
	 */
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}
	
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// A first visible index of 6 shows the button, and 5 hides it again.
		if (firstVisibleItem > 5) {
			if (fragment.topButton.getVisibility() == View.GONE)
				fragment.topButton.setVisibility(View.VISIBLE);
			
		} else if (fragment.topButton.getVisibility() == View.VISIBLE) {
			fragment.topButton.setVisibility(View.GONE);
		}
	}
}
