/*
 * Ends the splash wait by clearing MyworkUtil.splashWaiting, then cancels the owner's timer so it
 * runs nothing further.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.fast;

import com.zalroro.mywork.util.MyworkUtil;

import java.util.TimerTask;

final class CancelTimerTask extends TimerTask {
	private RomSourceFast owner;

	CancelTimerTask(RomSourceFast owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MyworkUtil.splashWaiting = false;
		owner.timer.cancel();
	}

}
