/*
 * Receives the picture fetch result for PicFragment: a batch is merged into the fragment's list at
 * the end chosen by refreshFromTop, then saved in the background, and every outcome ends the pull
 * animation.
 */
package com.zalroro.xiaoyixiao.fragments;

import com.zalroro.xiaoyixiao.net.PictureListener;

import java.util.List;

final class PicLoadCallback implements PictureListener {
	final PicFragment fragment;
	
	PicLoadCallback(PicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onParseError()
	{
		fragment.listView.onRefreshComplete();
	}
	
	public final void onLoaded(List list) {
		if(fragment.refreshFromTop){
			fragment.items.addAll(0,list);
		} else {
			fragment.items.addAll(list);
		}
		fragment.adapter.setItems(fragment.items);
		
		//保存到数据库
		new PicSaveTask(fragment).execute(new List[]{list});
		fragment.listView.onRefreshComplete();
	}
	
	public final void onFailure() {
		fragment.listView.onRefreshComplete();
	}
}
