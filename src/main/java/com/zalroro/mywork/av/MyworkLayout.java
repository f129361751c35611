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
 * When it is first attached, the fast chain runs (memory, local storage, then the server in the
 * background); each time its window shows again after being hidden, the normal chain refreshes
 * the config. A layout from XML is a banner (ad type 1); one made in code may be a splash (32).
 * The app id is the manifest's MYWORK_APPID.
 */
public class MyworkLayout extends FrameLayout implements MyworkConfigInterface {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final WeakReference activityReference;
	private final MyworkConfigCenter configCenter;
	private final TaskScheduler scheduler = new TaskScheduler();
	private final ConfigSource fastSource;
	private final ConfigSource normalSource;
	private boolean loaded;
	private boolean hidden;
	final MyworkRMWebView adView;

	public MyworkLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
	}

	/** A layout made in code, of the given ad type. */
	public MyworkLayout(Context context, int adType) {
		this(context, null, adType);
	}

	private MyworkLayout(Context context, AttributeSet attrs, int adType) {
		super(context, attrs);
		activityReference = new WeakReference(context);
		configCenter = new MyworkConfigCenter(AdConfigLoader.setting(context, "MYWORK_APPID"), adType,
				Locale.getDefault().getCountry());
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
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!loaded) {
			if (configCenter.getAdType() == 32) {
				MyworkUtil.splashWaiting = true;
			}
			loaded = true;
			load(fastSource);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility != VISIBLE) {
			hidden = true;
		} else if (hidden) {
			hidden = false;
			load(normalSource);
		}
	}

	private void load(final ConfigSource source) {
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
