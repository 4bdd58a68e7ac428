/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. */
package com.amazon.device.iap.model;

import java.util.List;

public class PurchaseUpdatesResponse {
	public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }

	private final RequestId requestId;
	private final UserData userData;
	private final RequestStatus status;
	private final List<Receipt> receipts;

	public PurchaseUpdatesResponse(RequestId requestId, UserData userData, RequestStatus status, List<Receipt> receipts) {
		this.requestId = requestId;
		this.userData = userData;
		this.status = status;
		this.receipts = receipts;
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

	public List<Receipt> getReceipts() {
		return receipts;
	}

	/** Every receipt held comes in one answer. */
	public boolean hasMore() {
		return false;
	}
}
