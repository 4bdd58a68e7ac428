package com.daldavel.module.activeuser;

import android.content.Context;

import com.daldavel.module.manager.ModuleData;
import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

import org.json.JSONObject;

/** ActiveUser 서버와의 통신 (JSON over HTTP). */
public class ActiveUserNetwork {
    private static final Logger logger = LoggerGroup.createLogger("ActiveUser");

    /**
     * Both paths are appended to the host chosen by getServerHost.
     */
    private static final String NOTICE_PATH = "/common/activeuser/get_notice.c2s";
    private static final String REGISTER_PATH = "/common/activeuser/register.c2s";

    /** 공지(점검/업데이트/권한) 팝업 데이터 */
    public static class ReceivedConfigurationData {
        public int notice_show = 0;
        public String notice_title = null;
        public String notice_message = null;
        public String notice_button = null;
        public String notice_url = null;
        public int notice_action = 0;
        /** 점검 종료까지 남은 초. 점검이 아니면 -1 (타이머 없는 팝업) */
        public int remaining_time = -1;
    }

    /** get_notice 응답 */
    public static class ReceivedGetNoticeData extends ReceivedConfigurationData {
        public String jsonData = null;
    }

    /**
     * The host depends on ModuleManager's server state. Any state other than sandbox or staging
     * uses the live host.
     */
    private static String getServerHost() {
        if (ModuleManager.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER)
            return "https://sandbox-s.com2us.net";
        else if (ModuleManager.getServerState() == ModuleManager.SERVER_STATE.STAGING_SERVER)
            return "http://mdev.com2us.net";
        return "https://s.qpyou.cn";
    }

    /** 이 앱의 공지를 요청한다. 요청이 실패하면 null */
    public static ReceivedGetNoticeData requestNotice(Context context) {
        ModuleData moduleData = ModuleManager.getDatas(context);
        try {
            JSONObject request = new JSONObject();
            request.put("appid", moduleData.getAppID());
            // The game language, when set, takes precedence over the device language.
            request.put("language", moduleData.getGameLanguage() != null ? moduleData.getGameLanguage() : moduleData.getLanguage());
            request.put("country", moduleData.getCountry());

            JSONObject response = post(getServerHost() + NOTICE_PATH, request);
            if (response == null)
                return null;

            ReceivedGetNoticeData data = new ReceivedGetNoticeData();
            // Missing fields keep the defaults of ReceivedConfigurationData. An absent
            // remaining_time gives -1 and so a popup without countdown.
            data.notice_show = response.optInt("notice_show", 0);
            data.notice_title = response.optString("notice_title", null);
            data.notice_message = response.optString("notice_message", null);
            data.notice_button = response.optString("notice_button", null);
            data.notice_url = response.optString("notice_url", null);
            data.notice_action = response.optInt("notice_action", 0);
            data.remaining_time = response.optInt("remaining_time", -1);
            // The whole accepted response, including result, is kept for getNoticePopupInfo
            // callers.
            data.jsonData = response.toString();
            return data;
        } catch (Exception e) {
            // Any failure, malformed JSON included, becomes null, so callers only need to test for
            // null.
            logger.w("[ActiveUserNetwork] requestNotice exception: " + e.toString());
            return null;
        }
    }

    /** 이 기기를 등록하고 DID를 받는다. 실패하면 null */
    public static String requestRegister(Context context) {
        ModuleData moduleData = ModuleManager.getDatas(context);
        try {
            JSONObject request = new JSONObject();
            request.put("appid", moduleData.getAppID());
            request.put("androidid", moduleData.getAndroidID());
            request.put("device", moduleData.getDeviceModel());

            JSONObject response = post(getServerHost() + REGISTER_PATH, request);
            // An accepted response without did also counts as a failed registration.
            return response == null ? null : response.optString("did", null);
        } catch (Exception e) {
            logger.w("[ActiveUserNetwork] requestRegister exception: " + e.toString());
            return null;
        }
    }

    /** 요청이 실패하거나 서버가 거절(result != 0)하면 null */
    private static JSONObject post(String url, JSONObject request) throws Exception {
        logger.d("[ActiveUserNetwork] post " + url + " : " + request);
        String text = ModuleManager.sendPost(url, request.toString());
        logger.d("[ActiveUserNetwork] response : " + text);
        // Null text means the transport itself failed.
        if (text == null)
            return null;
        JSONObject response = new JSONObject(text);
        // A missing result counts as -1, so only an explicit 0 is accepted.
        return response.optInt("result", -1) == 0 ? response : null;
    }
}
