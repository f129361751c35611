/*
 * Tests MyworkUtilTool's static helpers under Robolectric without a server. The areas covered are
 * the visit mark kept in shared preferences and on external storage, the platform-info lookup by
 * code, the digest and key helpers, how UpdateService gets started, and a set of device, WebView
 * and asset helpers. Each test calls a helper directly and checks the preferences, files, started
 * intents, toasts or return values it leaves behind.
 */
package com.zalroro.mywork.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.zalroro.mywork.controller.service.UpdateService;
import com.zalroro.mywork.model.PlatformInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilToolTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Formats now plus the given days as yyMMddHH. When hours is non-zero, the last two digits
	 * become the current hour plus hours, zero-padded. For example, at 14:00, stamp(0, -1) gives
	 * today's yyMMdd followed by "13".
	 */
	private static String stamp(int days, int hours) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		String s = new SimpleDateFormat("yyMMddHH").format(c.getTime());
		return hours == 0 ? s : s.substring(0, 6) + String.format("%02d", c.get(Calendar.HOUR_OF_DAY) + hours);
	}

	@Test
	public void markTellsFirstSameHourLaterHourLaterDayAndClockBack() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The preferences file name is the package name, the tag and the MAC-based id with colons
		// removed. The stored mark is that name, then "Delimiter", then an hour stamp.
		String key = app.getPackageName() + "ads" + GetUserInfo.getIDByMAC(app).replaceAll(":", "");
		SharedPreferences prefs = app.getSharedPreferences(key, Context.MODE_PRIVATE);
		// The codes seen here are 1 for a first mark or a stored stamp later than now, 0 for the
		// same hour, 3 for an earlier hour of the same day, and 2 for an earlier day. After the
		// later-stamp case, the mark is rewritten to the current hour.
		assertEquals(1, MyworkUtilTool.checkAndUpdateMark(app, "ads"));
		assertEquals(key + "Delimiter" + stamp(0, 0), prefs.getString("mark", ""));
		assertEquals(0, MyworkUtilTool.checkAndUpdateMark(app, "ads"));
		prefs.edit().putString("mark", key + "Delimiter" + stamp(0, -1)).commit();
		assertEquals(3, MyworkUtilTool.checkAndUpdateMark(app, "ads"));
		prefs.edit().putString("mark", key + "Delimiter" + stamp(-1, 0)).commit();
		assertEquals(2, MyworkUtilTool.checkAndUpdateMark(app, "ads"));
		prefs.edit().putString("mark", key + "Delimiter" + stamp(1, 0)).commit();
		assertEquals(1, MyworkUtilTool.checkAndUpdateMark(app, "ads"));
		assertEquals(key + "Delimiter" + stamp(0, 0), prefs.getString("mark", ""));
		// With storage mounted, the mark is also kept as the name of the only entry in
		// MOGO_AUDIANCE/<key> under the SD card path.
		File marks = new File(GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE/" + key);
		assertEquals(key + "Delimiter" + stamp(0, 0), marks.list()[0]);
		// With the preferences cleared, the result is 0, not 1, because the mark still exists on
		// external storage and is copied back into the preferences.
		prefs.edit().clear().commit();
		assertEquals(0, MyworkUtilTool.checkAndUpdateMark(app, "ads"));
		assertEquals(key + "Delimiter" + stamp(0, 0), prefs.getString("mark", ""));
		// With storage removed, a new tag still gets 1 and a preference mark, but no file is
		// created next to the first one.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(1, MyworkUtilTool.checkAndUpdateMark(app, "other"));
		String otherKey = app.getPackageName() + "other" + GetUserInfo.getIDByMAC(app).replaceAll(":", "");
		assertFalse(app.getSharedPreferences(otherKey, Context.MODE_PRIVATE).getString("mark", "").isEmpty());
		assertFalse(new File(marks.getParentFile(), otherKey).exists());
	}

	@Test
	public void platformInfoSetsTheCodesFieldsAndDefaultsTheRest() {
		// getPlatformInfo sets only the fields listed for the given code and leaves the rest at
		// defaults: an empty string for adapter names and zero for ints. Code 12345, which is not
		// listed, gets type 0.
		PlatformInfo s2s = MyworkUtilTool.getPlatformInfo(2000);
		assertEquals(1, s2s.splashType);
		assertEquals("com.zalroro.mywork.adp.a2.MyworkS2sAdapter", s2s.apiAdapter);
		assertEquals("", s2s.videoApiAdapter);
		PlatformInfo shared = MyworkUtilTool.getPlatformInfo(9);
		assertEquals("com.zalroro.mywork.adp.a2.PublicCustomInterstitialAdapter", shared.videoApiAdapter);
		assertEquals(1, shared.videoEnabled);
		PlatformInfo banner = MyworkUtilTool.getPlatformInfo(106);
		assertEquals("com.zalroro.mywork.adp.sdk.IiSenseAdapter", banner.sdkAdapter);
		assertEquals("", banner.interstitialSdkAdapter);
		assertEquals(0, banner.interstitialEnabled);
		PlatformInfo unlisted = MyworkUtilTool.getPlatformInfo(12345);
		assertEquals(0, unlisted.type);
		assertEquals("", unlisted.sdkAdapter);
	}

	@Test
	public void digestsAndKeys() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MyworkUtilTool.md5("abc"));
		// convertToHex gives the same hex text as md5 for the same input.
		assertEquals(MyworkUtilTool.md5("abc"), MyworkUtilTool.convertToHex("abc"));
		assertEquals("00000000000000000000000000000000", MyworkUtilTool.convertToHex("000000000000000"));
		assertEquals("", MyworkUtilTool.convertToHex(""));
		// encrypt is rebuilt here by mapping each md5 hex digit through a sixteen-character table,
		// using the digit's value as the index. For example, the digit 'a' selects the character
		// at index 10.
		StringBuilder own = new StringBuilder();
		for (char c : MyworkUtilTool.md5("abc").toCharArray()) {
			own.append("906edc1b3872a5f4".charAt(Character.digit(c, 16)));
		}
		assertEquals(own.toString(), MyworkUtilTool.encrypt("abc"));
		// hasRtsKey is true for a JSON object with an rts key, and false both for an object
		// without that key and for a JSON array.
		assertTrue(MyworkUtilTool.hasRtsKey("{\"rts\":1}"));
		assertFalse(MyworkUtilTool.hasRtsKey("{\"ok\":1}"));
		assertFalse(MyworkUtilTool.hasRtsKey("[1]"));
	}

	@Test
	public void updateServiceStartsWithItsExtrasOrTheUrlGoesToTheSystem() {
		// The first call passes no download URL, so the intent has mogo_link and mogo_title but no
		// durl. The second call passes a package and a download URL and gets durl, pkg and
		// promptInstall set to 0.
		MyworkUtilTool.startUpdateService(1, "http://a.cn/x.apk", "游戏", app, "", "", "", "", new ArrayList());
		Intent plain = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), plain.getComponent().getClassName());
		assertEquals("http://a.cn/x.apk", plain.getStringExtra("mogo_link"));
		assertEquals("游戏", plain.getStringExtra("mogo_title"));
		assertFalse(plain.hasExtra("durl"));
		MyworkUtilTool.startUpdateService(0, "http://a.cn/x.apk", "游戏", app, "cn.a", "", "", "http://a.cn/d", null);
		Intent full = shadowOf(app).getNextStartedService();
		assertEquals("http://a.cn/d", full.getStringExtra("durl"));
		assertEquals("cn.a", full.getStringExtra("pkg"));
		assertEquals(0, full.getIntExtra("promptInstall", 1));
		MyworkUtilTool.startUpdateService(1, "", "游戏", app, "", "", "", "", null);
		// An empty link shows a toast that quotes the title, and no service is started.
		assertEquals("\"游戏\"下载地址存在异常", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());
		// A null context must not throw. Once UpdateService is removed from the package manager,
		// the link is opened as an activity instead of a service.
		MyworkUtilTool.startUpdateService(1, "http://a.cn/x.apk", "游戏", null, "", "", "", "", null);
		shadowOf(app.getPackageManager()).removeService(new ComponentName(app, UpdateService.class));
		MyworkUtilTool.startUpdateService(1, "http://a.cn/x.apk", "游戏", app, "", "", "", "", null);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("http://a.cn/x.apk", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void deviceAndAssetHelpers() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyworkUtilTool.checkBaiduSdk(activity);
		// checkBaiduSdk shows no alert dialog in this test setup.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		WebView web = new WebView(activity);
		web.getSettings().setDisplayZoomControls(true);
		MyworkUtilTool.disableZoomControls(web.getSettings(), web);
		// disableZoomControls switches the display zoom controls off even after they were switched
		// on.
		assertFalse(web.getSettings().getDisplayZoomControls());
		// openAssetStream returns a stream for an asset that exists and null for one that doesn't;
		// the try block closes the stream.
		try (InputStream page = MyworkUtilTool.openAssetStream(activity, "mianze.html")) {
			assertNotNull(page);
		}
		assertNull(MyworkUtilTool.openAssetStream(activity, "none.html"));
		// getApkPackageName reads the package name from an APK-format archive and returns null for
		// a file that isn't one.
		assertEquals("com.zalroro.xiaoyixiao", MyworkUtilTool.getApkPackageName(activity, new File("target/resources.ap_").getAbsolutePath()));
		assertNull(MyworkUtilTool.getApkPackageName(activity, new File("pom.xml").getAbsolutePath()));
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("000000000000000");
		// isEmulator decides from the telephony device id: the first id set here counts as an
		// emulator and the second does not.
		assertTrue(MyworkUtilTool.isEmulator(activity));
		shadowOf(tm).setDeviceId("861234567890123");
		assertFalse(MyworkUtilTool.isEmulator(activity));
	}
}
