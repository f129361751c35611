/*
 * Switches the main screen's content when a bottom tab is chosen. It all happens in one fragment
 * transaction: every fragment already created is detached, then the chosen one is attached, or
 * created and added to the fragment area on first use. The header gets the tab's title before the
 * commit. Fragments live in MainActivity's fields, so each is created at most once per activity.
 */
package com.zalroro.xiaoyixiao.activity;

import android.support.v4.app.FragmentTransaction;

import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.fragments.SettingsFragment;
import com.zalroro.xiaoyixiao.fragments.TalkFragment;
import com.zalroro.xiaoyixiao.fragments.TxtFragment;
import com.zalroro.xiaoyixiao.widget.OnTabSelectedListener;

final class MainNavListener implements OnTabSelectedListener {

	final MainActivity mainActivity;

	/**
	 * @param mainActivity
	 */
	MainNavListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/* (non-Javadoc)
	 * @see com.zalroro.xiaoyixiao.widget.OnTabSelectedListener#onTabSelected(int)
	 */
	@Override
	public final void onTabSelected(int position) {
		FragmentTransaction transaction = mainActivity.getSupportFragmentManager()
				.beginTransaction();
		if (mainActivity.picFragment != null) {
			transaction.detach(mainActivity.picFragment);
		}
		if (mainActivity.jokeFragment != null) {
			transaction.detach(mainActivity.jokeFragment);
		}
		if (mainActivity.moreFragment != null) {
			transaction.detach(mainActivity.moreFragment);
		}
		if (mainActivity.talkFragment != null) {
			transaction.detach(mainActivity.talkFragment);
		}

		// Case 0 needs no creation step because MainActivity.onCreate always builds the picture
		// fragment.
		switch (position) {
		case 0:
			transaction.attach(mainActivity.picFragment);
			break;
		case 1:
			if (mainActivity.jokeFragment == null) {
				mainActivity.jokeFragment = new TxtFragment();
				transaction.add(R.id.fragment_lay, mainActivity.jokeFragment);
			} else {
				transaction.attach(mainActivity.jokeFragment);
			}
			break;
		case 2:
			if (mainActivity.talkFragment == null) {
				mainActivity.talkFragment = new TalkFragment();
				transaction.add(R.id.fragment_lay, mainActivity.talkFragment);
			} else {
				transaction.attach(mainActivity.talkFragment);
			}
			break;
		case 3:
			if (mainActivity.moreFragment == null) {
				mainActivity.moreFragment = new SettingsFragment();
				transaction.add(R.id.fragment_lay, mainActivity.moreFragment);
			} else {
				transaction.attach(mainActivity.moreFragment);
			}
			break;
		default:
			break;
		}
		// Indexes tabTitles, which has four entries, so a position outside 0 to 3 is ignored by
		// the switch but throws here.
		mainActivity.header.setTitle(MainActivity.tabTitles[position]);
		transaction.commit();
	}

}
