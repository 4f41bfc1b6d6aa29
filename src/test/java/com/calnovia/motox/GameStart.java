package com.calnovia.motox;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game: Robolectric does the host's part, launching LoveActivity, touching its GL view,
 * pressing back, then pausing, stopping and destroying it. Run with mvn test -Dtest=GameStart.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws InterruptedException {
		ShadowLog.stream = System.out;
		ActivityController<LoveActivity> controller = Robolectric.buildActivity(LoveActivity.class).setup();
		System.out.println("package: " + controller.get().getPackageName());
		View view = Shadows.shadowOf(controller.get()).getContentView();
		// Down, then up 10 ms later at the same point (120, 340): a single tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 340, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 340, 0));
		// Calls onKeyDown on the view directly, so the back key does not pass through the
		// activity.
		view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The sleeps give other threads time to log. Nothing is asserted; the output is only
		// printed.
		Thread.sleep(500);
		controller.pause().stop().destroy();
		Thread.sleep(500);
	}
}
