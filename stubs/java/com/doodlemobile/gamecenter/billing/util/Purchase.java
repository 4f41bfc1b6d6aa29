package com.doodlemobile.gamecenter.billing.util;

/**
 * Stand-in for the billing SDK's purchase: holds the SKU it was bought as.
 */
public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	@Override
	public String toString() {
		return "Purchase(" + sku + ")";
	}
}
