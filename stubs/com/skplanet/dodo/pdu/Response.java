/* Stand-in for T store's IAP SDK (com.skplanet.dodo, not served): a store answer parsed from its JSON. */
package com.skplanet.dodo.pdu;

import java.util.List;

public class Response {
	public Result result;

	public static class Result {
		public String code;
		public String message;
		public List<Product> product;
	}

	public static class Product {
		public String id;
		public String name;
		/** "consumable" or "non-consumable" */
		public String kind;
		public int price;
		public Status status;

		public Product(String id, String name, String kind, int price) {
			this.id = id;
			this.name = name;
			this.kind = kind;
			this.price = price;
		}
	}

	public static class Status {
		public String code;
		public String message;
	}
}
