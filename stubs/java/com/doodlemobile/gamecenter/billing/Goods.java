package com.doodlemobile.gamecenter.billing;

import com.doodlemobile.gamecenter.billing.util.Purchase;

/**
 * Stand-in for the billing SDK's goods: one SKU, told when its purchase has been consumed.
 */
public abstract class Goods {

	final String sku;

	public Goods(String sku) {
		this.sku = sku;
	}

	public abstract void onPurchaseSuccess(Purchase purchase);
}
