package com.doodlemobile.gamecenter.fullscreen;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

/**
 * Stand-in for the game-center SDK's listener interfaces, as LoveActivity implements them.
 */
public class Resources {

	public interface GetServerTimeListener {
		void onServerTimeRecived(long time);
	}

	public interface FullScreenTaskBeginListener {
		void onFullScreenTaskBegined();
	}

	public interface GetFullScreenResultListener {
		void onFullScreenResultRecived(String result, int status);
	}

	public interface FullScreenCloseListener {
		void onFullSCreenClosed();
	}

	public interface FullScreenClickListener {
		void onFullScreenClicked();
	}

	public interface AdmobFullCloseListener {
		void onAdmobFullClosed();
	}

	public interface InAppBillingStartConsumeListener {
		void onInAppBillingStartConsume(IabHelper helper, Purchase purchase,
				IabHelper.OnConsumeFinishedListener listener);
	}
}
