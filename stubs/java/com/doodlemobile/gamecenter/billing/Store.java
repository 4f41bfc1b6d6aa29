package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

/**
 * Stand-in for the billing service. It answers unpaid: no purchase is made and nothing is granted,
 * unless a test's own call to setPaid switches it to paid.
 */
public class Store {

	private static final int PURCHASE_REQUEST = 10001;
	private static boolean paid = false;
	private final Goods[] goods;
	private final IabHelper helper = new IabHelper();
	private final Handler billingHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			buy(msg.what);
		}
	};

	public Store(String publicKey, Goods[] goods) {
		this.goods = goods;
	}

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void onCreate(Activity activity) {
		helper.startSetup();
	}

	public void onDestroy() {
		helper.dispose();
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == PURCHASE_REQUEST;
	}

	public Handler getBillingHandler() {
		return billingHandler;
	}

	private void buy(int i) {
		if (i < 0 || i >= goods.length) {
			return;
		}
		final Goods item = goods[i];
		if (!paid) {
			Log.i("Store", "purchase of " + item.sku + " not paid");
			return;
		}
		Platform.getInAppBillingStartConsumeListener().onInAppBillingStartConsume(helper, new Purchase(item.sku),
				new IabHelper.OnConsumeFinishedListener() {
					public void onConsumeFinished(Purchase purchase) {
						item.onPurchaseSuccess(purchase);
					}
				});
	}
}
