/*
 * Fetches a config through ConfigFetcher, sending the timestamp of the config currently held. A
 * fetched config gets local info, is cached under app id + ad type + country code, and is always
 * merged with updateConfig. A failed fetch reaches the next source only when no config is held
 * yet.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.normal;

import android.app.Activity;

import com.zalroro.mywork.av.AdConfigLoader;
import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigFetcher;
import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigSource;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.model.obj.Extra;
import com.zalroro.mywork.util.L;

public final class ServiceSourceNormal extends ConfigSource {

	public ServiceSourceNormal(MyworkConfigInterface adsMogoConfigInterface) {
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
		
		if(myworkConfigCenter==null){
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (myworkConfigCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigServiceSource refreshConfig configList is null");
			return;
		}

		String timeStamp = "";
		// The timestamp keeps its initial value when the list is empty or its current config has
		// no extra; unlike the fast variant, no ad type forces it.
		if (myworkConfigCenter.adsMogoConfigDataList.size() > 0) {
			Extra extra = myworkConfigCenter.adsMogoConfigDataList
					.getConfig(false).getExtra();
			if (extra != null) {
				timeStamp = extra.timestamp;
			}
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

			// Caching before updateConfig lets the next memory lookup with the same key return
			// this fetch.
			MyworkConfigCenter.configCache.put(appId + adType
					+ countryCode, myworkConfigData);

			myworkConfigCenter.adsMogoConfigDataList
					.updateConfig(myworkConfigData);
		} else {
			L.i("AdsMOGO SDK",
					"MyworkConfigCallService configData is null");
			// A held config survives a failed fetch, and the chain stops here.
			if (myworkConfigCenter.adsMogoConfigDataList
					.size() <= 0 && this.nextSource != null) {
				this.nextSource.refreshConfig();
			}
		}
	}

}
