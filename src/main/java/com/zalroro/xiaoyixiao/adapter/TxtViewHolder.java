/*
 * Cached title and content views for one text row, kept in the row's tag.
 */
package com.zalroro.xiaoyixiao.adapter;

import android.widget.TextView;

final class TxtViewHolder {
	TextView title;
	TextView content;
	final TxtListAdapter owner;
	TxtViewHolder(TxtListAdapter adapter) {
		owner = adapter;
	}
}
