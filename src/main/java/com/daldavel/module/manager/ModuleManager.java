package com.daldavel.module.manager;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 모듈 공용 데이터와 서버 상태를 관리한다. */
public class ModuleManager {
	/** 모든 모듈이 접속할 서버. 그 밖의 상태는 실서버(LIVE_SERVER). */
	public enum SERVER_STATE { LIVE_SERVER, SANDBOX_SERVER, STAGING_SERVER }

	/** 모듈이 부르는 서버 주소를 이 주소(scheme://host:port)로 돌리는 설정. */
	public static final String SERVER_ADDRESS_PROPERTY = "com.daldavel.module.server";

	/**
	 * Stays LIVE_SERVER until setServerState is called.
	 */
	private static SERVER_STATE serverState = SERVER_STATE.LIVE_SERVER;
	private static ModuleData moduleData = null;

	public static synchronized ModuleData getDatas(Context context) {
		Context appContext = context.getApplicationContext();
		// A caller with a different application context gets a new ModuleData, and the game
		// language and DID set on the old one are lost.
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

	/** body(JSON)를 url(설정이 있으면 그 주소)로 POST 하고 응답을 돌려준다. 요청이 실패하면 null */
	public static String sendPost(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(getServerURL(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// A null body throws here, so the method returns null.
			out.write(body.getBytes("UTF-8"));
			out.close();
			// A non-200 status returns null, the same as a network failure, so callers cannot tell
			// the two apart.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) > 0; )
				buffer.write(chunk, 0, n);
			in.close();
			return buffer.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			// This runs on every path, including the early null return.
			if (conn != null)
				conn.disconnect();
		}
	}
}
