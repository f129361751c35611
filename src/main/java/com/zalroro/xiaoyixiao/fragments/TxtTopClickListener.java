package com.zalroro.xiaoyixiao.fragments;

import android.view.View;
import android.widget.ListView;

final class TxtTopClickListener implements View.OnClickListener  {
	final TxtFragment fragment;
	TxtTopClickListener(TxtFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Jumps straight to the first row with no scroll animation.
	 */
	public final void onClick(View view) {
		((ListView) this.fragment.listView.j()).setSelection(0);
	}
}
