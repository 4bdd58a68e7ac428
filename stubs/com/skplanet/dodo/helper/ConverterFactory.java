/* Stand-in for T store's IAP SDK (com.skplanet.dodo, not served): turns the store's JSON answer into a Response. */
package com.skplanet.dodo.helper;

import com.skplanet.dodo.pdu.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class ConverterFactory {
	public static Converter getConverter() {
		return new Converter();
	}

	public static class Converter {
		/** null for a text that is not a store answer */
		public Response fromJson(String json) {
			try {
				JSONObject result = new JSONObject(json).getJSONObject("result");
				Response response = new Response();
				response.result = new Response.Result();
				response.result.code = result.getString("code");
				response.result.message = result.optString("message");
				JSONArray products = result.optJSONArray("product");
				if (products != null) {
					response.result.product = new ArrayList<Response.Product>();
					for (int i = 0; i < products.length(); i++) {
						JSONObject item = products.getJSONObject(i);
						Response.Product product = new Response.Product(item.getString("id"), item.optString("name"),
								item.optString("kind"), item.optInt("price"));
						JSONObject status = item.optJSONObject("status");
						if (status != null) {
							product.status = new Response.Status();
							product.status.code = status.optString("code");
							product.status.message = status.optString("message");
						}
						response.result.product.add(product);
					}
				}
				return response;
			} catch (Exception e) {
				return null;
			}
		}
	}
}
