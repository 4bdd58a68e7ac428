/* Stand-in for the maker's Mercury promotion module (an ad service, not in this source).
 * It numbers each request and answers from the uid and viewID it was given. */
package com.daldavel.module.mercury;

import android.app.Activity;

import org.json.JSONObject;

public class Mercury {
	public static final int REQUEST_FAILED = -1;

	public interface MercuryCB {
		public void mercuryCallBack(int requestNum);
	}

	public interface MercuryCBWithData {
		public void mercuryCallBackWithData(int requestNum, String mercuryData);
	}

	protected Activity activity;
	private MercuryCB callBack = null;
	private int requestCount = 0;

	public Mercury(Activity activity) {
		this.activity = activity;
	}

	public void setCallBack(MercuryCB callBack) {
		this.callBack = callBack;
	}

	public void mercuryGetCustomViewInfo(String uid, int viewID, MercuryCBWithData cbWithData) {
		int requestNum = REQUEST_FAILED;
		String mercuryData = null;
		if (uid != null && uid.length() > 0) {
			requestNum = ++requestCount;
			try {
				mercuryData = new JSONObject().put("uid", uid).put("viewID", viewID).toString();
			} catch (Exception e) {
				requestNum = REQUEST_FAILED;
			}
		}
		if (cbWithData != null)
			cbWithData.mercuryCallBackWithData(requestNum, mercuryData);
		if (callBack != null)
			callBack.mercuryCallBack(requestNum);
	}
}
