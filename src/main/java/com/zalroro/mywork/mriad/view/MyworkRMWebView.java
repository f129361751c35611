package com.zalroro.mywork.mriad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalroro.mywork.mriad.controller.MyworkUtilityController;

/**
 * The rich-media ad view: a WebView whose page reaches the app through MyworkUtilityController
 * and the controllers it adds, and hears back through window.mogoview's events.
 */
public class MyworkRMWebView extends android.webkit.WebView {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final MyworkUtilityController utilityController;

	public MyworkRMWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		utilityController = new MyworkUtilityController(this, context);
		addJavascriptInterface(utilityController, "ADSMOGOUtilityControllerBridge");
	}

	/** Runs the script in the page, on the main thread whichever thread calls. */
	public void injectJavaScript(final String script) {
		MAIN.post(new Runnable() {
			public void run() {
				loadUrl("javascript:" + script);
			}
		});
	}

	/** Tells the page that the action it asked for failed. */
	public void raiseError(String message, String action) {
		injectJavaScript("window.mogoview.fireErrorEvent(\"" + message + "\", \"" + action + "\");");
	}

	/** The page and its ad are ready: the page gets its starting state. */
	public void onRmAndAdRead(boolean viewable) {
		utilityController.init(getResources().getDisplayMetrics().density, "inline", viewable);
	}
}
