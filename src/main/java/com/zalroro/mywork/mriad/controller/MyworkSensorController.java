/*
 * Relays accelerometer-based tilt and heading from an AccelListener to an ad web view. The start
 * and stop methods only forward to the listener, which is built with this controller and receives
 * it for callbacks. onTilt and onHeadingChange store or convert the values and inject a change
 * event into the page's JavaScript. getTilt and getHeading answer direct queries from the page.
 */
package com.zalroro.mywork.mriad.controller;

import android.content.Context;

import com.zalroro.mywork.mriad.listeners.AccelListener;
import com.zalroro.mywork.mriad.view.MyworkRMWebView;
import com.zalroro.mywork.util.L;

public class MyworkSensorController extends MyworkController
{

   //------------------------------------------------------------
	//    Data
	//------------------------------------------------------------

	private AccelListener accelListener;
	/**
	 * Holds the last reading passed to onTilt; all three stay zero until the first callback.
	 */
	private float tiltX = 0, tiltY = 0, tiltZ = 0;

	//------------------------------------------------------------
	//    Methods
	//------------------------------------------------------------

	public MyworkSensorController(MyworkRMWebView view, Context context)
	{
		super(view, context);

		accelListener = new AccelListener(context, this);
	}

	public float getHeading()
	{
		L.d("AdsMOGO SDK", "MyworkSensorController getHeading: " + accelListener.getHeading());

		return accelListener.getHeading();
	}

	public String getTilt()
	{
		// Builds a JavaScript object literal whose values are quoted strings, so a reading of 0.5
		// on x becomes x : "0.5".
		String tilt = "{ x : \"" + tiltX + "\", y : \"" + tiltY + "\", z : \"" + tiltZ + "\"}";

		L.d("AdsMOGO SDK", "MyworkSensorController getTilt: " + tilt);

		return tilt;
	}

	public void startTiltListener()
	{
		accelListener.startTrackingTilt();
	}

	public void stopTiltListener()
	{
		accelListener.stopTrackingTilt();
	}

	public void startHeadingListener()
	{
		accelListener.startTrackingHeading();
	}

	public void stopHeadingListener()
	{
		accelListener.stopTrackingHeading();
	}

	public void startShakeListener()
	{
		accelListener.startTrackingShake();
	}

	public void stopShakeListener()
	{
		accelListener.stopTrackingShake();
	}

	@Override
	public void stopAllListeners()
	{
		accelListener.stopAllListeners();
	}

	public void onTilt(float x, float y, float z)
	{
		this.tiltX = x;
		this.tiltY = y;
		this.tiltZ = z;

		String injection = "window.mogoview.fireChangeEvent({ tilt: " + getTilt() + "})";

		L.d("AdsMOGO SDK", "MyworkSensorController onTilt:" + injection);

		view.injectJavaScript(injection);
	}

	/**
	 * Converts the heading from radians before injecting it; for example, a heading of 1.0 gives
	 * about 57.3 degrees and is sent as 57.
	 */
	public void onHeadingChange(float heading)
	{
		// radians to whole degrees, truncated
		String injection = "window.mogoview.fireChangeEvent({ heading: " + (int)(heading * (180 / Math.PI)) + "});";

		L.d("AdsMOGO SDK", "MyworkSensorController onHeadingChange:" + injection);

		view.injectJavaScript(injection);
	}

	public void onShake()
	{
	}
}
