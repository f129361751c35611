package com.zalroro.xiaoyixiao.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkClickListener implements android.view.View.OnClickListener {
	final SettingsFragment fragment;
	
	MarketLinkClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View view) {
		Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(fragment.context.getPackageName()).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(0x10000000);
        fragment.startActivity(intent);
	}
}
