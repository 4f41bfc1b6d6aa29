/*
 * Drives LoveActivity under Robolectric and checks what reaches the engine by reading the log
 * lines it writes under the tag "engine". The helpers launch the activity, fetch its GL view,
 * filter the log and poll for a line, because some lines arrive from other threads after the
 * triggering call returns. idle runs the main-looper work that handler-based paths queue. Each
 * test then checks one path: setup and server time, renderer calls, lifecycle, touch, keys, tilt,
 * saved numbers, ad messages, rating, toasts, billing and process exit.
 */
package com.calnovia.motox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the game as Android joins it and reads the engine stand-in's log (tag "engine").
 */
@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {

	/**
	 * setup() takes the activity through create, start, postCreate, resume and visible, so each
	 * test begins with a running activity.
	 */
	private static ActivityController<LoveActivity> launch() {
		return Robolectric.buildActivity(LoveActivity.class).setup();
	}

	/**
	 * The content view is the one LoveActivity set; the touch and key tests drive it directly.
	 */
	private static View glView(LoveActivity activity) {
		return shadowOf(activity).getContentView();
	}

	/**
	 * An empty prefix keeps every engine line. The list is built fresh, so callers may change it,
	 * as rendererDrivesTheEngine does with retainAll.
	 */
	private static List<String> engine() {
		return said("engine", "");
	}

	/** What the tag logged, only the lines that start with the prefix: the GL threads of earlier tests may still log. */
	private static List<String> said(String tag, String prefix) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Only exact matches count, so "keyDown 8" never counts toward "keyDown 82".
	 */
	private static int count(String line) {
		return Collections.frequency(engine(), line);
	}

	/** Waits, boundedly, until the engine has said the line at least the given number of times. */
	private static void await(String line, int times) throws InterruptedException {
		// Polls at most 300 times, 10 ms apart, which is about 3 seconds. After that, the
		// assertion fails and its message holds the whole engine log.
		for (int i = 0; i < 300 && count(line) < times; i++) {
			Thread.sleep(10);
		}
		assertTrue(line + " in " + engine(), count(line) >= times);
	}

	/**
	 * Runs the main-looper messages and runnables queued so far. The checks after openFullScreen,
	 * billing and noEnoughMoney depend on it.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchSetsUpTheGame() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The zone is forced to UTC+1 only for the launch and restored in finally, even if launch
		// throws.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
		// The launch must store the clock plus the local zone offset. For example, a UTC clock of
		// 1000000 s gives expected 1003600; the check below allows 5 seconds of drift.
		long expected = System.currentTimeMillis() / 1000 + 3600;
		LoveActivity activity;
		try {
			activity = launch().get();
		} finally {
			TimeZone.setDefault(zone);
		}
		assertEquals("com.zz.motox", activity.getPackageName());
		assertTrue(glView(activity) instanceof LoveGLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The engine must receive the APK path that ApplicationInfo.sourceDir reports.
		await("setPaths " + activity.getApplicationInfo().sourceDir, 1);
		assertTrue(Math.abs(DGlobalPrefences.serverTime - expected) <= 5);
	}

	@Test
	public void failedServerTimeLeavesItUnchanged() throws Exception {
		launch();
		// The field is private, so reflection fetches the listener that the activity registered.
		// The test calls it directly with a negative time, which must leave serverTime as it was.
		Field field = Platform.class.getDeclaredField("serverTimeListener");
		field.setAccessible(true);
		long before = DGlobalPrefences.serverTime;
		((Resources.GetServerTimeListener) field.get(null)).onServerTimeRecived(-5);
		assertEquals(before, DGlobalPrefences.serverTime);
	}

	@Test
	public void rendererDrivesTheEngine() {
		// The renderer is called without an activity, using null GL objects, which none of its
		// methods read.
		LoveRenderer renderer = new LoveRenderer();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
		renderer.onDrawFrame(null);
		List<String> lines = engine();
		// retainAll drops lines from other threads but keeps their order, so the sequence is
		// checked, not just the presence of each line.
		lines.retainAll(List.of("init", "resize 480 800", "render"));
		assertEquals(List.of("init", "resize 480 800", "render"), lines);
	}

	@Test
	public void lifecycleReachesTheEngine() throws Exception {
		ActivityController<LoveActivity> controller = launch();
		// Each await holds the test until that step's engine line appears, so every lifecycle step
		// is seen to reach the engine before the next one starts.
		await("resume", 1);
		controller.windowFocusChanged(false);
		await("windowFocus false", 1);
		controller.pause();
		await("pause", 1);
		// The exit line must follow stop alone, with no destroy.
		controller.stop();
		await("exit", 1);
	}

	/**
	 * xy holds one x,y pair per pointer. Pointer i gets id 7 + 2i, so the ids are 7 and 9, not the
	 * indexes 0 and 1, and the engine lines show that ids were passed.
	 */
	private static void touch(View view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = 7 + 2 * i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The two ones are the x and y precision. The zeros are the times, meta and button state,
		// device, edge flags, source and flags.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void twoPointerTouchReachesTheEngine() throws Exception {
		View view = glView(launch().get());
		// Pointer index 1 placed in the action's index bits, so POINTER_DOWN and POINTER_UP act on
		// the second pointer, id 9.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(view, MotionEvent.ACTION_DOWN, 10, 20);
		touch(view, MotionEvent.ACTION_POINTER_DOWN | second, 10, 20, 30, 40);
		touch(view, MotionEvent.ACTION_MOVE, 11, 21, 31, 41);
		touch(view, MotionEvent.ACTION_POINTER_UP | second, 11, 21, 31, 41);
		touch(view, MotionEvent.ACTION_UP, 12, 22);
		touch(view, MotionEvent.ACTION_CANCEL, 12, 22);
		await("touchesCancel 7 12 22", 1);
		// A pointer down or up reports only the pointer that changed. A move reports every pointer
		// on one line. A cancel reports the pointers still present.
		assertEquals(List.of("touchesBegin 7 10 20", "touchesBegin 9 30 40", "touchesMove 7 11 21 9 31 41",
				"touchesEnd 9 31 41", "touchesEnd 7 12 22", "touchesCancel 7 12 22"), said("engine", "touches"));
	}

	private static boolean press(View view, int keyCode) {
		return view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void keysReachTheEngineUnlessTheFullScreenAdShows() throws Exception {
		View view = glView(launch().get());
		// Volume keys are not consumed, and the final check shows they never reach the engine.
		assertFalse(press(view, KeyEvent.KEYCODE_VOLUME_UP));
		press(view, KeyEvent.KEYCODE_BACK);
		press(view, KeyEvent.KEYCODE_MENU);
		// In the engine lines, menu is 82 and back is 4.
		await("keyDown 82", 1);
		LoveActivity.openFullScreen();
		idle();
		assertTrue(LoveActivity.isFullScreenShowing());
		// While the ad shows, back is consumed to close it and is not passed on, which is why
		// "keyDown 4" counts exactly once at the end.
		assertTrue(press(view, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(LoveActivity.isFullScreenShowing());
		press(view, KeyEvent.KEYCODE_MENU);
		// Waiting for the second menu line also gives the earlier key lines time to land before
		// the counts below.
		await("keyDown 82", 2);
		assertEquals(1, count("keyDown 4"));
		assertEquals(0, count("keyDown " + KeyEvent.KEYCODE_VOLUME_UP));
	}

	@Test
	public void tiltReachesTheEngineOnlyWhileEnabled() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before launch because LoveAccelerometer looks up the default
		// accelerometer in its constructor.
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<LoveActivity> controller = launch();
		// A pause and resume alone must leave no listener registered; only enableAccelerometer
		// turns the sensor on.
		controller.pause().resume();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		LoveActivity.enableAccelerometer();
		// The shadow delivers the event to listeners at once, so the counts below need no waiting.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
		LoveActivity.disableAccelerometer();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {4, 5, 6}).build());
		assertEquals(1, count("sensor 1 2 3"));
		assertEquals(0, count("sensor 4 5 6"));
	}

	@Test
	public void savedNumbersOutliveTheActivity() {
		launch();
		LoveActivity.putInterger("best", 42);
		// A second launch creates a new activity, so the value must come from storage that
		// outlives the first one.
		launch();
		assertEquals(42, LoveActivity.getInteger("best", 0));
		assertEquals(-3, LoveActivity.getInteger("unknown", -3));
	}

	@Test
	public void adMessagesReachThePlatform() {
		launch();
		LoveActivity.moregame();
		LoveActivity.rate();
		LoveActivity.showIcon();
		LoveActivity.hideIcon();
		LoveActivity.openFullScreen();
		idle();
		assertTrue(LoveActivity.isFullScreenShowing());
		LoveActivity.closeFullScreen();
		idle();
		assertFalse(LoveActivity.isFullScreenShowing());
		// The order follows the calls above: 2, 8, 5 and 6 for more games, rate, show icon and
		// hide icon. Opening and closing the ad change the showing flag instead of logging.
		assertEquals(List.of("message 2", "message 8", "message 5", "message 6"), said("Platform", "message"));
	}

	@Test
	public void rateAppOpensTheMarketOrSaysItDoesNotWork() {
		LoveActivity activity = launch().get();
		activity.rateApp();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.zz.motox", intent.getDataString());
		// With activity checking on, startActivity throws when no activity resolves the intent.
		// The second call therefore takes the failure path and shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.rateApp();
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noEnoughMoneyToastsFromAnyThread() throws Exception {
		launch();
		// The call comes from a thread other than main. The toast only exists after idle runs what
		// was posted to the main looper.
		Thread engineThread = new Thread(new Runnable() {
			public void run() {
				LoveActivity.noEnoughMoney();
			}
		});
		engineThread.start();
		engineThread.join();
		idle();
		assertEquals("Not enough money.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void billingGrantsOnlyPaidPurchases() {
		ActivityController<LoveActivity> controller = launch();
		LoveActivity.billing(2);
		idle();
		assertEquals(0, count("consume 2"));
		// setPaid is static, so the finally block resets it and later tests still run unpaid.
		Store.setPaid(true);
		try {
			LoveActivity.billing(2);
			idle();
			assertEquals(1, count("consume 2"));
			// After destroy, a further purchase must not be granted, so the count stays at 1.
			controller.pause().stop().destroy();
			LoveActivity.billing(2);
			idle();
			assertEquals(1, count("consume 2"));
		} finally {
			Store.setPaid(false);
		}
	}

	@Test
	public void terminateProcessEndsTheEngineAndKillsTheProcess() {
		launch();
		LoveActivity.terminateProcess();
		idle();
		assertEquals(1, count("exit"));
		// ShadowProcess records the kill instead of ending the test JVM, so the pid can be
		// checked.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
