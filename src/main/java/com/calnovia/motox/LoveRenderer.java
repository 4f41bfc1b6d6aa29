/*
 * Relays GL surface callbacks, and the touch, key and lifecycle input that callers hand it, to
 * native code through JNIProxy. Each method makes exactly one native call and passes its arguments
 * on unchanged. GLSurfaceView calls the surface, resize and frame callbacks on its rendering
 * thread.
 */
package com.calnovia.motox;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

public class LoveRenderer implements GLSurfaceView.Renderer {

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		JNIProxy.nativeInit();
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		JNIProxy.nativeResize(w, h);
	}

	/**
	 * One frame of the game each call.
	 */
	public void onDrawFrame(GL10 gl) {
		JNIProxy.nativeRender();
	}

	public void handleOnPause() {
		JNIProxy.nativeOnPause();
	}

	public void handleOnResume() {
		JNIProxy.nativeOnResume();
	}

	public void handleActionDown(int id, float x, float y) {
		JNIProxy.nativeTouchesBegin(id, x, y);
	}

	public void handleActionUp(int id, float x, float y) {
		JNIProxy.nativeTouchesEnd(id, x, y);
	}

	/**
	 * Entries at the same index in the three arrays describe one pointer, so the native side
	 * receives every moving pointer in one call.
	 */
	public void handleActionMove(int[] ids, float[] xs, float[] ys) {
		JNIProxy.nativeTouchesMove(ids, xs, ys);
	}

	public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
		JNIProxy.nativeTouchesCancel(ids, xs, ys);
	}

	public void handleKeyDown(int keyCode) {
		JNIProxy.nativeKeyDown(keyCode);
	}
}
