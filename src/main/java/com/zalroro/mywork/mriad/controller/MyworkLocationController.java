package com.zalroro.mywork.mriad.controller;

import android.content.Context;
import android.location.LocationManager;

import com.zalroro.mywork.mriad.view.MyworkRMWebView;

/**
 * Location for the ad page.
 */
public class MyworkLocationController extends MyworkController {

	public MyworkLocationController(MyworkRMWebView view, Context context) {
		super(view, context);
	}

	/** Whether the device has a location provider switched on. */
	public boolean allowLocationServices() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && !lm.getProviders(true).isEmpty();
	}

	@Override
	public void stopAllListeners() {
		// it starts no listener
	}
}
