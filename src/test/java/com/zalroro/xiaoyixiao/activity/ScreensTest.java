/*
 * Drives the app's screens through Robolectric against a StandInServer that setUp starts fresh
 * before every test, together with a MainActivity built through its whole lifecycle; tearDown
 * destroys the activity before it stops the server. Tests click tab and item views. They follow
 * each started intent with next, which checks the target class and builds that activity from the
 * same intent, so each screen is reached the way a click would reach it. Titles are read from the
 * header_title view of whichever activity is under test. The checks cover tab switching and
 * fragment reuse, the double-back exit, the More and About screens, and the web page screen with
 * its loading dialog and link handling.
 */
package com.zalroro.xiaoyixiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalroro.xiaoyixiao.Host;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.util.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Its requests collection is read to count which feed paths the app fetched.
	 */
	private StandInServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		// setup() runs create, start, resume and visible, so main's tabs and views exist before
		// any test body runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	@After
	public void tearDown() {
		controller.destroy();
		server.stop();
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.header_title)).getText().toString();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call gets the next start in
	 * order; if nothing was started, intent is null and getComponent throws.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Both the More tab's rate item and About's update item must yield this exact view intent for
	 * the app's own store listing.
	 */
	private static void assertMarketPage(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.zalroro.xiaoyixiao", intent.getDataString());
	}

	@Test
	public void tabsSwitchTitleAndKeepTheirState() {
		// Waits for the listview of the tab shown first, so that tab is in place before the test
		// switches tabs.
		Host.until(() -> main.findViewById(R.id.listview) != null);
		main.findViewById(R.id.item2_lay).performClick();
		Host.until(() -> main.jokeFragment.isVisible());
		assertEquals("笑话", title(main));
		assertFalse(main.picFragment.isVisible());
		android.support.v4.app.Fragment joke = main.jokeFragment;
		// Clicking the tab that is already shown must not reset the header, so a title set by hand
		// survives the second click on item2.
		main.header.setTitle("unchanged");
		main.findViewById(R.id.item2_lay).performClick();
		assertEquals("unchanged", title(main));
		main.findViewById(R.id.item3_lay).performClick();
		Host.until(() -> main.talkFragment.isVisible());
		assertEquals("瞎聊", title(main));
		main.findViewById(R.id.item4_lay).performClick();
		Host.until(() -> main.moreFragment.isVisible());
		assertEquals("更多", title(main));
		main.findViewById(R.id.item2_lay).performClick();
		Host.until(() -> main.jokeFragment.isVisible());
		// Coming back to the joke tab must reuse the same fragment instance rather than build a
		// new one.
		assertSame(joke, main.jokeFragment);
		main.findViewById(R.id.item1_lay).performClick();
		Host.until(() -> main.picFragment.isVisible());
		assertEquals("笑图", title(main));
		// Exactly one picture-feed request across all these switches: showing the picture tab
		// again must not fetch again.
		assertEquals(1, server.requests.stream().filter(r -> r.endsWith("/open/tupian.json")).count());
	}

	@Test
	public void secondBackWithinTwoSecondsCloses() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is consumed, returning true, and it only shows the toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Sleeping 2100 ms lets the two-second window lapse, so the next press counts as a first
		// press again and only toasts; the press right after it falls inside the window and
		// finishes the activity.
		Thread.sleep(2100);
		// Clearing toasts makes the next assertion prove that a new toast was shown, not read the
		// old one again.
		ShadowToast.reset();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void moreTabOpensAboutAndTheMarketPage() {
		main.findViewById(R.id.item4_lay).performClick();
		Host.until(() -> main.moreFragment.isVisible());
		View rate = main.findViewById(R.id.item1), feedback = main.findViewById(R.id.item2);
		// Both rows are hidden, yet the clicks below show that their handlers still run.
		assertEquals(View.GONE, rate.getVisibility());
		assertEquals(View.GONE, feedback.getVisibility());
		assertEquals("关于应用", Host.texts(main.findViewById(R.id.item3)).get(0));
		rate.performClick();
		assertMarketPage(shadowOf(main).getNextStartedActivity());
		feedback.performClick();
		assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.item4).performClick();
		assertMarketPage(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.item3).performClick();
		assertEquals("关于应用", title(next(main, AboutAppActivity.class)));
	}

	@Test
	public void aboutShowsTheVersionAndOpensUpdateThanksAndDisclaimer() throws Exception {
		AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
		assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
		// With activity checks on, starting an intent that no activity resolves throws
		// ActivityNotFoundException. The update item then shows the toast instead, and it opens
		// the store only after one is registered below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about.findViewById(R.id.item1).performClick();
		assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
		// A store activity registered for exactly the market intent lets the second click on item1
		// resolve.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store.app";
		store.activityInfo.name = "store.app.Details";
		shadowOf(about.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalroro.xiaoyixiao")), store);
		about.findViewById(R.id.item1).performClick();
		assertMarketPage(shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.item2).performClick();
		assertEquals("特别鸣谢", title(next(about, SpecialThankActivity.class)));
		about.findViewById(R.id.item3).performClick();
		LoadUrlActivity page = next(about, LoadUrlActivity.class);
		assertEquals("免责声明", title(page));
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The disclaimer page loads from the bundled asset, and the asset itself must contain the
		// title text.
		assertEquals("file:///android_asset/mianze.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream in = page.getAssets().open("mianze.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("免责声明"));
		}
	}

	@Test
	public void loadUrlPageShowsLoadingKeepsLinksAndGoesBack() {
		// Builds the page directly with the title and url extras, skipping the About screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadUrlActivity.class)
				.putExtra("title", "免责声明").putExtra("url", "file:///android_asset/mianze.html");
		LoadUrlActivity page = Robolectric.buildActivity(LoadUrlActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client callbacks are called by hand because Robolectric's WebView does not load
		// pages; onPageStarted must show the LoadingDialog and onPageFinished must hide it.
		client.onPageStarted(web, "file:///android_asset/mianze.html", null);
		LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("加载中...", ((TextView) loading.findViewById(R.id.loading_text)).getText().toString());
		client.onPageFinished(web, "file:///android_asset/mianze.html");
		assertFalse(loading.isShowing());
		// True means the client handles the link itself, loading it into the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://www.laifudao.com/"));
		assertEquals("http://www.laifudao.com/", shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.back_btn).performClick();
		assertTrue(page.isFinishing());
	}
}
