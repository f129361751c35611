/*
 * Drives the running app under Robolectric with native graphics. start launches MainActivity
 * against a StandInServer and waits for list rows or a toast. It then clicks tabs, list rows and
 * menu items to reach the screen named by the system property, and builds each newly started
 * activity through next. It pumps the looper again before printing visible texts, any toast and
 * the ad web view's last URL, then draws the decor view into a PNG.
 */
package com.zalroro.xiaoyixiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalroro.xiaoyixiao.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The app's start (not one of the tests): runs MainActivity against the stand-in servers, opens the
 * screen that -Dscreen names (pic, joke, chat, more, about, thanks, disclaimer, detail), prints its
 * texts and writes target/screen-NAME.png. For chat, -Dsay=TEXT sends a question first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Defaults to pic, which needs no navigation beyond the first screen.
		String screen = System.getProperty("screen", "pic");
		StandInServer server = StandInServer.start();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity activity = main;
		// A toast also ends the wait, so a failed load still lets the run continue.
		Host.until(() -> listRows(main) > 0 || ShadowToast.getLatestToast() != null);
		if (screen.equals("joke") || screen.equals("chat") || screen.equals("more")
				|| screen.equals("about") || screen.equals("thanks") || screen.equals("disclaimer")) {
			// joke and chat have their own tabs; more, about, thanks and disclaimer all start from
			// the fourth tab.
			int tab = screen.equals("joke") ? R.id.item2_lay : screen.equals("chat") ? R.id.item3_lay : R.id.item4_lay;
			activity.findViewById(tab).performClick();
			// Only joke waits for rows; for the other screens the condition is already true.
			Host.until(() -> !screen.equals("joke") || listRows(main) > 0 || ShadowToast.getLatestToast() != null);
		}
		if (screen.equals("chat") && System.getProperty("say") != null) {
			// Rows are counted before sending, and the wait needs at least two new rows, or a
			// toast.
			int before = listRows(main);
			((EditText) activity.findViewById(R.id.edt_talk)).setText(System.getProperty("say"));
			activity.findViewById(R.id.send).performClick();
			Host.until(() -> listRows(main) > before + 1 || ShadowToast.getLatestToast() != null);
		}
		if (screen.equals("detail")) {
			ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
			// The first child after the header views is the first data row, and clicking it starts
			// the detail activity that next then builds.
			list.getChildAt(list.getHeaderViewsCount()).performClick();
			activity = next(activity);
		}
		if (screen.equals("about") || screen.equals("thanks") || screen.equals("disclaimer")) {
			// item3 on the more screen opens about. From about, item2 opens thanks and item3 opens
			// disclaimer.
			activity.findViewById(R.id.item3).performClick();
			activity = next(activity);
			if (!screen.equals("about")) {
				activity.findViewById(screen.equals("thanks") ? R.id.item2 : R.id.item3).performClick();
				activity = next(activity);
			}
		}
		// The looper is pumped, real time passes for half a second, and the looper is pumped
		// again, so work posted with short delays has run before capture.
		Host.until(() -> true);
		Thread.sleep(500);
		Host.until(() -> true);
		View decor = activity.getWindow().getDecorView();
		System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
		for (String text : Host.texts(decor)) {
			System.out.println(text);
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
		}
		// The ad web view is read from the main activity's ad layout as its first child, even when
		// another activity is on screen.
		WebView ad = (WebView) ((ViewGroup) main.findViewById(R.id.adsMogoView)).getChildAt(0);
		System.out.println("(ad page) " + shadowOf(ad).getLastLoadedUrl());
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot target/screen-" + screen + ".png");
		server.stop();
	}

	private static int listRows(Activity activity) {
		View list = activity.findViewById(R.id.listview);
		// Counts zero when the list is missing or not shown, so a tab without the list never
		// satisfies a row-count wait.
		return list == null || !list.isShown() ? 0 : Host.rows(activity).getCount();
	}

	/** The activity the given one started, created and shown. */
	private static Activity next(Activity activity) {
		// Removes the intent that activity started, loads its target class by name and runs setup
		// with that intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
