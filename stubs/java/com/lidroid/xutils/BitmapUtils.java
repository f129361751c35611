/*
 * Stand-in for the xUtils 2 library (no registry serves a build of it): only the members this app
 * calls, written from those calls.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows an image from a url: the loading image at once, then the downloaded picture, or the
 * failure image. The download runs off the main thread; a finished download is shown only if
 * its view was not asked for another url meanwhile (list rows are reused).
 */
public class BitmapUtils {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private int loadingImage;
	private int failedImage;
	private final Map<ImageView, String> shown = new WeakHashMap<ImageView, String>();

	public BitmapUtils(Context context, String diskCachePath) {
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void display(final ImageView view, final String url) {
		shown.put(view, url);
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
		new Thread("BitmapUtils " + url) {
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					if (connection.getResponseCode() == 200) {
						byte[] data = HttpUtils.readAll(connection.getInputStream());
						bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					}
					connection.disconnect();
				} catch (Exception e) {
					bitmap = null;
				}
				final Bitmap loaded = bitmap;
				MAIN.post(new Runnable() {
					public void run() {
						if (!url.equals(shown.get(view))) {
							return;
						}
						if (loaded != null) {
							view.setImageBitmap(loaded);
						} else if (failedImage != 0) {
							view.setImageResource(failedImage);
						}
					}
				});
			}
		}.start();
	}
}
