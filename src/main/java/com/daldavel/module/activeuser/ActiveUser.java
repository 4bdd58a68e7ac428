package com.daldavel.module.activeuser;

import android.app.Activity;

import com.daldavel.module.activeuser.ActiveUserNetwork.ReceivedGetNoticeData;
import com.daldavel.module.activeuser.checkpermission.CheckPermission;
import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;
import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

/** ActiveUser 모듈: 권한 확인, 기기 등록, 공지 팝업. */
public class ActiveUser {
    /**
     * Codes passed to ActiveUserNotifier.onActiveUserResult: success when registration returned a
     * DID, failed otherwise.
     */
    public static final int ACTIVEUSER_SUCCESS = 0;
    public static final int ACTIVEUSER_FAILED = 1;

    /** showNoticePopup 결과 */
    public enum POPUP_STATE {
        /**
         * Only the dialog sends CLOSE, when a notice with action 3 is closed. requestNotice sends
         * the other three states.
         */
        SHOW(0), CLOSE(1), NOT_SHOW(2), NETWORK_ERROR(3);

        private final int value;
        POPUP_STATE(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** getNoticePopupInfo 결과: 보여줄 공지가 있는지 */
    public enum SHOW_POPUP {
        /**
         * YES only when the response was accepted and has notice_show equal to 1.
         */
        NO(0), YES(1);

        private final int value;
        SHOW_POPUP(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public interface NoticeShowPopupCBWithData {
        public void noticeShowPopupCBWithData(POPUP_STATE state);
    }

    public interface NoticePopupInfoCBWithData {
        public void noticePopupInfoCBWithData(SHOW_POPUP show, String jsonData);
    }

    private static final Logger logger = LoggerGroup.createLogger("ActiveUser");

    protected Activity activity;
    protected NoticeShowPopupCBWithData nspCBWithData = null;
    protected NoticePopupInfoCBWithData npiCBWithData = null;
    private UserAgreeNotifier userAgreeNotifier = null;
    private ActiveUserNotifier activeUserNotifier = null;

    /**
     * Loading clears the shared properties in memory and rereads the stored file. Values set but
     * not stored before construction are lost.
     */
    public ActiveUser(Activity activity) {
        this.activity = activity;
        ActiveUserProperties.loadProperties(activity);
    }

    public void setUserAgreeNotifier(UserAgreeNotifier notifier) {
        this.userAgreeNotifier = notifier;
    }

    public void setActiveUserNotifier(ActiveUserNotifier notifier) {
        this.activeUserNotifier = notifier;
    }

    /** 모듈 시작: 권한 확인 후 기기를 등록한다. */
    public void start() {
        logger.d("[ActiveUser] start");
        final CheckPermission checkPermission = CheckPermission.getInstance();
        // The permission request runs only while CheckPermission has not checked yet and something
        // is denied. Otherwise registration starts at once.
        if (!checkPermission.isChecked() && checkPermission.getDeniedPermissionList(activity).length > 0) {
            checkPermission.setListener(new CheckPermission.OnActiveUserCheckPermissionListener() {
                @Override
                public void onActiveUserCheckPermissionListener() {
                    // The listener is cleared first so a later permission result cannot run
                    // registration a second time.
                    checkPermission.setListener(null);
                    onPermissionChecked();
                }
            });
            checkPermission.requestPermission(activity);
        } else {
            onPermissionChecked();
        }
    }

    private void onPermissionChecked() {
        // The agree result is reported before registration starts, whatever the permission
        // outcome.
        int permissionCase = CheckPermission.getInstance().getCheckPermissionCase(activity);
        if (userAgreeNotifier != null)
            userAgreeNotifier.onUserAgreeResult(permissionCase);

        // Registration does network I/O, so it runs off the UI thread. The notifier is then called
        // back on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                final String did = ActiveUserNetwork.requestRegister(activity);
                // A failed request leaves any stored DID unchanged.
                if (did != null)
                    ModuleManager.getDatas(activity).setDID(did);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (activeUserNotifier != null)
                            activeUserNotifier.onActiveUserResult(did != null ? ACTIVEUSER_SUCCESS : ACTIVEUSER_FAILED);
                    }
                });
            }
        }).start();
    }

    /** 서버의 공지를 받아 팝업으로 보여준다. */
    public void showNoticePopup(NoticeShowPopupCBWithData callback) {
        requestNotice(callback, null);
    }

    /** 서버의 공지를 팝업 없이 JSON으로 전달한다. */
    public void getNoticePopupInfo(NoticePopupInfoCBWithData callback) {
        requestNotice(null, callback);
    }

    /** 공지를 요청하고, UI 스레드에서 팝업(showCallBack) 또는 정보(infoCallBack)로 전달한다. */
    private void requestNotice(final NoticeShowPopupCBWithData showCallBack, final NoticePopupInfoCBWithData infoCallBack) {
        // Callers set exactly one of the two callbacks. If both were set, the info callback would
        // win and no popup would open.
        new Thread(new Runnable() {
            public void run() {
                final ReceivedGetNoticeData notice = ActiveUserNetwork.requestNotice(activity);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (infoCallBack != null) {
                            // A failed request reaches info callers as NO with an empty JSON
                            // string, not as an error.
                            SHOW_POPUP show = notice != null && notice.notice_show == 1 ? SHOW_POPUP.YES : SHOW_POPUP.NO;
                            infoCallBack.noticePopupInfoCBWithData(show, notice != null ? notice.jsonData : "");
                        } else if (notice == null) {
                            showCallBack.noticeShowPopupCBWithData(POPUP_STATE.NETWORK_ERROR);
                        } else if (notice.notice_show != 1) {
                            showCallBack.noticeShowPopupCBWithData(POPUP_STATE.NOT_SHOW);
                        } else {
                            // SHOW is reported right after the dialog opens. CLOSE can follow
                            // later from the dialog itself.
                            new ActiveUserUpdateDialog(activity, notice, showCallBack).show();
                            showCallBack.noticeShowPopupCBWithData(POPUP_STATE.SHOW);
                        }
                    }
                });
            }
        }).start();
    }
}
