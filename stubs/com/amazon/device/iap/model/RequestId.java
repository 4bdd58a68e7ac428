/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. */
package com.amazon.device.iap.model;

public class RequestId {
	private static int count = 0;
	private final String id;

	public RequestId() {
		synchronized (RequestId.class) {
			id = "request-" + (++count);
		}
	}

	@Override
	public String toString() {
		return id;
	}
}
