/*
 * Stand-in for the PullToRefresh library (no registry serves it): only the members this app calls,
 * under the short names the app calls them by, written from those calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a label above and below it. Dragging down at the top of the list, or up at its
 * end, shows the pull label, then the release label once far enough; letting go there shows the
 * refreshing label and tells the listener, until p() ends the refresh.
 */
public class PullToRefreshListView extends LinearLayout {

	/** The three labels: a() while pulling, b() while refreshing, c() when letting go refreshes. */
	public static final class Labels {
		String pull = "", refreshing = "", release = "";

		public void a(String text) {
			pull = text;
		}

		public void b(String text) {
			refreshing = text;
		}

		public void c(String text) {
			release = text;
		}
	}

	private final ListView listView;
	private final TextView header;
	private final TextView footer;
	private final Labels labels = new Labels();
	private final int threshold;
	private g mode = g.BOTH;
	private k listener;
	private float downY;
	/** The label being pulled, header or footer, or null when no pull is under way. */
	private TextView pulled;
	private boolean refreshing;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
		header = label(context);
		listView = new ListView(context);
		footer = label(context);
		addView(header);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer);
	}

	private TextView label(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, threshold / 4, 0, threshold / 4);
		label.setVisibility(GONE);
		label.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	public void a(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void a(g mode) {
		this.mode = mode;
	}

	public Labels h() {
		return labels;
	}

	public void a(k listener) {
		this.listener = listener;
	}

	public void a(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	/** Ends a refresh: the labels go away. */
	public void p() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	public ListView j() {
		return listView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mode == g.BOTH && !refreshing) {
			float dy = ev.getY() - downY;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (dy > slop && atTop()) {
				pulled = header;
			} else if (dy < -slop && atEnd()) {
				pulled = footer;
			}
		}
		return pulled != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pulled == null) {
			return super.onTouchEvent(ev);
		}
		boolean far = Math.abs(ev.getY() - downY) >= threshold;
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			pulled.setText(far ? labels.release : labels.pull);
			pulled.setVisibility(VISIBLE);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (far && ev.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				pulled.setText(labels.refreshing);
				if (listener != null) {
					if (pulled == header) {
						listener.a();
					} else {
						listener.b();
					}
				}
			} else {
				pulled.setVisibility(GONE);
			}
			pulled = null;
		}
		return true;
	}

	private boolean atTop() {
		View first = listView.getChildAt(0);
		return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
	}

	private boolean atEnd() {
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return last == null || (listView.getLastVisiblePosition() == listView.getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom());
	}
}
