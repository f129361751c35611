/*
 * Chat list adapter with two kinds of rows: robot messages and the user's messages, each with its
 * own layout. getItemViewType picks the kind from the item's isMytalk flag. getViewTypeCount
 * declares two kinds, so the list only hands back a recycled view of the same kind. Each branch of
 * getView inflates or reuses its layout and a RobotTalkViewHolder, then sets only the message
 * content.
 */
package com.zalroro.xiaoyixiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalroro.xiaoyixiao.AppContext;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.beans.RobortTalkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器人聊天adapter
 */
public final class RobotTalkAdapter extends BaseAdapter {
	private List items = new ArrayList();

	private Context context;

	private AppContext appContext;

	private BitmapUtils bitmapUtils;
	private int screenWidth;

	/**
	 * The context must be an Activity, since it is cast to read the display metrics.
	 */
	public RobotTalkAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		appContext = (AppContext) context.getApplicationContext();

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
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final int getItemViewType(int position) {
		RobortTalkInfo entity = (RobortTalkInfo) items.get(position);
		// 1 for the user's own messages and 0 for the robot's; both values must stay below
		// getViewTypeCount.
		return entity.isMytalk() ? 1 : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RobotTalkViewHolder holder;
		final RobortTalkInfo info = (RobortTalkInfo) items.get(position);
		int type = getItemViewType(position);

		if (type == 0) {// 机器人说的话
			// Reuse is valid because the recycled view comes from the same type, so its tag holds
			// a holder built for this layout.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_roborttalk1_list, null);
				holder = new RobotTalkViewHolder(this);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				holder.title = (TextView) convertView
						.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (RobotTalkViewHolder) convertView.getTag();
			}
			holder.content.setText(info.getContent());

		} else {// 自己说的话
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_roborttalk2_list, null);
				holder = new RobotTalkViewHolder(this);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				holder.title = (TextView) convertView
						.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (RobotTalkViewHolder) convertView.getTag();
			}
			holder.content.setText(info.getContent());
		}
		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns.
		return 2;
	}

}
