/* Stand-in for T store's IAP SDK (com.skplanet.dodo, not served): how a request may show the store's UI. */
package com.skplanet.dodo;

public enum ProcessType {
	FOREGROUND_IF_NEEDED
}
