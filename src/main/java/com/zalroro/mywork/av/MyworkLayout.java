package com.zalroro.mywork.av;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalroro.mywork.controller.adsmogoconfigsource.ConfigSource;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigDataList;
import com.zalroro.mywork.controller.adsmogoconfigsource.fast.RamSourceFast;
import com.zalroro.mywork.controller.adsmogoconfigsource.fast.RomSourceFast;
import com.zalroro.mywork.controller.adsmogoconfigsource.fast.ServiceSourceFast;
import com.zalroro.mywork.controller.adsmogoconfigsource.normal.RamSourceNormal;
import com.zalroro.mywork.controller.adsmogoconfigsource.normal.RomSourceNormal;
import com.zalroro.mywork.controller.adsmogoconfigsource.normal.ServiceSourceNormal;
import com.zalroro.mywork.itl.MyworkConfigInterface;
import com.zalroro.mywork.mriad.view.MyworkRMWebView;
import com.zalroro.mywork.util.MyworkUtil;
import com.zalroro.mywork.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The ad layout: it loads its config on its own scheduler thread and shows the config's ad page.
 * The first time it shows, the fast chain runs (memory, local storage, then the server in the
 * background); each later time it shows again, the normal chain refreshes the config. Its ad type
 * is the layout attribute adType (1, a banner, by default; 32 is a splash). The app id is the
 * manifest's MYWORK_APPID.
 */
public class MyworkLayout extends FrameLayout implements MyworkConfigInterface {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final WeakReference activityReference;
	private final MyworkConfigCenter configCenter;
	private final TaskScheduler scheduler = new TaskScheduler();
	private final ConfigSource fastSource;
	private final ConfigSource normalSource;
	private boolean loaded;
	final MyworkRMWebView adView;

	public MyworkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activityReference = new WeakReference(context);
		configCenter = new MyworkConfigCenter(AdConfigLoader.setting(context, "MYWORK_APPID"),
				attrs == null ? 1 : attrs.getAttributeIntValue(null, "adType", 1), Locale.getDefault().getCountry());
		configCenter.adsMogoConfigDataList = new MyworkConfigDataList(this);
		fastSource = chain(new RamSourceFast(this), new RomSourceFast(this), new ServiceSourceFast(this));
		normalSource = chain(new RamSourceNormal(this), new RomSourceNormal(this), new ServiceSourceNormal(this));
		adView = new MyworkRMWebView(context);
		addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private static ConfigSource chain(ConfigSource ram, ConfigSource rom, ConfigSource service) {
		ram.nextSource = rom;
		rom.nextSource = service;
		return ram;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility != VISIBLE) {
			return;
		}
		final ConfigSource source = loaded ? normalSource : fastSource;
		if (!loaded && configCenter.getAdType() == 32) {
			MyworkUtil.splashWaiting = true;
		}
		loaded = true;
		scheduler.schedule(new Runnable() {
			public void run() {
				source.refreshConfig();
			}
		}, 0L, TimeUnit.SECONDS);
	}

	/** Shows the config's ad page; any thread may call it. */
	public void showAd(final MyworkConfigData data) {
		MAIN.post(new Runnable() {
			public void run() {
				adView.loadUrl(data.getAdUrl());
			}
		});
	}

	@Override
	public MyworkConfigCenter getMyworkConfigCenter() {
		return configCenter;
	}

	@Override
	public WeakReference getActivityReference() {
		return activityReference;
	}

	@Override
	public TaskScheduler getScheduler() {
		return scheduler;
	}

	/** Stops this layout's scheduler thread. */
	public void clearThread() {
		scheduler.shutdown();
	}

	/** Drops the state shared across layouts: the configs in memory and the splash flags. */
	public static void clear() {
		MyworkConfigCenter.configCache.clear();
		MyworkUtil.splashWaiting = false;
		MyworkUtil.romConfigLoaded = false;
	}
}
