/*
 * Fetches a config through ConfigFetcher, passing the timestamp of the config currently held. A
 * fetched config gets local info and is written to the memory cache. It is then either merged with
 * updateConfig or applied with applyConfig. A failed fetch falls through to the next source only
 * when no config is held yet.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.fast;

import android.app.Activity;

import com.zalroro.mywork.av.AdConfigLoader;
import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigFetcher;
import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigSource;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.model.obj.Extra;
import com.zalroro.mywork.util.L;
import com.zalroro.mywork.util.MyworkUtil;

public final class ServiceSourceFast extends ConfigSource {

	public ServiceSourceFast(MyworkConfigInterface adsMogoConfigInterface) {
		super(adsMogoConfigInterface);
	}

	@Override
	public void refreshConfig() {
		if (this.configInterface == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigServiceSource refreshConfig adsMogoConfigInterface is null");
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
					"MyworkConfigServiceSource refreshConfig configList is null");
			return;
		}

		String timeStamp = "";
		// The timestamp comes from the list's current config and keeps its initial value when the
		// list is empty or has no extra.
		if (myworkConfigCenter.adsMogoConfigDataList.size() > 0) {
			Extra extra = myworkConfigCenter.adsMogoConfigDataList
					.getConfig(false).getExtra();
			if (extra != null) {
				timeStamp = extra.timestamp;
			}
		}
		// Ad type 32 always sends "0", whatever config is held.
		if (myworkConfigCenter.getAdType() == 32) {
			timeStamp = "0";
		}

		L.i("AdsMOGO SDK",
				"Config timeStamp is :" + timeStamp);
		ConfigFetcher configFetcher = new ConfigFetcher(this.configInterface,
				timeStamp);
		MyworkConfigData myworkConfigData = configFetcher.fetch();
		if (myworkConfigData != null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigCallService configData is not null");
			String appId = myworkConfigCenter.getAppid();
			int adType = myworkConfigCenter.getAdType();
			String countryCode = myworkConfigCenter
					.getCountryCode();
			myworkConfigData.setLocalInfo(AdConfigLoader
					.loadLocalInfo((Activity) this.configInterface
							.getActivityReference().get()));

			MyworkConfigCenter.configCache.put(appId + adType
					+ countryCode, myworkConfigData);
			// updateConfig is used only while splashWaiting is still set and the list already
			// holds data. splashWaiting is cleared by CancelTimerTask one second after
			// RomSourceFast applies a type-32 config; otherwise applyConfig is used.
			if (myworkConfigCenter.getAdType() == 32 && MyworkUtil.splashWaiting
					&& myworkConfigCenter.adsMogoConfigDataList
							.size() != 0) {
				L.d("AdsMOGO SDK",
						"splash getinfo the service");
				myworkConfigCenter.adsMogoConfigDataList
						.updateConfig(myworkConfigData);
			} else {
				L.d("AdsMOGO SDK",
						"splash getinfo the rom");
				myworkConfigCenter.adsMogoConfigDataList
						.applyConfig(myworkConfigData);
			}

		} else {
			L.i("AdsMOGO SDK",
					"MyworkConfigCallService configData is null");
			// With a config already held, a failed fetch keeps it and the chain stops here.
			if (myworkConfigCenter.adsMogoConfigDataList
					.size() <= 0 && this.nextSource != null) {
				this.nextSource.refreshConfig();
			}
		}

	}
}
