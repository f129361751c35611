/*
 * List adapter for funny pictures, where each row shows a title and an image scaled to full screen
 * width. Rows reuse recycled views through a PicViewHolder kept in the view's tag. Each bound row
 * gets a PicItemClickListener that passes the list and the row index to the detail screen, which
 * is why the items and context fields are package-visible.
 */
package com.zalroro.xiaoyixiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalroro.xiaoyixiao.AppContext;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.beans.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public final class PicListAdapter extends BaseAdapter {
	List items = new ArrayList();
	Context context;

	AppContext appContext;

	private BitmapUtils bitmapUtils;
	private int screenWidth;

	/**
	 * Replaces the list and redraws; a null list shows as empty because getCount treats it as zero
	 * rows.
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * The context must be an Activity, since it is cast to read the display metrics, and its
	 * application must be AppContext.
	 */
	public PicListAdapter(Context context,List items) {
		this.context = context;
		this.items = items;
		appContext = (AppContext)context.getApplicationContext();

		bitmapUtils = new BitmapUtils(context, null);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_pic);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_pic);
		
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
		// Returns the position itself, not the item.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		PicViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_list, null);
			holder = new PicViewHolder(this);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (PicViewHolder) convertView.getTag();
		}
		final BaseInfo info = (BaseInfo) items.get(position);
		holder.title.setText(info.getTitle());
		// 根据大图尺寸计算
		int height = screenWidth * Integer.valueOf(info.getPicWidth())/Integer.valueOf(info.getPicHeight());
		// The height above is screen width times the stated width over the stated height. For
		// example, 720*300/600 = 360 for a 300 by 600 picture; a stated height of zero throws.
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(screenWidth, height);
		lay.addRule(RelativeLayout.CENTER_IN_PARENT);
		holder.pic.setLayoutParams(lay);
		bitmapUtils.display(holder.pic, info.getBigPicUrl());
		
		// A new listener is set on each bind, so a recycled row always opens the position it
		// currently shows.
		convertView.setOnClickListener(new PicItemClickListener(this, position));
		return convertView;
	}

}
