package com.zalroro.xiaoyixiao.fragments;

import android.widget.AbsListView;

final class PicScrollListener implements AbsListView.OnScrollListener {
	final PicFragment fragment;
	
	PicScrollListener(PicFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onScrollStateChanged(AbsListView absListView, int i)
	{
		
	}
	
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int i1,
			int i2) {
		// 8 is View.GONE and 0 is View.VISIBLE. A first visible index of 6 shows the button, and 5
		// hides it again.
		if (firstVisibleItem > 5) {
			if (fragment.topButton.getVisibility() == 8)
				fragment.topButton.setVisibility(0);
			
		} else if (fragment.topButton.getVisibility() == 0) {
			fragment.topButton.setVisibility(8);
		}
	}
}
