/* Stand-in for the maker's Offerwall module (an ad service, not in this source).
 * initialize answers a success code for a publisher id and a failure code for an empty one. */
package com.daldavel.module.offerwall;

import android.app.Activity;

public class Offerwall {
	public static final int INITIALIZE_SUCCESS = 0;
	public static final int INITIALIZE_FAILED = -1;

	public interface OfferwallCB {
		public void offerwallCallBack(int cb);
	}

	protected Activity activity;

	public Offerwall(Activity activity) {
		this.activity = activity;
	}

	public void initialize(String pubId, boolean isStaging, OfferwallCB callBack) {
		callBack.offerwallCallBack(pubId != null && pubId.length() > 0 ? INITIALIZE_SUCCESS : INITIALIZE_FAILED);
	}
}
