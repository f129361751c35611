/*
 * Checks MainActivity's first screen. setUp starts a StandInServer and runs the activity through
 * setup. The test reads the header title, the bottom navigation labels and the visibility of the
 * ad layout and the list. tearDown destroys the activity before it stops the server.
 */
package com.zalroro.xiaoyixiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalroro.xiaoyixiao.Host;
import com.zalroro.xiaoyixiao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private StandInServer server;
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void tearDown() {
		controller.destroy();
		server.stop();
	}

	@Test
	public void startsOnThePictureTab() {
		MainActivity activity = controller.get();
		assertEquals("笑图", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
		// Host.texts collects the visible, non-empty texts in layout order, so this pins both the
		// four tab labels and their order.
		assertEquals(Arrays.asList("笑图", "笑话", "瞎聊", "更多"), Host.texts(activity.findViewById(R.id.bottom_navigation)));
		assertTrue(activity.findViewById(R.id.adsMogoView).isShown());
		View list = activity.findViewById(R.id.listview);
		assertTrue(list.isShown());
	}
}
