package com.zalroro.mywork.util;

import android.content.DialogInterface;

/**
 * A button of the SDK check dialog: closes it.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
