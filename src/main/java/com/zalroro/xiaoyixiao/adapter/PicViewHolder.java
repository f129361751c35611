/*
 * Cached title and image views for one picture row, kept in the row's tag.
 */
package com.zalroro.xiaoyixiao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PicViewHolder {
	TextView title;
	ImageView pic;
	final PicListAdapter owner;
	PicViewHolder(PicListAdapter adapter) {
		owner = adapter;
	}
}
