/*
 * Forwards connectivity-change broadcasts to the network controller it was built with.
 */
package com.zalroro.mywork.mriad.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalroro.mywork.mriad.controller.MyworkNetworkController;

/**
 * Tells the network controller when connectivity changes.
 */
public class MyworkNetworkBroadcastReceiver extends BroadcastReceiver {
	private final MyworkNetworkController controller;

	public MyworkNetworkBroadcastReceiver(MyworkNetworkController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored, and a null action also fails
		// this check, so only CONNECTIVITY_ACTION reaches the controller.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			controller.onConnectionChanged();
		}
	}
}
