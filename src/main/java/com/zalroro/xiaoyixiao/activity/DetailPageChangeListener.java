/*
 * Page-change listener attached to the detail pager, holding a reference to the activity that
 * created it. All three callbacks have empty bodies, so scrolling and page selection trigger
 * nothing here.
 */
package com.zalroro.xiaoyixiao.activity;

import android.support.v4.view.ViewPager;

final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

	final DetailActivity detailActivity;

	/**
	 * @param detailActivity
	 */
	DetailPageChangeListener(DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public final void onPageSelected(int arg0) {
		
	}
}
