/*
 * Surface view that owns a LoveRenderer and moves pause, resume, touch and key input from the UI
 * thread onto the GL thread with queueEvent, so the renderer handles all of it on its own thread.
 * Each touch event is first copied into fresh arrays, because the queued runnables run later.
 * Every touch is consumed. Back and menu keys go to the renderer, unless a small full-screen view
 * is showing, in which case any key sends a Platform handler message instead.
 */
package com.calnovia.motox;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.doodlemobile.gamecenter.Platform;

public class LoveGLSurfaceView extends GLSurfaceView {

	private LoveRenderer mRenderer;
    
	public LoveGLSurfaceView(Context context){	 
		super(context);
        mRenderer = new LoveRenderer();
        setRenderer(mRenderer);
        setFocusableInTouchMode(true);		
	}
	
	public void onPause() {
		// The pause notice is queued before super.onPause is called.
		queueEvent(new Runnable(){
			public void run() {
				mRenderer.handleOnPause();
			}});		
		super.onPause();
	}	
	
	public void onResume() {
		// The resume notice is queued before super.onResume is called and runs when the GL thread
		// works through its queue.
		queueEvent(new Runnable(){
			public void run() {
				mRenderer.handleOnResume();
			}});
		super.onResume();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Fresh arrays for each event, because the runnables read them on the GL thread after this
		// MotionEvent may have been reused.
		int count = event.getPointerCount();
		final int[] ids = new int[count];
		final float[] xs = new float[count];
		final float[] ys = new float[count];
		
		for(int i = 0; i < count; i++){
			ids[i] = event.getPointerId(i);
			xs[i] = event.getX(i);
			ys[i] = event.getY(i);
		}
		
		switch(event.getAction() & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			// A first finger going down is always at pointer index 0.
			final int downId = event.getPointerId(0);
			final float downX = xs[0];
			final float downY = ys[0];
			queueEvent(new Runnable(){
				public void run() {mRenderer.handleActionDown(downId, downX, downY);}});
			break;
			
		case MotionEvent.ACTION_POINTER_DOWN:
			// The pointer index sits above ACTION_POINTER_INDEX_SHIFT; for example, action 0x0105 is
			// ACTION_POINTER_DOWN for index 1.
			final int pointerDownIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerDownId = event.getPointerId(pointerDownIndex);
			final float pointerDownX = event.getX(pointerDownIndex);
			final float pointerDownY = event.getY(pointerDownIndex);

			queueEvent(new Runnable(){
				public void run() {mRenderer.handleActionDown(pointerDownId, pointerDownX, pointerDownY);}}); 
			break;
			
		case MotionEvent.ACTION_MOVE:
			// A move reports every active pointer at once, so the whole arrays are passed.
			queueEvent(new Runnable() {
				public void run() {mRenderer.handleActionMove(ids, xs, ys);}});
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			// Same index decoding as for ACTION_POINTER_DOWN; for example, action 0x0106 means the
			// pointer at index 1 went up.
			int pointerUpIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerUpId = event.getPointerId(pointerUpIndex);
			final float pointerUpX = event.getX(pointerUpIndex);
			final float pointerUpY = event.getY(pointerUpIndex);
	
			queueEvent(new Runnable(){
				public void run() {mRenderer.handleActionUp(pointerUpId, pointerUpX, pointerUpY);}});
			break;

		case MotionEvent.ACTION_UP:
			final int upId = event.getPointerId(0);
			final float upX = xs[0];
			final float upY = ys[0];
			queueEvent(new Runnable(){
				public void run() {mRenderer.handleActionUp(upId, upX, upY);}});
			break;
			
		case MotionEvent.ACTION_CANCEL:
			// A cancel passes every pointer so the renderer can end each active touch.
			queueEvent(new Runnable() {
				public void run() {mRenderer.handleActionCancel(ids, xs, ys);}});
			break;
		}
		
		// Returning true for every action keeps the remaining events of the gesture coming to this
		// view.
		return true;
	}
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// While the small full-screen view shows, every key is consumed and sends message 16, the
		// same code closeFullScreen sends.
		if (Platform.isFullScreenSmallShowing()) {    	
			Handler handler = Platform.getHandler(LoveActivity.instance);
			handler.sendEmptyMessage(16);
            return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleKeyDown(keyCode);
				}
			});
			return true;
		} else {
			// Other keys get the default handling.
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	}
}
