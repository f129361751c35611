/*
 * Tests the JavaScript bridge objects that a MyworkRMWebView registers, running under Robolectric
 * with a StandInServer. setUp builds a bare activity and the web view, then looks up the
 * controllers by the interface names the page script would use. Each test calls controller methods
 * the way page script would and checks the side effects. These are the javascript: URL last loaded
 * into the view (the event sent back to the page), started activities and services, sent
 * broadcasts, registered receivers, written files and content-provider inserts. The server gives
 * the picture and APK downloads a real endpoint to fetch from.
 */
package com.zalroro.mywork.mriad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.provider.MediaStore;

import com.zalroro.mywork.controller.service.UpdateService;
import com.zalroro.mywork.mriad.view.MyworkRMWebView;
import com.zalroro.xiaoyixiao.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RichMediaBridgeTest {
	private StandInServer server;
	private Activity activity;
	private MyworkRMWebView view;
	private MyworkUtilityController utility;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new MyworkRMWebView(activity);
		// The utility controller is found only by its registered bridge name, so renaming that
		// interface breaks every test that uses utility.
		utility = (MyworkUtilityController) bridge("ADSMOGOUtilityControllerBridge");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Object bridge(String name) {
		// Returns the object the view registered under that name with addJavascriptInterface, or
		// null if none was registered.
		return shadowOf(view).getJavascriptInterface(name);
	}

	/** The last script injected into the page. */
	private String injected() {
		// An always-true condition makes Host.until pump the main looper once, so scripts posted
		// to the main thread are loaded before the last URL is read.
		Host.until(() -> true);
		return shadowOf(view).getLastLoadedUrl();
	}

	private Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void activateSendsTheStartingStateWithTheMaxSizeSet() {
		// activate sends the page its whole starting state in one fireChangeEvent: state, network,
		// screen size and max size (both 320 by 470 in this test environment), orientation,
		// viewability, placement type and supported features.
		utility.activate("http://adconfig.example.com/ad.html");
		String state = injected();
		assertTrue(state.startsWith("javascript:window.mogoview.fireChangeEvent({ state: 'default', network: '"));
		assertTrue(state.contains("screenSize: { width: 320, height: 470 }"));
		assertTrue(state.contains("maxSize: { width: 320, height: 470 }"));
		assertTrue(state.contains("orientation:0,viewable: false,placementType: 'inline',supports: [ 'level-1'"));
		// A new max size only reaches the page in the state sent by the next activate, so the test
		// deactivates and activates again to see 300 by 200.
		utility.setMaxSize(300, 200);
		utility.deactivate("http://adconfig.example.com/ad.html");
		utility.activate("http://adconfig.example.com/ad.html");
		assertTrue(injected().contains("maxSize: { width: 300, height: 200 }"));
	}

	@Test
	public void networkIsReportedAndChangesReachThePageWhileListening() {
		MyworkNetworkController network = (MyworkNetworkController) bridge("ADSMOGONetworkControllerBridge");
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetwork maps the active network's type: TYPE_WIFI gives "wifi" and TYPE_MOBILE gives
		// "cell".
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("wifi", network.getNetwork());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("cell", network.getNetwork());
		// The listener is started twice and later stopped twice. A receiver is still registered
		// after the first stop, and none is registered after the second, so each start needs its
		// own stop.
		network.startNetworkListener();
		network.startNetworkListener();
		// With no active network, a connectivity broadcast makes the listener send network
		// 'offline' to the page.
		shadowOf(cm).setActiveNetworkInfo(null);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals("javascript:window.mogoview.fireChangeEvent({ network: 'offline'});", injected());
		network.stopNetworkListener();
		assertFalse(shadowOf(app()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
		network.stopNetworkListener();
		assertTrue(shadowOf(app()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
	}

	@Test
	public void tiltAndHeadingReachThePageUntilStopped() {
		SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// Both sensors are added to the shadow sensor manager so the controller has an
		// accelerometer and a magnetic-field sensor to register with.
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		shadowOf(sm).addSensor(accel);
		shadowOf(sm).addSensor(magnet);
		MyworkSensorController sensors = (MyworkSensorController) bridge("ADSMOGOSensorControllerBridge");
		sensors.startTiltListener();
		// Accelerometer values 1, 2 and 9 reach the page as the tilt strings "1.0", "2.0" and
		// "9.0".
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 1, 2, 9 }).build());
		assertEquals("javascript:window.mogoview.fireChangeEvent({ tilt: { x : \"1.0\", y : \"2.0\", z : \"9.0\"}})", injected());
		sensors.startHeadingListener();
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnet).setValues(new float[] { 0, 20, -40 }).build());
		String heading = injected();
		// The heading sent to the page is getHeading() converted from radians to degrees and
		// truncated to an int. For example, 1.0 rad becomes 57.29…, which is sent as 57.
		assertEquals("javascript:window.mogoview.fireChangeEvent({ heading: " + (int) (sensors.getHeading() * (180 / Math.PI)) + "});", heading);
		// After stopAllListeners, a new accelerometer event injects nothing, so the last script
		// loaded is still the heading event.
		sensors.stopAllListeners();
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 5, 5, 5 }).build());
		assertEquals(heading, injected());
	}

	@Test
	public void callSmsMailAndCalendarOpenTheirApps() throws Exception {
		// Each call starts one activity, and getNextStartedActivity removes it from the queue so
		// the next line sees the next intent. The call intent's data is "tel:" plus the number,
		// and the SMS intent carries address and sms_body extras.
		utility.makeCall("10086");
		Intent call = shadowOf(app()).getNextStartedActivity();
		assertEquals("tel:10086", call.getDataString());
		utility.sendSMS("10086", "你好");
		Intent sms = shadowOf(app()).getNextStartedActivity();
		assertEquals("10086", sms.getStringExtra("address"));
		assertEquals("你好", sms.getStringExtra("sms_body"));
		utility.sendMail("a@b.cn", "主题", "正文");
		Intent mail = shadowOf(app()).getNextStartedActivity();
		assertEquals("a@b.cn", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("主题", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		utility.createEvent("202612241830", "202612242000", "晚会", "年终", "礼堂");
		Intent event = shadowOf(app()).getNextStartedActivity();
		// createEvent takes its times as yyyyMMddHHmm strings and puts epoch milliseconds in
		// dtstart and dtend. The test parses with the same pattern in the default time zone, so
		// both sides must use the same zone for the values to match.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
		assertEquals(format.parse("202612241830").getTime(), event.getLongExtra("dtstart", 0));
		assertEquals(format.parse("202612242000").getTime(), event.getLongExtra("dtend", 0));
		assertEquals("晚会", event.getStringExtra("title"));
	}

	@Test
	public void storePictureAddsTheDownloadToTheGallery() {
		// The picture comes from the local server's port. The test waits for the media-scanner
		// broadcast and then looks for an insert under the external images URI.
		utility.storePicture("http://127.0.0.1:" + server.port() + "/pic/p2.png");
		Host.until(() -> shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
		assertTrue(shadowOf(app().getContentResolver()).getInsertStatements().stream()
				.anyMatch(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));
	}

	@Test
	public void downloadInstallStartsUpdateServiceWhichOffersTheApk() {
		// monitorDownloadInstallRun does not download anything itself. It only starts
		// UpdateService with durl and pkg extras, and the test then runs that service by hand.
		utility.monitorDownloadInstallRun("com.zalroro.xiaoyixiao", "笑一笑", "http://adconfig.example.com/app.apk", "", "");
		Intent start = shadowOf(app()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		assertEquals("http://adconfig.example.com/app.apk", start.getStringExtra("durl"));
		assertEquals("com.zalroro.xiaoyixiao", start.getStringExtra("pkg"));
		// Running onCreate and onStartCommand with the captured intent makes the service download
		// the file and then start an activity typed with the APK MIME type.
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		Host.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The downloaded file is named after the package plus ".apk", and its length must equal
		// that of target/resources.ap_.
		assertEquals("com.zalroro.xiaoyixiao.apk", apk.getName());
		assertEquals(new File("target/resources.ap_").length(), apk.length());
	}

	@Test
	public void assetsAreCopiedIntoTheAdFolderAndDeleted() throws Exception {
		MyworkAssetController assets = (MyworkAssetController) bridge("ADSMOGOAssetsControllerBridge");
		// Copies a classpath resource into the ad asset folder and returns the path; here the
		// resource is robolectric.properties. The asset controller copying the same resource gets
		// the same path, and deleteOldAds removes the file.
		String path = utility.copyTextFromJarIntoAssetDir("/robolectric.properties", "robo.txt");
		assertEquals("sdk=35\n", new String(Files.readAllBytes(new File(path).toPath())));
		assertEquals(path, assets.copyTextFromJarIntoAssetDir("/robolectric.properties", "robo.txt"));
		utility.deleteOldAds();
		assertFalse(new File(path).exists());
	}

	@Test
	public void errorsReachThePageOrGiveNothing() {
		// An empty phone number sends fireErrorEvent with a message and the action name
		// "makeCall", and starts no activity. A classpath resource that doesn't exist makes the
		// copy return null.
		utility.makeCall("");
		assertEquals("javascript:window.mogoview.fireErrorEvent(\"Bad Phone Number\", \"makeCall\");", injected());
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertNull(utility.copyTextFromJarIntoAssetDir("/no/such.js", "such.js"));
	}

	@Test
	public void parcelablesTravelByTheirCreators() {
		// Values are written in the order the three CREATORs read them. Dimensions takes four
		// ints, with the fourth, 40, read back as height. Properties takes a flag int, an ARGB
		// color int and a float opacity. PlayerProperties takes a four-boolean array.
		Parcel in = Parcel.obtain();
		in.writeInt(1);
		in.writeInt(2);
		in.writeInt(30);
		in.writeInt(40);
		in.writeInt(1);
		in.writeInt(0xFF00FF00);
		in.writeFloat(0.5f);
		in.writeBooleanArray(new boolean[] { true, false, true, false });
		in.setDataPosition(0);
		MyworkController.Dimensions d = (MyworkController.Dimensions) MyworkController.Dimensions.CREATOR.createFromParcel(in);
		MyworkController.Properties p = (MyworkController.Properties) MyworkController.Properties.CREATOR.createFromParcel(in);
		MyworkController.PlayerProperties pp = (MyworkController.PlayerProperties) MyworkController.PlayerProperties.CREATOR.createFromParcel(in);
		Parcel out = Parcel.obtain();
		d.writeToParcel(out, 0);
		p.writeToParcel(out, 0);
		pp.writeToParcel(out, 0);
		// Equal data sizes show that each writeToParcel writes the same fields its CREATOR reads.
		// Reading the output back then checks that the values survive the round trip.
		assertEquals(in.dataSize(), out.dataSize());
		out.setDataPosition(0);
		d = (MyworkController.Dimensions) MyworkController.Dimensions.CREATOR.createFromParcel(out);
		p = (MyworkController.Properties) MyworkController.Properties.CREATOR.createFromParcel(out);
		pp = (MyworkController.PlayerProperties) MyworkController.PlayerProperties.CREATOR.createFromParcel(out);
		assertEquals(40, d.height);
		assertTrue(p.useBackground);
		assertEquals(0xFF00FF00, p.backgroundColor);
		assertEquals(0.5f, p.backgroundOpacity, 0);
		assertTrue(pp.autoPlay && !pp.showControl && pp.doLoop && !pp.audioMuted);
		// newArray returns an array of the requested length, as Parcelable.Creator requires.
		assertEquals(2, MyworkController.Dimensions.CREATOR.newArray(2).length);
	}
}
