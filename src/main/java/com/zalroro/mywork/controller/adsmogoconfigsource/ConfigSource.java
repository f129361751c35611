package com.zalroro.mywork.controller.adsmogoconfigsource;

import com.zalroro.mywork.itl.MyworkConfigInterface;

/**
 * One stage of a config chain: memory, local storage or the config server. A stage that can't
 * serve the config hands the work to nextSource.
 */
public abstract class ConfigSource {
	public MyworkConfigInterface configInterface;
	public ConfigSource nextSource;

	public ConfigSource(MyworkConfigInterface configInterface) {
		this.configInterface = configInterface;
	}

	public abstract void refreshConfig();
}
