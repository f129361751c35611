/*
 * Loads a stored config through AdConfigLoader for the current Activity. On a hit it sets
 * MyworkUtil.romConfigLoaded, attaches local info, applies the data and writes it to the memory
 * cache. It then queues the next source on the interface's TaskScheduler, so a later source still
 * refreshes after the stored config is shown. On a miss it clears romConfigLoaded and calls the
 * next source right away.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.fast;

import android.app.Activity;

import com.zalroro.mywork.av.AdConfigLoader;
import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigSource;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.util.L;
import com.zalroro.mywork.util.MyworkUtil;
import com.zalroro.mywork.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class RomSourceFast extends ConfigSource {
	/**
	 * Made only when a splash config is applied. CancelTimerTask cancels it after one run, so it
	 * carries a single scheduled task.
	 */
	Timer timer;
	private TimerTask timerTask = null;

	public RomSourceFast(MyworkConfigInterface adsMogoConfigInterface) {
		super(adsMogoConfigInterface);
	}

	@Override
	public void refreshConfig() {
		if (this.configInterface == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigRomSourceFast refreshConfig adsMogoConfigInterface is null");
			return;
		}

		MyworkConfigCenter myworkConfigCenter = this.configInterface
				.getMyworkConfigCenter();
		
		if (myworkConfigCenter==null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		
		if (myworkConfigCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigRomSourceFast refreshConfig adsMogoConfigDataList is null");
			return;
		}

		// The Activity is held weakly; if it has been collected, the refresh stops without
		// continuing the chain.
		WeakReference weakReference = this.configInterface
				.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}

		Activity activity = (Activity) weakReference.get();
		if (activity == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}
		

		String appId = myworkConfigCenter.getAppid();
		int adType = myworkConfigCenter.getAdType();
		String countryCode = myworkConfigCenter.getCountryCode();

		MyworkConfigData myworkConfigData = AdConfigLoader.loadConfig(
				activity, appId, "" + adType, countryCode);

		// A miss falls through synchronously on the calling thread.
		if (myworkConfigData == null) {
			L.i("AdsMOGO SDK", "rom is null");
			MyworkUtil.romConfigLoaded = false;
			if (this.nextSource != null) {
				this.nextSource.refreshConfig();
			}
		} else {
			MyworkUtil.romConfigLoaded = true;
			if (myworkConfigCenter.getAdType() == 32) {
				// splash: close the waiting window after one second
				timer = new Timer();
				timerTask = new CancelTimerTask(this);
				// After 1000 ms, CancelTimerTask clears splashWaiting, which ServiceSourceFast
				// checks when choosing updateConfig over applyConfig.
				timer.schedule(timerTask, 1000L);
			}
			L.i("AdsMOGO SDK", "rom not is null");
			myworkConfigData.setLocalInfo(AdConfigLoader
					.loadLocalInfo(activity));

			myworkConfigCenter.adsMogoConfigDataList
					.applyConfig(myworkConfigData);

			// This cache key matches the one RamSourceFast reads, so the next memory lookup hits.
			MyworkConfigCenter.configCache.put(appId + adType
					+ countryCode, myworkConfigData);

			TaskScheduler scheduler = this.configInterface
					.getScheduler();
			if (scheduler != null) {
				// With zero delay the next source is queued rather than called inline, so this
				// call returns before it runs.
				scheduler.schedule(new RefreshRunnable(this), 0L,
						TimeUnit.SECONDS);
			}
		}

	}

}
