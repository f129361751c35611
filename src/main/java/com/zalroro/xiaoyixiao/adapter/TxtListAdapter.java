/*
 * List adapter for text jokes: each row shows a title and content rendered from HTML. Views are
 * reused through a TxtViewHolder kept in the row's tag, and setItems swaps in a new list and
 * redraws.
 */
package com.zalroro.xiaoyixiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalroro.xiaoyixiao.AppContext;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.beans.TxtInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本
 */
public final class TxtListAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private Context context;

	private AppContext appContext;

	private BitmapUtils bitmapUtils;
	private int screenWidth;

	/**
	 * A null list shows as empty, since getCount returns zero for it.
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * The context is cast to Activity to read the display metrics, so it must be one.
	 */
	public TxtListAdapter(Context context,List items) {
		this.context = context;
		this.items = items;
		appContext = (AppContext)context.getApplicationContext();

		bitmapUtils = new BitmapUtils(context, null);
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position rather than the item.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		TxtViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_txt_list, null);
			holder = new TxtViewHolder(this);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (TxtViewHolder) convertView.getTag();
		}
		TxtInfo info = (TxtInfo) items.get(position);
		holder.title.setText(info.getTitle());
		// Content is parsed as HTML, so markup in the joke text is rendered rather than shown as
		// raw tags.
		holder.content.setText(Html.fromHtml(info.getContent()));
		
		return convertView;
	}

}
