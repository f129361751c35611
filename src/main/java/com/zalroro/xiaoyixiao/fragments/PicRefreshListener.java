/*
 * Maps the two pull gestures onto PicFragment: pulling down marks the next batch for the top of
 * the list, pulling up for the bottom, and both fetch without a loading indicator.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final PicFragment fragment;
	
	PicRefreshListener(PicFragment fragment){
		this.fragment = fragment;
	}
	//下拉刷新
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
		fragment.refreshFromTop = true;
		fragment.loadData(false);
	}
	//上拉加载更多
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
		fragment.refreshFromTop = false;
		fragment.loadData(false);
	}
}
