package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

/**
 * Stand-in for the game-center and ad service: keeps the listeners, answers the server time with
 * this machine's clock and shows the small full-screen ad as a flag. No ad is fetched or drawn.
 */
public class Platform {

	private static final String TAG = "Platform";
	private static Resources.GetServerTimeListener serverTimeListener;
	private static Resources.FullScreenTaskBeginListener taskBeginListener;
	private static Resources.FullScreenCloseListener closeListener;
	private static Resources.InAppBillingStartConsumeListener startConsumeListener;
	private static boolean fullScreenSmallShowing = false;

	public static void onCreate(Activity activity, boolean showFullScreen, boolean showFeature) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
		serverTimeListener = listener;
	}

	public static void setFullScreenTaskBeginListener(Resources.FullScreenTaskBeginListener listener) {
		taskBeginListener = listener;
	}

	public static void setGetFullScreenResultListener(Resources.GetFullScreenResultListener listener) {
		// this stand-in never fires it, so it is not kept
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
		closeListener = listener;
	}

	public static void setFullScreenClickListener(Resources.FullScreenClickListener listener) {
		// this stand-in never fires it, so it is not kept
	}

	public static void setAdmobFullCloseListener(Resources.AdmobFullCloseListener listener) {
		// this stand-in never fires it, so it is not kept
	}

	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener listener) {
		startConsumeListener = listener;
	}

	public static Resources.InAppBillingStartConsumeListener getInAppBillingStartConsumeListener() {
		return startConsumeListener;
	}

	/**
	 * Stands in for the time server: answers with this machine's clock in UTC seconds.
	 */
	public static void getServerTime() {
		if (serverTimeListener != null) {
			serverTimeListener.onServerTimeRecived(System.currentTimeMillis() / 1000);
		}
	}

	public static boolean isFullScreenSmallShowing() {
		return fullScreenSmallShowing;
	}

	public static Handler getHandler(Activity activity) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 9:
					fullScreenSmallShowing = true;
					if (taskBeginListener != null) taskBeginListener.onFullScreenTaskBegined();
					break;
				case 16:
					fullScreenSmallShowing = false;
					if (closeListener != null) closeListener.onFullSCreenClosed();
					break;
				default:
					// 2 more games, 8 rate, 5 and 6 show and hide the icon
					Log.i(TAG, "message " + msg.what);
				}
			}
		};
	}
}
