/*
 * Receives the joke fetch result for TxtFragment: a batch is merged at the end chosen by
 * refreshFromTop, and every outcome ends the pull animation; a loaded batch is also saved in the
 * background.
 */
package com.zalroro.xiaoyixiao.fragments;

import com.zalroro.xiaoyixiao.net.JokeListener;

import java.util.List;

final class TxtLoadCallback implements JokeListener {
	final TxtFragment fragment;
	
	TxtLoadCallback(TxtFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onParseError()
	{
		fragment.listView.onRefreshComplete();
	}
	
	@Override
	public final void onLoaded(List data) {
		if(fragment.refreshFromTop){
			fragment.items.addAll(0, data);
		} else {
			fragment.items.addAll(data);
		}
		fragment.adapter.setItems(fragment.items);
		fragment.listView.onRefreshComplete();
		//保存到数据库
		new TxtSaveTask(fragment).execute(new List[]{data});
	}
	
	@Override
	public final void onFailure() {
		fragment.listView.onRefreshComplete();
	}
}
