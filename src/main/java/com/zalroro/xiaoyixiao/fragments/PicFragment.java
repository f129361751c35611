/*
 * Shows a pull-to-refresh list of picture entries, first from rows cached in the local database
 * and then from network fetches. The view is built once and kept in rootView, so returning to the
 * fragment reuses it, and onDestroyView detaches it from its old parent. Pulls set refreshFromTop
 * and call loadData; the fetch callback merges the batch into items, gives that list to the
 * adapter and starts a task that writes the batch to the database.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.adapter.PicListAdapter;
import com.zalroro.xiaoyixiao.beans.BaseInfo;
import com.zalroro.xiaoyixiao.net.PictureFetcher;
import com.zalroro.xiaoyixiao.util.DbUtilsFactory;

import java.util.ArrayList;
import java.util.List;

public final class PicFragment extends Fragment {
	@ViewInject(R.id.listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.iv_gotop)
	ImageView topButton;
	List items = new ArrayList();
	PicListAdapter adapter; 
	private Context context;
	private View rootView;
	DbUtils dbUtils;
	/**
	 * Set by the last pull: true puts the next fetched batch at the front of items, false at the
	 * end; it starts true, so the first automatic load goes to the front.
	 */
	boolean refreshFromTop = true;
	
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		context = getActivity();
	}
	
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// 防止Fragment的重复初始化  
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_pic, container, false);
			ViewUtils.inject(this, rootView); 
			List items = null;
			// Kept in a field because the save task reads it after each fetch to write the new
			// batch.
			dbUtils = DbUtilsFactory.createDbUtils(context);
			try {
				items = dbUtils.findAll(BaseInfo.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The field keeps the cached rows, so a pull that puts it in the adapter shows them too.
			if (items != null) {
				this.items.addAll(items);
			}
			topButton.setOnClickListener(new PicTopClickListener(this));
			adapter = new PicListAdapter(context, items);
			listView.setAdapter(adapter);
			// With nothing cached, or when the query failed, a fetch starts at once and the
			// fetcher is told to show its loading indicator; otherwise the cached rows stay on
			// screen until the user pulls.
			if(items == null || items.isEmpty()) {
				loadData(true);
			}
			
			//设置为上拉下拉模式
			listView.setMode(Mode.BOTH);
			//修改拉升刷新文本提示
			listView.getLoadingLayoutProxy().setPullLabel("下拉加载更多");		
			listView.getLoadingLayoutProxy().setRefreshingLabel("加载中...");		
			listView.getLoadingLayoutProxy().setReleaseLabel("松开加载数据");
			//添加上/下拉刷新监听器
			listView.setOnRefreshListener(new PicRefreshListener(this));
			listView.setOnScrollListener(new PicScrollListener(this));
		}
		return rootView;
	}
	
	@Override
	public final void onDestroyView() {
		((ViewGroup) rootView.getParent()).removeView(rootView);
		super.onDestroyView();
	}
	
	/**
	 * Each call makes a new fetcher with its own callback; isShow becomes its loading flag, true
	 * only for the empty-cache load in onCreateView and false for pulls.
	 */
	final void loadData(boolean isShow) {
		PictureFetcher fetcher = new PictureFetcher(context);
		
		fetcher.setShowLoading(isShow);
		fetcher.setListener(new PicLoadCallback(this));
		  
		fetcher.load();
	}
}
