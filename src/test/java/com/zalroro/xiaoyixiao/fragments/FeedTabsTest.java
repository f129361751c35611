/*
 * Tests the picture and joke feeds of MainActivity against a StandInServer and the app's database.
 * Each test starts the server, may seed the database, and then calls open, since what is saved
 * before the activity starts decides which rows show at once. tearDown uses the controller that
 * open sets, so every test must call open. pull fakes a drag from one down event, ten moves and
 * one up event. loaded waits for a given row count with no refresh running, and titles and saved
 * read back what the list shows and what the database holds.
 */
package com.zalroro.xiaoyixiao.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalroro.xiaoyixiao.Host;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.activity.DetailActivity;
import com.zalroro.xiaoyixiao.activity.MainActivity;
import com.zalroro.xiaoyixiao.beans.BaseInfo;
import com.zalroro.xiaoyixiao.beans.TxtInfo;
import com.zalroro.xiaoyixiao.util.DbUtilsFactory;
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

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {
	private StandInServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// The activity is not built here, so a test can save rows before open.
		server = StandInServer.start();
	}

	@After
	public void tearDown() {
		controller.destroy();
		server.stop();
	}

	private void open() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private PullToRefreshListView feed() {
		return (PullToRefreshListView) activity.findViewById(R.id.listview);
	}

	private ListAdapter rows() {
		return Host.rows(activity);
	}

	/**
	 * Renders each adapter row and reads its title view; rows() is fetched again at every step, so
	 * the current adapter is the one read.
	 */
	private List<String> titles() {
		List<String> titles = new ArrayList<>();
		ListView list = feed().getRefreshableView();
		for (int i = 0; i < rows().getCount(); i++) {
			View row = rows().getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	/**
	 * Waits for exactly rows entries and no refresh running, so a later count check or pull sees a
	 * finished load.
	 */
	private void loaded(int rows) {
		Host.until(() -> rows().getCount() == rows && !feed().isRefreshing());
	}

	/** Drags the list by its whole height: down from the top, or up from the end. */
	private void pull(boolean down) {
		PullToRefreshListView view = feed();
		// For a pull up the list is first moved to its last data row, skipping footers: with a
		// count of 5 and one footer the selection is 5 - 1 - 1 = 3.
		if (!down) {
			ListView list = view.getRefreshableView();
			list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
			Host.until(() -> true);
		}
		// Down runs from 10 px below the top to 10 px above the bottom, and up runs the other way;
		// for an 800 px view, down goes from 10 to 790.
		float from = down ? 10 : view.getHeight() - 10, to = down ? view.getHeight() - 10 : 10;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		// Each move adds a tenth of the distance, 10 ms after the last: for that 800 px pull down,
		// step 1 is at 10 + 780 * 1 / 10 = 88.
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, to, 0));
	}

	@Test
	public void firstLoadShowsPicturesSizedToTheScreenAndSavesThem() throws Exception {
		open();
		// The dialog is read right after open, before the first batch has loaded.
		LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
		assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
		loaded(3);
		assertFalse(dialog.isShowing());
		assertEquals(List.of("猫咪照镜子", "狗狗的表情", "企鹅排队"), titles());
		View pic = rows().getView(1, null, feed().getRefreshableView()).findViewById(R.id.pic);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, pic.getLayoutParams().width);
		// The picture fills the screen width at a 340:220 shape: 480 px wide gives 480 * 220 / 340
		// = 310 in integer division.
		assertEquals(width * 220 / 340, pic.getLayoutParams().height);
		// Saving may finish after the rows show, hence the wait for all three.
		Host.until(() -> saved(BaseInfo.class) == 3);
	}

	/**
	 * Counts the saved objects of type through the app's DbUtilsFactory; any database error fails
	 * the test as an AssertionError.
	 */
	private int saved(Class<?> type) {
		try {
			return DbUtilsFactory.createDbUtils(RuntimeEnvironment.getApplication()).findAll(type).size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Seeds two picture rows, with sizes and a big picture url, that are saved before the activity
	 * opens.
	 */
	private static void savePictures() throws Exception {
		List<BaseInfo> batch = new ArrayList<>();
		for (String title : new String[] { "存着的一", "存着的二" }) {
			BaseInfo info = new BaseInfo();
			info.setTitle(title);
			info.setPicWidth("100");
			info.setPicHeight("100");
			info.setBigPicUrl("http://api.laifudao.com/pic/p1.png");
			batch.add(info);
		}
		DbUtilsFactory.createDbUtils(RuntimeEnvironment.getApplication()).saveAll(batch);
	}

	@Test
	public void savedBatchShowsAtOnceWithoutARequest() throws Exception {
		savePictures();
		open();
		// The saved rows show right after open, with no wait, and no picture-feed request was
		// made.
		assertEquals(List.of("存着的一", "存着的二"), titles());
		assertFalse(server.requests.contains("api.laifudao.com /open/tupian.json"));
	}

	@Test
	public void savedRowsStayWhenAPullAddsABatch() throws Exception {
		savePictures();
		TxtInfo joke = new TxtInfo();
		joke.setTitle("存着的笑话");
		joke.setContent("内容");
		DbUtilsFactory.createDbUtils(RuntimeEnvironment.getApplication()).saveAll(List.of(joke));
		open();
		pull(true);
		loaded(5);
		// The pull puts the server's three pictures ahead of the two saved ones, 3 + 2 = 5; the
		// saved joke is not among the pictures.
		assertEquals(List.of("猫咪照镜子", "狗狗的表情", "企鹅排队", "存着的一", "存着的二"), titles());
		activity.findViewById(R.id.item2_lay).performClick();
		// Both tabs are looked up by the same listview id, so the adapter type tells that the joke
		// list is the one found.
		Host.until(() -> feed() != null && feed().isShown() && rows() instanceof com.zalroro.xiaoyixiao.adapter.TxtListAdapter);
		pull(true);
		loaded(4);
		// Likewise, the three server jokes come ahead of the one saved joke: 3 + 1 = 4.
		assertEquals(List.of("迟到", "减肥", "看病", "存着的笑话"), titles());
	}

	@Test
	public void pullDownPrependsAndPullUpAppendsABatch() {
		open();
		loaded(3);
		pull(true);
		// Right after the drag the list is refreshing; the new batch then goes ahead of the first,
		// making 3 + 3 = 6 rows.
		assertTrue(feed().isRefreshing());
		loaded(6);
		assertEquals(List.of("熊猫打滚", "鸭子过马路", "兔子吃萝卜", "猫咪照镜子", "狗狗的表情", "企鹅排队"), titles());
		// A pull up adds the next batch after these, so index 8 is the last of nine rows.
		pull(false);
		loaded(9);
		assertEquals("刺猬午睡", titles().get(8));
	}

	@Test
	public void failureShowsTheNetworkToastAndEndsThePull() {
		open();
		loaded(3);
		// With the server stopped the pull cannot connect: the network toast shows, the refresh
		// ends and the three rows stay.
		server.stop();
		pull(true);
		Host.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.net_connect_err), ShadowToast.getTextOfLatestToast());
		assertFalse(feed().isRefreshing());
		assertEquals(3, rows().getCount());
	}

	@Test
	public void bodyThatIsNotTheFeedEndsThePullQuietly() {
		open();
		loaded(3);
		// A body that lacks the feed's shape ends the refresh with no toast and no change in the
		// rows.
		server.feedBody = "{\"error\":\"busy\"}";
		pull(true);
		Host.until(() -> !feed().isRefreshing());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(3, rows().getCount());
	}

	@Test
	public void topButtonShowsPastTheSixthRowAndJumpsBack() {
		open();
		loaded(3);
		pull(true);
		loaded(6);
		pull(true);
		loaded(9);
		View top = activity.findViewById(R.id.iv_gotop);
		// With nine rows the button is hidden at the top; selecting row 7 shows it, and clicking
		// it scrolls back to the header and hides it again.
		assertEquals(View.GONE, top.getVisibility());
		feed().getRefreshableView().setSelection(7);
		Host.until(() -> top.getVisibility() == View.VISIBLE);
		top.performClick();
		Host.until(() -> top.getVisibility() == View.GONE);
		assertTrue(feed().getRefreshableView().getFirstVisiblePosition() <= feed().getRefreshableView().getHeaderViewsCount());
	}

	@Test
	public void tappingAPictureOpensItsDetail() {
		open();
		loaded(3);
		// Clicking the second picture row opens DetailActivity with a pager over all three
		// pictures, starting on index 1.
		rows().getView(1, null, feed().getRefreshableView()).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		assertEquals("搞笑图片", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void jokeTabShowsJokesAsTextAndKeepsItsOwnCache() {
		open();
		loaded(3);
		activity.findViewById(R.id.item2_lay).performClick();
		Host.until(() -> feed() != null && feed().isShown() && rows() instanceof com.zalroro.xiaoyixiao.adapter.TxtListAdapter
				&& rows().getCount() == 3);
		assertEquals("笑话", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
		View row = rows().getView(0, null, feed().getRefreshableView());
		assertEquals("迟到", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("老师：你为什么又迟到了？\n学生：因为路上有个牌子写着“学校前方，慢行”。",
				((TextView) row.findViewById(R.id.content)).getText().toString());
		// After the switch, three jokes and three pictures are both saved, with each type counted
		// on its own.
		Host.until(() -> saved(TxtInfo.class) == 3 && saved(BaseInfo.class) == 3);
	}
}
