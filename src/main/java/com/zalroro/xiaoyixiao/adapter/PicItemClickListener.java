/*
 * Click handler for one picture row. It stores the adapter's whole list on the application object,
 * then opens DetailActivity with the row's position; DetailActivity reads that list back to build
 * its pages.
 */
package com.zalroro.xiaoyixiao.adapter;

import android.content.Intent;
import android.view.View;

import com.zalroro.xiaoyixiao.activity.DetailActivity;

/**
 * 点击的时候跳到详情页面
 */
final class PicItemClickListener implements View.OnClickListener {

	final PicListAdapter adapter;
	
	private final int position;
	
	PicItemClickListener(PicListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View arg0) {
		adapter.appContext.setPicList(adapter.items);
		Intent intent = new Intent(adapter.context, DetailActivity.class);
		intent.putExtra("position", position);
		adapter.context.startActivity(intent);
	}

}
