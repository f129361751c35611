/*
 * Checks CustomScrollView.onTouchEvent on a 100 by 200 view that holds 1000 px of content and is
 * scrolled to 300. The view is dragged from y 500 to 480 and released, and then a stray move at y
 * 100 arrives with no new down. That move must leave the scroll where the release left it.
 */
package com.zalroro.xiaoyixiao.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomScrollViewTest {

	private static MotionEvent touch(int action, float y) {
		return MotionEvent.obtain(0, 0, action, 50, y, 0);
	}

	@Test
	public void aGestureWhoseDownAChildTookDoesNotJumpByTheLastOnesPosition() {
		CustomScrollView view = new CustomScrollView(RuntimeEnvironment.getApplication(), null);
		View content = new View(view.getContext());
		content.setMinimumHeight(1000);
		view.addView(content);
		// Called by hand because the view is built in code rather than inflated.
		view.onFinishInflate();
		view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		view.layout(0, 0, 100, 200);
		view.scrollTo(0, 300);
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 490));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 480));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 480));
		int scrollY = view.getScrollY();
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100));
		assertEquals(scrollY, view.getScrollY());
	}
}
