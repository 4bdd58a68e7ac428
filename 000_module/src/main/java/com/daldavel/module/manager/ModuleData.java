package com.daldavel.module.manager;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/** 이 앱과 기기의 모듈 데이터. */
public class ModuleData {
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
