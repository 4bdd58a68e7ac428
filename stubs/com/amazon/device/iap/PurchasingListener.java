/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. */
package com.amazon.device.iap;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

public interface PurchasingListener {
	public void onUserDataResponse(UserDataResponse response);

	public void onProductDataResponse(ProductDataResponse response);

	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);

	public void onPurchaseResponse(PurchaseResponse response);
}
