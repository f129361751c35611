/*
 * Posted by Notifier.showToast; cancels the shared toast once 2000 ms pass with no newer message.
 */
package com.zalroro.xiaoyixiao.util;

final class ToastCancelTask implements Runnable {
    @Override
    public void run() {
        Notifier.toast.cancel();
    }
}
