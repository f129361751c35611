/*
 * Loads a stored config through AdConfigLoader for the current Activity and always hands on to the
 * next source synchronously. On a hit it attaches local info, applies the data and caches it under
 * app id + ad type + country code before calling the next source. A later source can then replace
 * the stored config. Unlike the fast variant it sets no flags, starts no timer and schedules no
 * task.
 */
package com.zalroro.mywork.controller.adsmogoconfigsource.normal;

import android.app.Activity;

import com.zalroro.mywork.av.AdConfigLoader;
import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigSource;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.util.L;

import java.lang.ref.WeakReference;

public final class RomSourceNormal extends ConfigSource {

	public RomSourceNormal(MyworkConfigInterface adsMogoConfigInterface) {
		super(adsMogoConfigInterface);
	}

	@Override
	public void refreshConfig() {
		if (this.configInterface == null) {
			L.i("AdsMOGO SDK",
					"MyworkConfigRomSourceNormal refreshConfig adsMogoConfigInterface is null");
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
					"MyworkConfigRomSourceNormal refreshConfig adsMogoConfigDataList is null");
			return;
		}

		// If the Activity reference is missing or collected, the refresh stops here and the chain
		// does not continue.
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

		// All handling sits inside this check: without a next source, the loaded config is neither
		// applied nor cached.
		if (this.nextSource != null) {
			if (myworkConfigData == null) {
				L.i("AdsMOGO SDK", "rom is null");
				this.nextSource.refreshConfig();
			} else {
				L.i("AdsMOGO SDK", "rom is no null");
				myworkConfigData.setLocalInfo(AdConfigLoader
						.loadLocalInfo(activity));

				myworkConfigCenter.adsMogoConfigDataList
						.applyConfig(myworkConfigData);

				MyworkConfigCenter.configCache.put(appId + adType
						+ countryCode, myworkConfigData);

				this.nextSource.refreshConfig();
			}

		}

	}
}
