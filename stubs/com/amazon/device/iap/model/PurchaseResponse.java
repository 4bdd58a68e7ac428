/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. */
package com.amazon.device.iap.model;

public class PurchaseResponse {
	public enum RequestStatus { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED }

	private final RequestId requestId;
	private final UserData userData;
	private final RequestStatus status;
	private final Receipt receipt;

	public PurchaseResponse(RequestId requestId, UserData userData, RequestStatus status, Receipt receipt) {
		this.requestId = requestId;
		this.userData = userData;
		this.status = status;
		this.receipt = receipt;
	}

	public RequestId getRequestId() {
		return requestId;
	}

	public UserData getUserData() {
		return userData;
	}

	public RequestStatus getRequestStatus() {
		return status;
	}

	public Receipt getReceipt() {
		return receipt;
	}
}
