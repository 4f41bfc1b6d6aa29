package com.doodlemobile.gamecenter.billing.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the billing SDK's in-app billing helper: consumes a purchase on the main looper
 * once set up. No billing service is reached.
 */
public class IabHelper {

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase);
	}

	private boolean setupDone = false;

	public void startSetup() {
		setupDone = true;
	}

	public void dispose() {
		setupDone = false;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		if (!setupDone) {
			throw new IllegalStateException("IabHelper is not set up");
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase);
			}
		});
	}
}
