/* Stand-in for T store's IAP SDK (com.skplanet.dodo, not served): what a payment request asks for. */
package com.skplanet.dodo.helper;

public class PaymentParams {
	public final String appid;
	public final String pid;
	public final String tid;

	private PaymentParams(Builder builder) {
		appid = builder.appid;
		pid = builder.pid;
		tid = builder.tid;
	}

	public static class Builder {
		private final String appid;
		private final String pid;
		private String tid;

		public Builder(String appid, String pid) {
			this.appid = appid;
			this.pid = pid;
		}

		public Builder addTid(String tid) {
			this.tid = tid;
			return this;
		}

		public PaymentParams build() {
			return new PaymentParams(this);
		}
	}
}
