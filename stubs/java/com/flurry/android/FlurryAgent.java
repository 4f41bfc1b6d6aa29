package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Flurry analytics: sessions are logged, nothing is sent.
 */
public class FlurryAgent {

	/**
	 * Only logs; the real agent starts a session with this key.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "start session");
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "end session");
	}
}
