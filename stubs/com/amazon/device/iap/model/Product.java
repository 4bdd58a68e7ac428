/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. */
package com.amazon.device.iap.model;

public class Product {
	private final String sku;
	private final String price;
	private final String title;
	private final String description;
	private final boolean entitled;

	/** entitled: bought once and held (an entitlement); otherwise a consumable. */
	public Product(String sku, String price, String title, String description, boolean entitled) {
		this.sku = sku;
		this.price = price;
		this.title = title;
		this.description = description;
		this.entitled = entitled;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean isEntitled() {
		return entitled;
	}
}
