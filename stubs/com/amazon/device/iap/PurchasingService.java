/* Stand-in for the Amazon Appstore IAP API (com.amazon.device.iap, a billing service): the served SDK lacks
 * PurchasingService.IS_SANDBOX_MODE and cannot run without the Appstore app. This is the API together with
 * the Appstore behind it: each request returns a RequestId and is answered later on the main thread through
 * the registered listener, from the catalog a test or the example gives it. A purchase answers unpaid (FAILED)
 * unless a test's own call to setPaying(true) makes it pay. */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchasingService {
	/** This Appstore is a test store. */
	public static final boolean IS_SANDBOX_MODE = true;

	private static final Map<String, Product> catalog = new LinkedHashMap<String, Product>();
	private static final List<Receipt> receipts = new ArrayList<Receipt>();
	private static final Set<String> fulfilled = new HashSet<String>();
	private static boolean paying = false;
	private static PurchasingListener listener = null;
	private static UserData userData = null;

	/** The Appstore's products; clears what was bought before. */
	public static void setCatalog(Product... products) {
		catalog.clear();
		receipts.clear();
		fulfilled.clear();
		paying = false;
		for (Product product : products)
			catalog.put(product.getSku(), product);
	}

	/** Only a test's own call: whether the user pays. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public static boolean isFulfilled(String receiptId) {
		return fulfilled.contains(receiptId);
	}

	public static void registerListener(Context context, PurchasingListener purchasingListener) {
		listener = purchasingListener;
		userData = new UserData("amzn1.account." + Integer.toHexString(context.getPackageName().hashCode()), "US");
	}

	public static RequestId getUserData() {
		final RequestId requestId = new RequestId();
		answer(new Runnable() {
			public void run() {
				listener.onUserDataResponse(new UserDataResponse(requestId, UserDataResponse.RequestStatus.SUCCESSFUL, userData));
			}
		});
		return requestId;
	}

	public static RequestId getProductData(Set<String> skus) {
		final RequestId requestId = new RequestId();
		final Map<String, Product> products = new HashMap<String, Product>();
		final Set<String> unavailable = new HashSet<String>();
		for (String sku : skus) {
			if (catalog.containsKey(sku))
				products.put(sku, catalog.get(sku));
			else
				unavailable.add(sku);
		}
		answer(new Runnable() {
			public void run() {
				listener.onProductDataResponse(new ProductDataResponse(requestId, ProductDataResponse.RequestStatus.SUCCESSFUL, products, unavailable));
			}
		});
		return requestId;
	}

	public static RequestId purchase(String sku) {
		final RequestId requestId = new RequestId();
		Product product = catalog.get(sku);
		PurchaseResponse.RequestStatus status;
		Receipt receipt = null;
		if (!paying) {
			status = PurchaseResponse.RequestStatus.FAILED;
		} else if (product == null) {
			status = PurchaseResponse.RequestStatus.INVALID_SKU;
		} else if (product.isEntitled() && held(sku) != null) {
			status = PurchaseResponse.RequestStatus.ALREADY_PURCHASED;
			receipt = held(sku);
		} else {
			status = PurchaseResponse.RequestStatus.SUCCESSFUL;
			receipt = new Receipt("receipt-" + requestId, sku);
			receipts.add(receipt);
		}
		final PurchaseResponse response = new PurchaseResponse(requestId, userData, status, receipt);
		answer(new Runnable() {
			public void run() {
				listener.onPurchaseResponse(response);
			}
		});
		return requestId;
	}

	public static RequestId getPurchaseUpdates(boolean reset) {
		final RequestId requestId = new RequestId();
		final List<Receipt> held = new ArrayList<Receipt>(receipts);
		answer(new Runnable() {
			public void run() {
				listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(requestId, userData, PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, held));
			}
		});
		return requestId;
	}

	public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
		if (result == FulfillmentResult.FULFILLED)
			fulfilled.add(receiptId);
	}

	private static Receipt held(String sku) {
		for (Receipt receipt : receipts)
			if (receipt.getSku().equals(sku))
				return receipt;
		return null;
	}

	private static void answer(Runnable response) {
		if (listener != null)
			new Handler(Looper.getMainLooper()).post(response);
	}
}
