/*
 * Opens the about screen when a settings row is tapped, building an explicit intent from the
 * owning fragment's context and starting it through that fragment.
 */
package com.zalroro.xiaoyixiao.fragments;

import android.content.Intent;
import android.view.View;

import com.zalroro.xiaoyixiao.activity.AboutAppActivity;

final class AboutAppClickListener implements android.view.View.OnClickListener {
	final SettingsFragment fragment;
	AboutAppClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.context, AboutAppActivity.class);
		fragment.startActivity(intent);
	}
}
