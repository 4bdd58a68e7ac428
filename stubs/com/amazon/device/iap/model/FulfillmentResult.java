/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
	FULFILLED, UNAVAILABLE
}
