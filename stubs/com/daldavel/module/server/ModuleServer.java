/* Stand-in for the maker's servers that the modules call (ActiveUser's notice and registration,
 * billing's verify.c2s and log.c2s).
 * A small HTTP server on 127.0.0.1 at a free port; start() points the modules' server address
 * setting (ModuleManager.SERVER_ADDRESS_PROPERTY) at it, stop() takes it away. */
package com.daldavel.module.server;

import com.daldavel.module.manager.ModuleManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleServer {
	private final File noticeFile;
	private final Map<String, String> dids = new HashMap<String, String>();
	private final List<String> logs = new ArrayList<String>();
	private HttpServer server;
	private volatile boolean refuse = false;

	/** noticeFile: JSON object, app id to its notice (notice_* fields, "start" and "end" of the
	 *  time window and, for a maintenance notice, "maintenance_end", all in epoch seconds). */
	public ModuleServer(File noticeFile) {
		this.noticeFile = noticeFile;
	}

	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		handle("/common/activeuser/get_notice.c2s", new Answer() {
			public JSONObject answer(JSONObject request) throws Exception {
				return notice(request.optString("appid"));
			}
		});
		handle("/common/activeuser/register.c2s", new Answer() {
			public JSONObject answer(JSONObject request) throws Exception {
				return register(request);
			}
		});
		handle("/common/billing/verify.c2s", new Answer() {
			public JSONObject answer(JSONObject request) throws Exception {
				return verify(request);
			}
		});
		handle("/common/billing/log.c2s", new Answer() {
			public JSONObject answer(JSONObject request) throws Exception {
				synchronized (logs) {
					logs.add(request.toString());
				}
				return new JSONObject().put("result", 0);
			}
		});
		server.start();
		System.setProperty(ModuleManager.SERVER_ADDRESS_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	public void stop() {
		System.clearProperty(ModuleManager.SERVER_ADDRESS_PROPERTY);
		server.stop(0);
	}

	/** Only a test's own call: every request is refused while set. */
	public void setRefuse(boolean refuse) {
		this.refuse = refuse;
	}

	/** The log lines log.c2s received. */
	public List<String> getLogs() {
		synchronized (logs) {
			return new ArrayList<String>(logs);
		}
	}

	/** A receipt is good when it carries the fields its market sends. */
	private JSONObject verify(JSONObject request) throws Exception {
		String[] fields = "amazon".equals(request.optString("market")) ? new String[] { "userid", "receiptid", "productid" }
				: new String[] { "transaction" };
		for (String field : fields)
			if (request.optString(field).length() == 0)
				return new JSONObject().put("result", 1).put("errormsg", "no " + field);
		return new JSONObject().put("result", 0);
	}

	private JSONObject notice(String appid) throws Exception {
		JSONObject notices = new JSONObject(new String(Files.readAllBytes(noticeFile.toPath()), "UTF-8"));
		JSONObject notice = notices.optJSONObject(appid);
		long now = System.currentTimeMillis() / 1000;
		JSONObject answer = new JSONObject().put("result", 0).put("notice_show", 0);
		if (notice == null || now < notice.optLong("start", 0) || now > notice.optLong("end", Long.MAX_VALUE))
			return answer;
		for (String key : new String[] { "notice_title", "notice_message", "notice_button", "notice_url", "notice_action" })
			answer.putOpt(key, notice.opt(key));
		answer.put("notice_show", 1);
		answer.put("remaining_time", notice.has("maintenance_end") ? Math.max(0, notice.getLong("maintenance_end") - now) : -1);
		return answer;
	}

	private synchronized JSONObject register(JSONObject request) throws Exception {
		if (request.optString("appid").length() == 0)
			return new JSONObject().put("result", 1).put("errormsg", "no appid");
		String device = request.optString("appid") + "/" + request.optString("androidid") + "/" + request.optString("device");
		String did = dids.get(device);
		if (did == null) {
			did = String.valueOf(100000 + dids.size() + 1);
			dids.put(device, did);
		}
		return new JSONObject().put("result", 0).put("did", did);
	}

	interface Answer {
		JSONObject answer(JSONObject request) throws Exception;
	}

	void handle(String path, final Answer answer) {
		server.createContext(path, new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					InputStream in = exchange.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] chunk = new byte[4096];
					for (int n; (n = in.read(chunk)) > 0; )
						body.write(chunk, 0, n);
					JSONObject response = refuse ? new JSONObject().put("result", 1).put("errormsg", "refused")
							: answer.answer(new JSONObject(body.toString("UTF-8")));
					byte[] bytes = response.toString().getBytes("UTF-8");
					exchange.sendResponseHeaders(200, bytes.length);
					OutputStream out = exchange.getResponseBody();
					out.write(bytes);
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					exchange.close();
				}
			}
		});
	}
}
