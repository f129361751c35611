/*
 * Looks up the shared memory cache under app id + ad type + country code and applies a hit,
 * passing the refresh to the next source on a miss. Unlike the fast variant it keeps its next
 * source after a hit. Every refresh therefore repeats the lookup, and a hit never reaches the next
 * source.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.normal;

import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigSource;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.util.L;

public final class RamSourceNormal extends ConfigSource {
	public RamSourceNormal(MyworkConfigInterface adsMogoConfigInterface) {
		super(adsMogoConfigInterface);
	}

	@Override
	public void refreshConfig() {
		if (this.configInterface == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigRamSourceNormal refreshConfig adsMogoLayout is null");
			return;
		}

		MyworkConfigCenter myworkConfigCenter = this.configInterface
				.getMyworkConfigCenter();
		if(myworkConfigCenter==null){
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		MyworkConfigData myworkConfigData = null;
		// An empty cache skips the lookup and counts as a miss.
		if (MyworkConfigCenter.configCache.size() > 0) {
			String appId = myworkConfigCenter.getAppid();
			int adType = myworkConfigCenter.getAdType();
			String countryCode = myworkConfigCenter
					.getCountryCode();
			myworkConfigData = MyworkConfigCenter.configCache
					.get(appId + adType + countryCode);
		}

		if (myworkConfigData == null) {
			L.i("AdsMOGO SDK", "ram is null");
			if (this.nextSource != null) {
				this.nextSource.refreshConfig();
			}
		} else {
			L.i("AdsMOGO SDK", "ram is no null");
			// A hit with no config list is neither applied nor passed on.
			if (myworkConfigCenter.adsMogoConfigDataList != null) {
				myworkConfigCenter.adsMogoConfigDataList
						.applyConfig(myworkConfigData);
			}
		}

	}

}
