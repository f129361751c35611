/*
 * Serves a config from the shared in-memory cache MyworkConfigCenter.configCache. It builds the
 * key from the center's app id, ad type and country code. On a hit it applies the cached data; on
 * a miss it passes the refresh to the next source in the chain.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.fast;

import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigSource;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.util.L;

public final class RamSourceFast extends ConfigSource {

	public RamSourceFast(MyworkConfigInterface adsMogoConfigInterface) {
		super(adsMogoConfigInterface);
	}

	@Override
	public void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigRamSourceFast refreshConfig adsMogoLayout is null");
			return;
		}

		MyworkConfigCenter myworkConfigCenter = this.configInterface
				.getMyworkConfigCenter();
		
		if (myworkConfigCenter==null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		
		MyworkConfigData myworkConfigData = null;
		// The key is plain concatenation: app id "a1", ad type 32 and country "xx" give "a1" + 32
		// + "xx" = "a132xx". The other sources write under the same key.
		if (MyworkConfigCenter.configCache.size() > 0) {
			L.i("AdsMOGO SDK", "ramConfig size > 0");
			String appId = myworkConfigCenter
					.getAppid();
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
			L.i("AdsMOGO SDK", "ram is not null");
			if (myworkConfigCenter.adsMogoConfigDataList != null) {
				myworkConfigCenter.adsMogoConfigDataList
						.applyConfig(myworkConfigData);
				// Dropping the next source means later refreshes on this object stop at memory and
				// never reach that source.
				this.nextSource = null;
			}
		}
	}

}
