/*
 * Declares the Java entry points into the native game code for lifecycle, rendering, input,
 * sensor, path, purchase and exit events. The static block loads the three native libraries when
 * the class is first used, so they must be present before any of these methods is called.
 */
package com.calnovia.motox;

public class JNIProxy {


	static {
		System.loadLibrary("lua");
		System.loadLibrary("easy");
		System.loadLibrary("motox");
	}
	
	public static native void nativeInit();
	public static native void nativeResize(int w, int h);
	public static native void nativeRender();

	public static native boolean nativeKeyDown(int keyCode);

	public static native void nativeTouchesBegin(int id, float x, float y);
	public static native void nativeTouchesEnd(int id, float x, float y);
	public static native void nativeTouchesMove(int[] ids, float[] x, float[] y);
	public static native void nativeTouchesCancel(int[] ids, float[] x, float[] y);

	public static native void nativeOnPause();
	public static native void nativeOnResume();	
	public static native void nativeOnWindowFocusChanged(boolean hasFocus);
	
	public static native void nativeOnSensorChanged(float x, float y, float z);
	
	public static native void nativeSetPaths(String apkPath);
	
	public static native void nativeOnConsemue(int id);
	public static native void nativeExit();
}
