/*
 * Forwards accelerometer readings to native code. The constructor looks up the default
 * accelerometer. enable registers this listener at game rate, and disable unregisters it. Between
 * the two, each reading's three axis values go to JNIProxy.
 */
package com.calnovia.motox;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LoveAccelerometer implements SensorEventListener {

	private SensorManager mSensorManager;
	private Sensor mAccelerometer;

	public LoveAccelerometer(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void enable() {
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void disable() {
		mSensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		// The values are passed in order: index 0, 1 and 2 are the x, y and z axes of an
		// accelerometer event.
		JNIProxy.nativeOnSensorChanged(event.values[0], event.values[1], event.values[2]);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
