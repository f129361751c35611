/*
 * Web client for LoadUrlActivity that shows a loading indicator when a page starts and dismisses
 * it when the page finishes, through the static Notifier helpers.
 */
package com.zalroro.xiaoyixiao.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalroro.xiaoyixiao.util.Notifier;

/**
 * 加载url的监听器
 */
final class LoadUrlWebClient extends WebViewClient {
    final LoadUrlActivity activity;

    /**
     * @param loadUrlActivity
     */
    LoadUrlWebClient(LoadUrlActivity loadUrlActivity) {
        activity = loadUrlActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Notifier.dismissLoading();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Notifier.showLoading(activity, "加载中...");
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads every clicked link in the same WebView and returns true, so the system never hands
        // the URL to another app.
        view.loadUrl(url);
        return true;
    }
}
