/*
 * Cached title and content views for one chat row, kept in the row's tag.
 */
package com.zalroro.xiaoyixiao.adapter;

import android.widget.TextView;

final class RobotTalkViewHolder {
	TextView title;
	TextView content;
	final RobotTalkAdapter owner;
	RobotTalkViewHolder(RobotTalkAdapter adapter) {
		owner = adapter;
	}
}
