package com.zalroro.xiaoyixiao.fragments;

import android.view.View;
import android.widget.ListView;

final class PicTopClickListener implements View.OnClickListener  {
	final PicFragment fragment;
	PicTopClickListener(PicFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Jumps straight to the first row with no scroll animation.
	 */
	public final void onClick(View view) {
		((ListView) this.fragment.listView.j()).setSelection(0);
	}
}
