package com.zalroro.xiaoyixiao.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener
	implements android.view.View.OnClickListener
{
    final SettingsFragment fragment;

    RateAppClickListener(SettingsFragment fragment)
    {
        this.fragment = fragment;
    }
    //评价应用 
    public final void onClick(View view)
    {
        Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(fragment.context.getPackageName()).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(0x10000000);
        fragment.startActivity(intent);
    }
}
