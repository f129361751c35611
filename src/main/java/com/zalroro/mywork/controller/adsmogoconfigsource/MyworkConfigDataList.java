package com.zalroro.mywork.controller.adsmogoconfigsource;

import com.zalroro.mywork.av.MyworkLayout;

/**
 * A layout's configs: the one in use, whose ad the layout shows, and a newer one kept for later.
 */
public class MyworkConfigDataList {
	private final MyworkLayout layout;
	private MyworkConfigData inUse;
	private MyworkConfigData newest;

	public MyworkConfigDataList(MyworkLayout layout) {
		this.layout = layout;
	}

	/** Puts the config in use: the layout shows its ad. */
	public synchronized void applyConfig(MyworkConfigData data) {
		inUse = data;
		newest = data;
		layout.showAd(data);
	}

	/** Keeps a newer config without showing it. */
	public synchronized void updateConfig(MyworkConfigData data) {
		newest = data;
	}

	/** How many configs are held: none before one is applied, two while a newer one waits. */
	public synchronized int size() {
		return inUse == null ? 0 : inUse == newest ? 1 : 2;
	}

	/** The newest config, or with false the one in use. */
	public synchronized MyworkConfigData getConfig(boolean latest) {
		return latest ? newest : inUse;
	}
}
