/*
 * Runs each start request on its own new thread. The thread picks the download address and file
 * name from the intent's extras, streams the file into app storage and, unless told otherwise,
 * opens the system installer on it. A failure is logged and skips the install step. Each thread
 * then stops the service with its own start id.
 */
package com.zalroro.mywork.controller.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalroro.mywork.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK its extras name and offers it for install. The address is the first of durl,
 * iurl, rurl and mogo_link that is set; the file is named after pkg, else mogo_title; promptInstall
 * 0 only downloads.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		// With no intent there is nothing to download, so this start ends at once.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		new Thread("UpdateService") {
			public void run() {
				download(intent);
				// stopSelf with a start id stops the service only when no later start has arrived,
				// so one finished download does not end another still running.
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	/**
	 * Returns the first argument that is neither null nor empty, or null when there is none. For
	 * example, durl null, iurl empty and rurl set gives rurl.
	 */
	private static String firstSet(String... values) {
		for (String value : values) {
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return null;
	}

	/** Downloads the APK and offers it for install. */
	private void download(Intent intent) {
		String url = firstSet(intent.getStringExtra("durl"), intent.getStringExtra("iurl"),
				intent.getStringExtra("rurl"), intent.getStringExtra("mogo_link"));
		String name = firstSet(intent.getStringExtra("pkg"), intent.getStringExtra("mogo_title"), "download");
		File dir = getExternalFilesDir(null) == null ? getFilesDir() : getExternalFilesDir(null);
		File apk = new File(dir, name + ".apk");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			connection.disconnect();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "download of " + url + " failed: " + e);
			return;
		}
		// A missing promptInstall counts as 1, so the installer opens by default.
		if (intent.getIntExtra("promptInstall", 1) != 0) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		}
	}
}
