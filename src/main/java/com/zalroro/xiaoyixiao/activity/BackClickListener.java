/*
 * Click listener that closes the LoadUrlActivity it was built with, used for that screen's back
 * button.
 */
package com.zalroro.xiaoyixiao.activity;

import android.view.View;

/**
 * 返回键monitor
 */
final class BackClickListener implements android.view.View.OnClickListener {

    final LoadUrlActivity activity;

    /**
     * @param loadUrlActivity
     */
    BackClickListener(LoadUrlActivity loadUrlActivity) {
        activity = loadUrlActivity;
    }

    @Override
    public final void onClick(View arg0) {
        activity.finish();
    }
}
