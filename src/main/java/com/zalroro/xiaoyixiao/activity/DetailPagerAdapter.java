/*
 * Pager adapter over a fixed list of pre-inflated page views. instantiateItem adds the view at the
 * given position to the pager and returns that same view as the page key, which isViewFromObject
 * matches by identity, and destroyItem removes it again. Pages are never built on demand, so the
 * count is just the list size.
 */
package com.zalroro.xiaoyixiao.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class DetailPagerAdapter extends PagerAdapter {
	private List pages;
	final DetailActivity activity;
	public DetailPagerAdapter(DetailActivity activity,List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);

	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
