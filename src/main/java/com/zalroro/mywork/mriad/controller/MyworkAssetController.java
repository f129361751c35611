package com.zalroro.mywork.mriad.controller;

import android.content.Context;

import com.zalroro.mywork.mriad.view.MyworkRMWebView;
import com.zalroro.mywork.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The ad's files: the ad asset folder in the app's private storage.
 */
public class MyworkAssetController extends MyworkController {

	public MyworkAssetController(MyworkRMWebView view, Context context) {
		super(view, context);
	}

	private File assetDir() {
		return new File(context.getFilesDir(), "ad");
	}

	/** Copies the text resource at url on the class path into the asset folder; the copy's path, or null. */
	public String copyTextFromJarIntoAssetDir(String url, String assetId) {
		InputStream in = MyworkAssetController.class.getResourceAsStream(url);
		if (in == null) {
			L.e("AdsMOGO SDK", "no resource " + url);
			return null;
		}
		File file = new File(assetDir(), assetId);
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return file.getPath();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "copy of " + url + " failed: " + e.getMessage());
			return null;
		}
	}

	/** Empties the asset folder. */
	public void deleteOldAds() {
		File[] files = assetDir().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	@Override
	public void stopAllListeners() {
		// it starts no listener
	}
}
