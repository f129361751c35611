/*
 * Forwards a refresh to the owner's next source, read when this runs rather than when it is made;
 * does nothing when that source is null.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.fast;

import com.zalroro.mywork.util.L;

final class RefreshRunnable implements Runnable {
	private RomSourceFast owner;

	public RefreshRunnable(RomSourceFast owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		L.i("AdsMOGO SDK",
				"Runnable call service");
		if (this.owner.nextSource != null) {
			this.owner.nextSource.refreshConfig();
		}
	}

}
