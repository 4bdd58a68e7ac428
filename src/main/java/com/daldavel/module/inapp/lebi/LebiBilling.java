package com.daldavel.module.inapp.lebi;

import android.app.Activity;

import com.daldavel.module.inapp.DefaultBilling;
import com.daldavel.module.inapp.InAppCallback.ErrorStateValue;

import org.json.JSONObject;

/** Lebi 결제: WeChat Pay 결과(WeChatPayActivity가 전달)를 게임의 InAppCallback으로 보낸다.
 *  결제 요청은 WeChat이 맡으므로 iap* 단계에서 하는 일은 없다. */
public class LebiBilling extends DefaultBilling {
	public static final String Ver = "2.14.0";

	private static LebiBilling instance = null;

	public LebiBilling(Activity _activity) {
		super(_activity);
		VERSION = Ver;
		// Only the most recently constructed instance receives WeChat Pay results.
		instance = this;
	}

	/** WeChat Pay 결과 : errCode 0 구매 성공, -2 취소, 그 밖에는 실패 */
	public static void setWeChatPayResultData(JSONObject payResult) {
		LogI("setWeChatPayResultData : " + payResult);
		// Results that arrive before any LebiBilling has been constructed are logged and then
		// dropped.
		if (instance == null)
			return;

		if (payResult == null) {
			instance.resultPostInApp(3, "", 0, "", "", new ErrorStateValue("wechat", "", "No pay result."));
			return;
		}

		// If errCode is missing, it defaults to Integer.MIN_VALUE, so a result without a code is
		// reported as a failure.
		int errCode = payResult.optInt("errCode", Integer.MIN_VALUE);
		String errStr = payResult.optString("errStr");
		// optString gives an empty string for an absent key, so a success result can carry empty
		// transcation or openId values.
		if (errCode == 0)
			instance.resultPostInApp(2, "", 1, "", "", new String[] { payResult.optString("transcation"), payResult.optString("openId") });
		else if (errCode == -2)
			instance.resultPostInApp(4, "", 0, "", "", "User Canceled.");
		else
			instance.resultPostInApp(3, "", 0, "", "", new ErrorStateValue("wechat", String.valueOf(errCode), errStr));
	}

	@Override
	protected int iapInitialize(String[] pids, String _appid, boolean _autoVerify, int cbRef) {
		appid = _appid;
		CallBackRef = cbRef;
		return 1;
	}

	@Override
	protected void iapUninitialize() {
	}

	@Override
	protected void iapStoreStart() {
	}

	@Override
	protected void iapStoreEnd() {
	}

	@Override
	protected void iapRestoreItem(String uid) {
	}

	@Override
	protected void iapBuyItem(String pid, int quantity, String uid, String additionalInfo) {
	}

	@Override
	protected void iapBuyFinish() {
	}

	@Override
	protected void pause() {
	}

	@Override
	protected void resume() {
	}
}
