/*
 * Reports the device's connection type to an ad web view and pushes updates to its JavaScript when
 * connectivity changes. getNetwork reads the active network from the system ConnectivityManager
 * and maps it to a short string. Listening is reference counted: the first startNetworkListener
 * registers a broadcast receiver for connectivity changes, each stop call undoes one start, and
 * the receiver is dropped when the count returns to zero. onConnectionChanged injects the current
 * type into the page.
 */
package com.zalroro.mywork.mriad.controller;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.zalroro.mywork.mriad.util.MyworkNetworkBroadcastReceiver;
import com.zalroro.mywork.mriad.view.MyworkRMWebView;
import com.zalroro.mywork.util.L;

public class MyworkNetworkController extends MyworkController
{

   //------------------------------------------------------------
	//    Data
	//------------------------------------------------------------

	private ConnectivityManager connectivityManager;
	private MyworkNetworkBroadcastReceiver receiver;
	private IntentFilter intentFilter;
	/**
	 * Number of outstanding startNetworkListener calls; the receiver stays registered only while
	 * this is above zero.
	 */
	private int listenerCount;

   //------------------------------------------------------------
	//    Methods
	//------------------------------------------------------------

	public MyworkNetworkController(MyworkRMWebView view, Context context)
	{
		super(view, context);

		connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Returns "offline" when there is no active network or it is disconnected, and "cell" or
	 * "wifi" for those types. It returns "unknown" for an unknown state and for a connected
	 * network of any other type.
	 */
	public String getNetwork()
	{
		String type = "unknown";

		NetworkInfo network = connectivityManager.getActiveNetworkInfo();

		if (network != null)
		{
			State state = network.getState();

			switch(state)
			{
			case UNKNOWN:
				type = "unknown";
				break;
			case DISCONNECTED:
				type = "offline";
				break;
			default:
				int networkType = network.getType();
				if (networkType == ConnectivityManager.TYPE_MOBILE)
				{
					type = "cell";
				}
				else if (networkType == ConnectivityManager.TYPE_WIFI)
				{
					type = "wifi";
				}
			}
		}
		else
		{
			type = "offline";
		}

		L.d("AdsMOGO SDK", "MyworkNetworkController getNetwork: " + type);

		return type;
	}

	@Override
	public void stopAllListeners()
	{
		// Zeroing the count here means the next startNetworkListener registers a new receiver,
		// however many starts were made before.
		listenerCount = 0;
		try {
			this.context.unregisterReceiver(this.receiver);
		}catch(Exception ex){
			// the receiver may not be registered
		}
	}

	public void startNetworkListener()
	{
		if (listenerCount == 0)
		{
			receiver = new MyworkNetworkBroadcastReceiver(this);
			intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(receiver, intentFilter);
		}

		listenerCount++;
	}

	public void stopNetworkListener()
	{
		listenerCount--;

		if (listenerCount == 0)
		{
			context.unregisterReceiver(receiver);
			receiver = null;
			intentFilter = null;
		}
	}

	public void onConnectionChanged()
	{
		String injection = "window.mogoview.fireChangeEvent({ network: '" + getNetwork() + "'});";

		L.d("AdsMOGO SDK", "MyworkNetworkController onConnectionChanged" + injection);

		view.injectJavaScript(injection);
	}
}
