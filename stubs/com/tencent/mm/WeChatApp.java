/* Stand-in for the WeChat app (com.tencent.mm), the payment host that isn't on this device.
 * After a payment it opens the game's pay result activity with a result intent built the way WeChat
 * builds one, so that the real WeChat SDK's handleIntent accepts it. It answers unpaid (the user
 * canceled) unless a test's own call to setPaying(true) makes it pay. */
package com.tencent.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WeChatApp {
	public static final String PACKAGE = "com.tencent.mm";

	private static boolean paying = false;
	private static int transactionCount = 0;

	/** Only a test's own call: whether the user pays. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	/** The pay result intent for the game's activity payResultActivity (called by the game's prepayId). */
	private static Intent payResult(Activity game, Class<? extends Activity> payResultActivity, String prepayId) {
		PayResp resp = new PayResp();
		resp.prepayId = prepayId;
		resp.openId = "wx-user-" + Integer.toHexString(game.getPackageName().hashCode());
		if (paying) {
			resp.errCode = 0;
			resp.transaction = "wx-transaction-" + (++transactionCount);
		} else {
			resp.errCode = -2;
			resp.errStr = "The user canceled the payment.";
		}
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);

		String content = "weixin://sendresp?appid=" + prepayId;
		int sdkVersion = Build.SDK_INT;
		Intent intent = new Intent(game, payResultActivity);
		intent.putExtras(bundle);
		intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		intent.putExtra(ConstantsAPI.CONTENT, content);
		intent.putExtra(ConstantsAPI.SDK_VERSION, sdkVersion);
		intent.putExtra(ConstantsAPI.APP_PACKAGE, PACKAGE);
		intent.putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, PACKAGE));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	/** Pays and opens the game's pay result activity. */
	public static void pay(Activity game, Class<? extends Activity> payResultActivity, String prepayId) {
		game.startActivity(payResult(game, payResultActivity, prepayId));
	}
}
