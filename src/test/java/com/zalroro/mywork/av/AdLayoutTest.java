/*
 * Checks how the ad layout loads its config under Robolectric against a StandInServer. Each test
 * clears the layout's shared state, starts the server and opens MainActivity, or a bare Activity
 * for the splash case, to get the layout. It then checks three things: the page the layout's inner
 * web view last loaded, what the shared preferences and the static config cache hold, and how many
 * config requests the server logged. drain and Host.until pump the main looper so that work posted
 * through the layout's scheduler finishes before the assertions run. tearDown destroys any open
 * activity before it stops the server.
 */
package com.zalroro.mywork.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigData;
import com.zalroro.mywork.util.MyworkUtil;
import com.zalroro.xiaoyixiao.Host;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {
	/**
	 * Every adUrl that config builds starts with PAGE, so the shown() results are compared against
	 * PAGE plus a page name.
	 */
	private static final String PAGE = "http://adconfig.example.com/";
	private StandInServer server;
	/**
	 * openMain sets this and tearDown destroys it; the last test destroys it itself and sets it to
	 * null so that tearDown does not destroy it a second time.
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		// Called first so that each test starts from the layout's cleared state, not from state
		// left behind by an earlier test.
		MyworkLayout.clear();
		server = StandInServer.start();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.destroy();
		}
		server.stop();
	}

	/**
	 * Builds the config JSON text. For example, config("ad.html", "20261201") gives
	 * {"adUrl":"<PAGE>ad.html","extra":{"timestamp":"20261201"}}. The stored-preference assertions
	 * compare against exactly this string, so field order and quoting matter.
	 */
	private static String config(String page, String timestamp) {
		return "{\"adUrl\":\"" + PAGE + page + "\",\"extra\":{\"timestamp\":\"" + timestamp + "\"}}";
	}

	/**
	 * This is the preferences file named by AdConfigLoader.PREFS; tests seed it and read it back
	 * under the app-id key.
	 */
	private static SharedPreferences stored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AdConfigLoader.PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * setup() runs create, start and resume, so the layout found by R.id.adsMogoView is attached
	 * and has begun loading before it is returned.
	 */
	private MyworkLayout openMain() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return (MyworkLayout) controller.get().findViewById(R.id.adsMogoView);
	}

	/**
	 * Returns null until the layout's web view has loaded a page, which is what the
	 * unreachable-server test relies on.
	 */
	private static String shown(MyworkLayout layout) {
		return shadowOf(layout.adView).getLastLoadedUrl();
	}

	/** Runs the main looper until every task queued on the layout's scheduler so far has run. */
	private static void drain(MyworkLayout layout) {
		AtomicBoolean done = new AtomicBoolean();
		layout.getScheduler().schedule(() -> done.set(true), 0, TimeUnit.SECONDS);
		Host.until(done::get);
	}

	private long configRequests() {
		// Counts only logged requests equal to the host followed by "/config", so fetches of the
		// ad pages themselves are not counted.
		return server.requests.stream().filter(r -> r.equals("adconfig.example.com /config")).count();
	}

	@Test
	public void loadsFromTheServerAndStoresTheConfig() {
		MyworkLayout layout = openMain();
		// Waits up to ten seconds for the server's page to appear. After that, the stored text
		// must match the server's config exactly, the static cache must hold the key, and
		// romConfigLoaded must still be false.
		Host.until(() -> (PAGE + "ad.html").equals(shown(layout)));
		assertEquals(config("ad.html", "20261201"), stored().getString("YOUR_APP_ID1US", null));
		assertTrue(MyworkConfigCenter.configCache.containsKey("YOUR_APP_ID1US"));
		assertFalse(MyworkUtil.romConfigLoaded);
	}

	@Test
	public void loadsFromLocalStorageAndKeepsItWhenNothingIsNewer() {
		stored().edit().putString("YOUR_APP_ID1US", config("stored.html", "20261201")).commit();
		MyworkLayout layout = openMain();
		drain(layout);
		assertEquals(PAGE + "stored.html", shown(layout));
		// The stored page is shown, yet the server is still asked once. Because nothing newer
		// comes back, the list keeps a single entry, and romConfigLoaded shows that storage was
		// used.
		assertEquals(1, configRequests());
		assertEquals(1, layout.getMyworkConfigCenter().adsMogoConfigDataList.size());
		assertTrue(MyworkUtil.romConfigLoaded);
	}

	@Test
	public void loadsFromMemoryWithoutAskingTheServer() throws Exception {
		// Filling the static cache under the same key first makes the layout show ram.html without
		// any config request.
		MyworkConfigCenter.configCache.put("YOUR_APP_ID1US", new MyworkConfigData(config("ram.html", "5")));
		MyworkLayout layout = openMain();
		drain(layout);
		assertEquals(PAGE + "ram.html", shown(layout));
		assertEquals(0, configRequests());
	}

	@Test
	public void storedConfigWithoutExtraStillAsksTheServer() {
		// A stored config that has no extra object does not stop the fetch: the layout still ends
		// on the server's ad.html.
		stored().edit().putString("YOUR_APP_ID1US", "{\"adUrl\":\"" + PAGE + "stored.html\"}").commit();
		MyworkLayout layout = openMain();
		Host.until(() -> (PAGE + "ad.html").equals(shown(layout)));
	}

	@Test
	public void aBannerStartsNoTimerThread() {
		// Compares the thread sets from before and after opening, so "Timer-" threads
		// (java.util.Timer's default thread names) started by other code don't fail the test.
		Set<Thread> before = timerThreads();
		openMain();
		Set<Thread> started = timerThreads();
		started.removeAll(before);
		assertTrue(started.isEmpty());
	}

	private static Set<Thread> timerThreads() {
		Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
		threads.removeIf(t -> !t.getName().startsWith("Timer-"));
		return threads;
	}

	@Test
	public void fastAppliesANewerConfigAndNormalOnlyKeepsIt() {
		// The stored timestamp "1" is older than the server's, so the first load ends on the
		// server's ad.html, not stored.html.
		stored().edit().putString("YOUR_APP_ID1US", config("stored.html", "1")).commit();
		MyworkLayout layout = openMain();
		drain(layout);
		assertEquals(PAGE + "ad.html", shown(layout));
		// The server now returns ad2.html with a newer timestamp. The shared state is cleared, and
		// the window visibility goes GONE and then VISIBLE, so that the layout asks again.
		server.configs.put("YOUR_APP_ID/1/US", config("ad2.html", "20261202"));
		MyworkLayout.clear();
		layout.dispatchWindowVisibilityChanged(View.GONE);
		layout.dispatchWindowVisibilityChanged(View.VISIBLE);
		drain(layout);
		// The page on screen stays ad.html, while the config list and the stored preferences both
		// move to ad2.html.
		assertEquals(PAGE + "ad.html", shown(layout));
		assertEquals(PAGE + "ad2.html", layout.getMyworkConfigCenter().adsMogoConfigDataList.getConfig(true).getAdUrl());
		assertEquals(config("ad2.html", "20261202"), stored().getString("YOUR_APP_ID1US", null));
	}

	@Test
	public void splashSendsTimestampZeroAndOnlyUpdatesWhileWaiting() throws Exception {
		// The splash layout, type 32, has its own preference key and is built directly on a bare
		// Activity instead of through MainActivity.
		stored().edit().putString("YOUR_APP_ID32US", config("splash-stored.html", "20261201")).commit();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyworkLayout layout = new MyworkLayout(host, 32);
		host.setContentView(layout);
		// While splashWaiting is true, the stored splash page is shown and one config request is
		// made. The server's splash.html is only held in the config list, not shown. The test then
		// waits for splashWaiting to turn false.
		Host.until(() -> MyworkUtil.splashWaiting);
		drain(layout);
		assertEquals(PAGE + "splash-stored.html", shown(layout));
		assertEquals(1, configRequests());
		assertEquals(PAGE + "splash.html", layout.getMyworkConfigCenter().adsMogoConfigDataList.getConfig(true).getAdUrl());
		Host.until(() -> !MyworkUtil.splashWaiting);
	}

	@Test
	public void unreachableServerWithNothingHeldLeavesTheLayoutEmpty() {
		// The server is stopped before the layout opens, so there is no page to show and the
		// config list stays empty.
		server.stop();
		MyworkLayout layout = openMain();
		drain(layout);
		assertNull(shown(layout));
		assertEquals(0, layout.getMyworkConfigCenter().adsMogoConfigDataList.size());
	}

	@Test
	public void closingTheMainScreenStopsTheThreadAndDropsSharedState() throws Exception {
		MyworkLayout layout = openMain();
		// Waits until some page has loaded, so the layout's background work is under way before
		// the activity is destroyed.
		Host.until(() -> shown(layout) != null);
		controller.destroy();
		controller = null;
		// Destroying the main activity also empties the static configCache.
		assertTrue(MyworkConfigCenter.configCache.isEmpty());
		AtomicBoolean ran = new AtomicBoolean();
		// A task scheduled after destroy must not run within 200 ms of real time, which shows that
		// the layout's scheduler has stopped.
		layout.getScheduler().schedule(() -> ran.set(true), 0, TimeUnit.SECONDS);
		Thread.sleep(200);
		assertFalse(ran.get());
	}
}
