/*
 * Opens this app's store page so the user can rate it: the package name builds a market details
 * URI, and the new-task flag is added before the fragment starts the view intent.
 */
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
        Uri uri = Uri.parse("market://details?id=" + fragment.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
