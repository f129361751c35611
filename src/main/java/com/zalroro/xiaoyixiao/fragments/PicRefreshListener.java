package com.zalroro.xiaoyixiao.fragments;

import com.handmark.pulltorefresh.library.k;

/**
 * Each handler sets refreshFromTop before loading, because the callback reads the flag only when
 * data arrives.
 */
final class PicRefreshListener implements k {
	final PicFragment fragment;
	
	PicRefreshListener(PicFragment fragment){
		this.fragment = fragment;
	}
	//下拉刷新
	public final void a(){
		fragment.refreshFromTop = true;
		fragment.loadData(false);
	}
	//上拉加载更多
	public final void b(){
		fragment.refreshFromTop = false;
		fragment.loadData(false);
	}
}
