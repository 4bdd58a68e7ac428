package com.daldavel.module.manager;

import android.content.Context;

/** 모듈 공용 데이터와 서버 상태를 관리한다. */
public class ModuleManager {
	/** 모든 모듈이 접속할 서버. 그 밖의 상태는 실서버(LIVE_SERVER). */
	public enum SERVER_STATE { LIVE_SERVER, SANDBOX_SERVER, STAGING_SERVER }

	/** 모듈이 부르는 서버 주소를 이 주소(scheme://host:port)로 돌리는 설정. */
	public static final String SERVER_ADDRESS_PROPERTY = "com.daldavel.module.server";

	private static SERVER_STATE serverState = SERVER_STATE.LIVE_SERVER;
	private static ModuleData moduleData = null;

	public static synchronized ModuleData getDatas(Context context) {
		Context appContext = context.getApplicationContext();
		if (moduleData == null || moduleData.context != appContext)
			moduleData = new ModuleData(appContext);
		return moduleData;
	}

	public static void setServerState(SERVER_STATE state) {
		serverState = state;
	}

	public static SERVER_STATE getServerState() {
		return serverState;
	}

	/** url의 경로는 그대로 두고, 설정이 있으면 그 주소로 바꾼다. */
	public static String getServerURL(String url) {
		String address = System.getProperty(SERVER_ADDRESS_PROPERTY);
		if (address == null || address.length() == 0 || url == null)
			return url;
		int hostStart = url.indexOf("://");
		int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
		return address + (pathStart < 0 ? "" : url.substring(pathStart));
	}
}
