/*
 * Tests the chat tab of MainActivity against a StandInServer. setUp opens the activity, clicks the
 * third tab and waits for the edt_talk input, which every test then fills and sends through send.
 * rows renders each adapter row and reads its content view into a line; view type 1 marks the
 * user's own messages. The cases cover a reply, empty input, the error codes the server returns
 * when feedBody is set, a failed connection, and keeping the talk when the user leaves the tab and
 * comes back.
 */
package com.zalroro.xiaoyixiao.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalroro.xiaoyixiao.Host;
import com.zalroro.xiaoyixiao.R;
import com.zalroro.xiaoyixiao.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {
	private StandInServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private EditText input;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		activity.findViewById(R.id.item3_lay).performClick();
		Host.until(() -> activity.findViewById(R.id.edt_talk) != null);
		input = (EditText) activity.findViewById(R.id.edt_talk);
	}

	@After
	public void tearDown() {
		controller.destroy();
		server.stop();
	}

	/** The chat rows: "robot: text" or "me: text". */
	private List<String> rows() {
		// The ListView inside the pull-to-refresh widget is passed as the parent for each getView
		// call.
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
		ListAdapter talk = Host.rows(activity);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < talk.getCount(); i++) {
			TextView content = (TextView) talk.getView(i, null, list).findViewById(R.id.content);
			// Only view type 1 counts as the user; every other type is read as the robot.
			rows.add((talk.getItemViewType(i) == 1 ? "me: " : "robot: ") + content.getText());
		}
		return rows;
	}

	private void send(String text) {
		input.setText(text);
		activity.findViewById(R.id.send).performClick();
	}

	@Test
	public void questionGetsTheRobotsReply() {
		assertEquals("瞎聊", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
		// Before anything is sent, the talk holds one greeting row.
		assertEquals(List.of("robot: 你好"), rows());
		send("讲个笑话");
		// The question shows at once, before any reply; the reply becomes the third row, and only
		// then is the input cleared.
		assertEquals(List.of("robot: 你好", "me: 讲个笑话"), rows());
		Host.until(() -> rows().size() == 3);
		assertEquals("robot: 你说“讲个笑话”，一共4个字。", rows().get(2));
		assertEquals("", input.getText().toString());
	}

	@Test
	public void emptyInputAsksForTextAndSendsNothing() {
		activity.findViewById(R.id.send).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// Empty input hands focus back to the field, adds no row and sends nothing.
		assertTrue(input.hasFocus());
		assertEquals(1, rows().size());
		assertFalse(server.requests.contains("www.tuling123.com /openapi/api"));
	}

	@Test
	public void errorCodesShowTheirToastAndFailureKeepsTheQuestion() {
		String[] toasts = { "key的长度错误（32位）", "请求内容为空", "key错误或帐号未激活", "当天请求次数已用完",
				"暂不支持该功能", "服务器升级中", "服务器数据格式异常" };
		for (int i = 0; i < toasts.length; i++) {
			// For i = 0 the body is {"code":"40001"} and toasts[0] is expected; i = 6 gives 40007
			// and the last toast, so code 4000n maps to toasts[n - 1].
			server.feedBody = "{\"code\":\"4000" + (i + 1) + "\"}";
			// Reset so the wait below ends only on the toast this send produces.
			ShadowToast.reset();
			send("问题" + i);
			Host.until(() -> ShadowToast.getLatestToast() != null);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			// Each failure keeps the question in the input so it can be sent again.
			assertEquals("问题" + i, input.getText().toString());
		}
		// The greeting plus seven question rows, with no robot reply after any error code: 1 + 7 =
		// 8.
		assertEquals(1 + toasts.length, rows().size());
		// Clearing feedBody and stopping the server makes the next send fail to connect, which
		// must show net_connect_err and still keep both the row and the input.
		server.feedBody = null;
		server.stop();
		ShadowToast.reset();
		send("还在吗");
		Host.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.net_connect_err), ShadowToast.getTextOfLatestToast());
		assertEquals("还在吗", input.getText().toString());
		assertEquals("me: 还在吗", rows().get(rows().size() - 1));
	}

	@Test
	public void leavingHidesTheKeyboardAndComingBackKeepsTheTalk() {
		send("在吗");
		Host.until(() -> rows().size() == 3);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		input.requestFocus();
		// The keyboard is shown by hand; switching to the fourth tab must hide it.
		imm.showSoftInput(input, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		activity.findViewById(R.id.item4_lay).performClick();
		Host.until(() -> !shadowOf(imm).isSoftInputVisible());
		activity.findViewById(R.id.item3_lay).performClick();
		Host.until(() -> activity.findViewById(R.id.edt_talk) != null && activity.findViewById(R.id.edt_talk).isShown());
		// Coming back keeps all three rows: the greeting, the question and the reply.
		assertEquals(3, rows().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_talk).getVisibility());
	}
}
