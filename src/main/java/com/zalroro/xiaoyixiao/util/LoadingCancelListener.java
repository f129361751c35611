/*
 * When the user cancels the loading dialog, this tells Notifier to dismiss it and drop its
 * reference, so the next showLoading call builds a new dialog.
 */
package com.zalroro.xiaoyixiao.util;

import android.content.DialogInterface;

final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        Notifier.dismissLoading();
    }
}
