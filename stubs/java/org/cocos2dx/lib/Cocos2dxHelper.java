package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine helper: keeps the activity that the engine works for.
 */
public class Cocos2dxHelper {

	private static Activity activity;

	public static void init(Activity activity) {
		Cocos2dxHelper.activity = activity;
	}
}
