package com.daldavel.module.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import java.util.Locale;

/** 이 앱과 기기의 모듈 데이터. */
public class ModuleData {
	/**
	 * getDatas compares this field with the application context to decide whether to reuse this
	 * object, so it must stay the context passed in.
	 */
	final Context context;
	private String gameLanguage = null;
	private String did = null;

	ModuleData(Context context) {
		this.context = context;
	}

	/** 게임이 정한 언어, 없으면 null */
	public String getGameLanguage() {
		return gameLanguage;
	}

	public void setGameLanguage(String gameLanguage) {
		this.gameLanguage = gameLanguage;
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public String getCountry() {
		return Locale.getDefault().getCountry();
	}

	public String getAppID() {
		return context.getPackageName();
	}

	public String getAppVersion() {
		// Any failure, including a missing package entry, gives null rather than an exception.
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return null;
		}
	}

	public String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/** 전화번호, 기기가 알려주지 않으면 null */
	public String getMobileDeviceNumber() {
		try {
			String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			// An empty number counts as no number, so callers see either null or a non-empty
			// string.
			return number == null || number.length() == 0 ? null : number;
		} catch (Exception e) {
			return null;
		}
	}

	/** Wi-Fi MAC 주소, 기기가 알려주지 않으면 null */
	public String getMacAddress() {
		try {
			String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
			// This fixed address counts as no address, the same as null.
			return mac == null || mac.equals("02:00:00:00:00:00") ? null : mac;
		} catch (Exception e) {
			return null;
		}
	}

	/** 네트워크 종류(network)를 더해 돌려준다. */
	public JSONObject addNetworkDataFromJson(JSONObject json) throws Exception {
		// With no active network, or one that is not connected, the value stays "none".
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		String network = "none";
		if (info != null && info.isConnected())
			network = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
		// This changes the given object in place and returns that same object.
		json.put("network", network);
		return json;
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getAndroidID() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** ActiveUser 등록으로 받은 DID, 받기 전에는 null */
	public String getDID() {
		return did;
	}

	public void setDID(String did) {
		this.did = did;
	}
}
