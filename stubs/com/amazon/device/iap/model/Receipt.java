/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. */
package com.amazon.device.iap.model;

import org.json.JSONObject;

public class Receipt {
	private final String receiptId;
	private final String sku;

	public Receipt(String receiptId, String sku) {
		this.receiptId = receiptId;
		this.sku = sku;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public String getSku() {
		return sku;
	}

	/**
	 * Only receiptId and sku, unlike the SDK's fuller receipt JSON.
	 */
	public JSONObject toJSON() {
		try {
			return new JSONObject().put("receiptId", receiptId).put("sku", sku);
		} catch (Exception e) {
			return null;
		}
	}
}
