package com.daldavel.module.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldavel.module.inapp.InAppCallback.ErrorStateValue;
import com.daldavel.module.inapp.InAppCallback.ItemList;
import com.daldavel.module.manager.ModuleData;
import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

import java.security.MessageDigest;

/** 마켓별 결제 클래스의 기반. */
public abstract class DefaultBilling {
	private static final Logger logger = LoggerGroup.createLogger("InApp");

	protected Activity activity;
	protected String appid = "";
	protected boolean autoVerify = false;
	protected int CallBackRef = 0;
	protected String VERSION = "";
	protected ModuleData moduleData;
	protected boolean isUseTestServer = false;

	InAppCallback inAppCallback = null;
	String vid = null;

	public DefaultBilling(Activity activity) {
		this.activity = activity;
		this.moduleData = ModuleManager.getDatas(activity);
	}

	/**
	 * Routed to the "InApp" logger at debug level.
	 */
	public static void LogI(String msg) {
		logger.d(msg);
	}

	/** text의 MD5 hex */
	public static String makeHash(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			// Each digest byte becomes two lowercase hex digits, so 16 bytes give 32 characters.
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			// If hashing fails, the input is returned unhashed.
			return text;
		}
	}

	/** 이전 구매가 아직 처리 중임을 알리고, 확인을 누르면 next를 실행한다. */
	protected void showPreviousProgressInfoDialog(final Activity activity, final Runnable next) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Not cancelable, so next runs only through the OK button.
				new AlertDialog.Builder(activity)
						.setMessage("이전 구매가 아직 처리 중입니다. 확인을 누르면 이어서 처리합니다.")
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								next.run();
							}
						}).show();
			}
		});
	}

	/**
	 * Each overload fills exactly one payload slot and passes null for the rest.
	 */
	protected void resultPostInApp(int state, String pid, int quantity, String uid, String additionalInfo, ItemList[] itemList) {
		postResult(state, pid, quantity, uid, additionalInfo, itemList, null, null, null);
	}

	protected void resultPostInApp(int state, String pid, int quantity, String uid, String additionalInfo, ErrorStateValue errorStateValue) {
		postResult(state, pid, quantity, uid, additionalInfo, null, errorStateValue, null, null);
	}

	protected void resultPostInApp(int state, String pid, int quantity, String uid, String additionalInfo, String[] successValue) {
		postResult(state, pid, quantity, uid, additionalInfo, null, null, successValue, null);
	}

	protected void resultPostInApp(int state, String pid, int quantity, String uid, String additionalInfo, String message) {
		postResult(state, pid, quantity, uid, additionalInfo, null, null, null, message);
	}

	private void postResult(final int state, final String pid, final int quantity, final String uid, final String additionalInfo,
			final ItemList[] itemList, final ErrorStateValue errorStateValue, final String[] successValue, final String message) {
		LogI("resultPostInApp state : " + state + ", pid : " + pid);
		// Captured now, so a later change to CallBackRef does not alter a result already queued.
		final int callBackRef = CallBackRef;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Delivered on the UI thread. The result is dropped if no callback is set when it
				// runs.
				if (inAppCallback != null)
					inAppCallback.onInAppResult(callBackRef, state, pid, quantity, uid, additionalInfo,
							itemList, errorStateValue, successValue, message);
			}
		});
	}

	protected boolean checkNetworkState() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no connectivity service or no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** postData(JSON)를 url로 POST 하고 응답을 돌려준다. 요청이 실패하면 null */
	protected String sendToServer(String postData, String url) {
		LogI("sendToServer " + url);
		return ModuleManager.sendPost(url, postData);
	}

	/** 이 기기의 고정 id */
	protected String GetUDID() {
		// Android id and model are joined without a separator. The id changes if either value
		// changes.
		return makeHash(moduleData.getAndroidID() + moduleData.getDeviceModel());
	}

	/** 게임이 InApp에 준 회원 번호, 주기 전에는 null */
	protected String getVID() {
		return vid;
	}

	protected void iapUseTestServer() {
		isUseTestServer = true;
	}

	protected abstract int iapInitialize(String[] pids, String appid, boolean autoVerify, int cbRef);

	protected abstract void iapUninitialize();

	protected abstract void iapStoreStart();

	protected abstract void iapStoreEnd();

	protected abstract void iapRestoreItem(String uid);

	protected abstract void iapBuyItem(String pid, int quantity, String uid, String additionalInfo);

	protected abstract void iapBuyFinish();

	protected abstract void pause();

	protected abstract void resume();
}
