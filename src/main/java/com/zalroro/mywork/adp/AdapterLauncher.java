/*
 * Hands a download url to whichever installed app handles ACTION_VIEW for it. When no app does, it
 * logs the url instead of throwing.
 */
package com.zalroro.mywork.adp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalroro.mywork.util.L;

import java.util.List;

/**
 * Downloads for apps that declare no UpdateService: the system's browser takes the url.
 */
public final class AdapterLauncher {

	public static void startDownload(Context context, List trackers, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
		// The context may not be an Activity, and starting an activity from any other context
		// needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			L.e("AdsMOGO SDK", "no app opens the download " + url);
		}
	}
}
