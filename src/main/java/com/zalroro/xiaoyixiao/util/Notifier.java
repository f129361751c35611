/*
 * Static helpers that keep one reusable toast and at most one loading dialog for all callers. Each
 * showToast restarts a 2000 ms timer whose task cancels the toast. The loading dialog is closed
 * either directly or through its cancel listener.
 */
package com.zalroro.xiaoyixiao.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class Notifier {

    static Toast toast;
    private static Handler handler = new Handler();
    private static Runnable hideToastTask = new ToastCancelTask();
    private static LoadingDialog loadingDialog;
    
    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    
    public static void showToast(Context context, String text) {
        // Dropping the pending cancel gives each new text a full 2000 ms: calls at 0 and 1500 ms
        // hide the toast at 3500 ms.
        handler.removeCallbacks(hideToastTask);
        if (toast != null) {
            toast.setText(text);
        } else {
            // Only the first call's context is used; later calls reuse this toast.
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideToastTask, 2000);
        toast.show();
    }

    public static void showLoading(Context context, String message) {
        // While a dialog is held, another call does nothing, not even update the message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new LoadingCancelListener());
            loadingDialog.setMessage(message);
        }
    }
}
