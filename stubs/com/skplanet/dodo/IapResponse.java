/* Stand-in for T store's IAP SDK (com.skplanet.dodo, not served): the store's answer, a JSON text. */
package com.skplanet.dodo;

public class IapResponse {
	private final String content;

	IapResponse(String content) {
		this.content = content;
	}

	public int getContentLength() {
		return content == null ? 0 : content.length();
	}

	public String getContentToString() {
		return content;
	}
}
