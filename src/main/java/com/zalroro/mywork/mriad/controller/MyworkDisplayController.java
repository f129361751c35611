package com.zalroro.mywork.mriad.controller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zalroro.mywork.mriad.view.MyworkRMWebView;

/**
 * Sizes and orientation for the ad page, in density-independent pixels.
 */
public class MyworkDisplayController extends MyworkController {
	private int maxWidth = -1;
	private int maxHeight = -1;

	public MyworkDisplayController(MyworkRMWebView view, Context context) {
		super(view, context);
	}

	private static String size(int width, int height) {
		return "{ width: " + width + ", height: " + height + " }";
	}

	public String getSize() {
		float density = context.getResources().getDisplayMetrics().density;
		return size((int) (view.getWidth() / density), (int) (view.getHeight() / density));
	}

	/** The size the ad may expand to: the one the page set, else the screen's. */
	public String getMaxSize() {
		return maxWidth < 0 ? getScreenSize() : size(maxWidth, maxHeight);
	}

	public String getScreenSize() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return size((int) (dm.widthPixels / dm.density), (int) (dm.heightPixels / dm.density));
	}

	/** The screen's rotation in degrees: 0, 90, 180 or 270. */
	public int getOrientation() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getRotation() * 90;
	}

	public void setMaxSize(int width, int height) {
		maxWidth = width;
		maxHeight = height;
	}

	@Override
	public void stopAllListeners() {
		// it starts no listener
	}
}
