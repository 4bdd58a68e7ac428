/* Stand-in for T store's IAP SDK (com.skplanet.dodo, not served) and the T store behind it, a billing service.
 * It answers asynchronously on the main thread from the catalog a test or the example gives it.
 * A payment answers unpaid (the user canceled) unless a test's own call to setPaying(true) makes it pay. */
package com.skplanet.dodo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.skplanet.dodo.helper.PaymentParams;
import com.skplanet.dodo.pdu.Response.Product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IapPlugin {
	public interface RequestCallback {
		public void onResponse(IapResponse data);

		public void onError(String reqid, String errcode, String errmsg);
	}

	private static final Map<String, Product> catalog = new LinkedHashMap<String, Product>();
	private static final List<String> purchased = new ArrayList<String>();
	private static boolean paying = false;
	private static String lastMode = null;
	private static int requestCount = 0;

	/** mode: "release" or "development" */
	public static IapPlugin getPlugin(Context context, String mode) {
		lastMode = mode;
		return new IapPlugin();
	}

	/** The mode of the last plugin made. */
	public static String getLastMode() {
		return lastMode;
	}

	/** The store's products; clears what was bought before. */
	public static void setCatalog(Product... products) {
		catalog.clear();
		purchased.clear();
		paying = false;
		for (Product product : products)
			catalog.put(product.id, product);
	}

	/** Only a test's own call: whether the user pays. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public void exit() {
	}

	public String sendCommandProductInfo(RequestCallback callback, ProcessType type, String appid) {
		return answer(callback, "0000", new ArrayList<Product>(catalog.values()), null);
	}

	public String sendCommandPurchaseHistory(RequestCallback callback, ProcessType type, String appid, String[] pids) {
		List<Product> history = new ArrayList<Product>();
		for (String pid : Arrays.asList(pids))
			if (purchased.contains(pid))
				history.add(catalog.get(pid));
		return answer(callback, "0000", history, "PH00");
	}

	public String sendPaymentRequest(final RequestCallback callback, PaymentParams params) {
		final Product product = catalog.get(params.pid);
		if (product == null)
			return answer(callback, "1003", null, null);
		if (!paying) {
			final String requestId = "dodo-" + (++requestCount);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.onError(requestId, "-101", "The user canceled the payment.");
				}
			});
			return requestId;
		}
		if ("non-consumable".equals(product.kind) && !purchased.contains(product.id))
			purchased.add(product.id);
		List<Product> paid = new ArrayList<Product>();
		paid.add(product);
		return answer(callback, "0000", paid, null);
	}

	private String answer(final RequestCallback callback, String code, List<Product> products, String status) {
		final String requestId = "dodo-" + (++requestCount);
		try {
			JSONObject result = new JSONObject().put("code", code).put("message", "0000".equals(code) ? "success" : "unknown product");
			if (products != null) {
				JSONArray list = new JSONArray();
				for (Product product : products) {
					JSONObject item = new JSONObject().put("id", product.id).put("name", product.name)
							.put("kind", product.kind).put("price", product.price);
					if (status != null)
						item.put("status", new JSONObject().put("code", status).put("message", "purchased"));
					list.put(item);
				}
				result.put("product", list);
			}
			final String content = new JSONObject().put("result", result).toString();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.onResponse(new IapResponse(content));
				}
			});
		} catch (Exception e) {
			return null;
		}
		return requestId;
	}
}
