package com.daldavel.module.activeuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.daldavel.module.ModuleTestBase;
import com.daldavel.module.activeuser.checkpermission.CheckPermission;
import com.daldavel.module.activeuser.checkpermission.CheckPermissionUILayout;
import com.daldavel.module.activeuser.useragree.AgreementUIActivity;
import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;
import com.daldavel.module.manager.ModuleManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

public class ActiveUserTest extends ModuleTestBase {

    /**
     * Results are recorded as "agree N" and "activeuser N" strings in the order they arrive.
     */
    private ActiveUser activeUserWithNotifiers() {
        ActiveUser activeUser = new ActiveUser(activity);
        activeUser.setUserAgreeNotifier(new UserAgreeNotifier() {
            public void onUserAgreeResult(int callbackMsg) { results.add("agree " + callbackMsg); }
        });
        activeUser.setActiveUserNotifier(new ActiveUserNotifier() {
            public void onActiveUserResult(int callbackMsg) { results.add("activeuser " + callbackMsg); }
        });
        return activeUser;
    }

    @Test
    public void startShowsPermissionUiThenPermissionNoticeThenRegisters() throws Exception {
        // Storage is granted and the phone permission is not, so only the phone permission is
        // requested.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActiveUser activeUser = activeUserWithNotifiers();
        activeUser.start();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckPermission.CHECK_PERMISSION_ACTION, intent.getAction());
        AgreementUIActivity agreement = Robolectric.buildActivity(AgreementUIActivity.class, intent).setup().get();
        ViewGroup content = agreement.findViewById(android.R.id.content);
        CheckPermissionUILayout layout = (CheckPermissionUILayout) content.getChildAt(0);
        // The label is looked up through getFlipperText, so it follows the current language.
        touch(findText(layout, CheckPermission.getInstance().getFlipperText(agreement)[2])); // skip

        String[] requested = shadowOf(agreement).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, requested[0]);
        shadowOf(agreement).getNextStartedActivity(); // Android's permission screen
        // Nothing is reported before the permission result arrives.
        assertTrue(results.isEmpty());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(requested[0], true); // denied, may be asked again
        agreement.onRequestPermissionsResult(CheckPermission.CHECK_PERMISSION_REQUEST_CODE, requested,
                new int[] { PackageManager.PERMISSION_DENIED });

        // The denial raises a dialog whose button text comes from getWardCatalog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String okButton = CheckPermission.getInstance().getWardCatalog(agreement).notice_button;
        touch(findText(dialog.getWindow().getDecorView(), okButton));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreement.isFinishing());
        assertTrue(CheckPermission.getInstance().isChecked());
        // The agreement result arrives before any registration result.
        assertEquals("agree 3", results.get(0));

        // Registration runs in the background. Two results means the agreement plus the
        // registration.
        waitFor(resultCount(2));
        assertEquals("activeuser " + ActiveUser.ACTIVEUSER_SUCCESS, results.get(1));
        String did = ModuleManager.getDatas(activity).getDID();
        assertNotNull(did);

        // checked: a second start asks nothing and registers the same device with the same DID
        activeUser.start();
        // Once checked, start opens no permission screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Four results: this start adds another agreement and registration pair.
        waitFor(resultCount(4));
        assertEquals(did, ModuleManager.getDatas(activity).getDID());
    }

    @Test
    public void startReportsFailureWhenServerRefusesOrIsDown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActiveUser activeUser = activeUserWithNotifiers();
        // Even when the server refuses, both results are delivered, and registration reports
        // failure.
        server.setRefuse(true);
        activeUser.start();
        waitFor(resultCount(2));
        assertEquals("agree 0", results.get(0));
        assertEquals("activeuser " + ActiveUser.ACTIVEUSER_FAILED, results.get(1));

        // With the server down, registration reports the same failure code.
        server.stop();
        activeUser.start();
        waitFor(resultCount(4));
        assertEquals("activeuser " + ActiveUser.ACTIVEUSER_FAILED, results.get(3));
        // No registration succeeded, so the DID is never set.
        assertNull(ModuleManager.getDatas(activity).getDID());
        // tearDown stops the server, so it must be running again.
        server.start();
    }

    @Test
    public void showNoticePopupShowsMaintenanceDialogAndReportsClose() throws Exception {
        // Action 3 with a maintenance end 125 s ahead.
        writeNotice(notice(3, System.currentTimeMillis() / 1000 + 125));
        new ActiveUser(activity).showNoticePopup(new ActiveUser.NoticeShowPopupCBWithData() {
            public void noticeShowPopupCBWithData(ActiveUser.POPUP_STATE state) { results.add(state); }
        });
        waitFor(resultCount(1));
        assertEquals(ActiveUser.POPUP_STATE.SHOW, results.get(0));

        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(new Callable<Boolean>() { // the timer counts down from the maintenance end, about 2 minutes away
            public Boolean call() {
                // 125 s is 00:02:05. A second or two passes before the dialog is read, so either
                // of two values is accepted.
                return findText(dialog.getWindow().getDecorView(), "00:02:03") != null
                        || findText(dialog.getWindow().getDecorView(), "00:02:02") != null;
            }
        });
        touch(findText(dialog.getWindow().getDecorView(), "Button"));
        waitFor(resultCount(2));
        assertEquals(ActiveUser.POPUP_STATE.CLOSE, results.get(1));
        // Pressing the button of an action-3 notice closes the dialog and reports CLOSE.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void showNoticePopupReportsNothingToShowAndFailedRequest() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The notice exists but starts 10 minutes from now, so it is not shown.
        writeNotice(notice(1, null).put("start", now + 600)); // outside its time window
        ActiveUser activeUser = new ActiveUser(activity);
        ActiveUser.NoticeShowPopupCBWithData callback = new ActiveUser.NoticeShowPopupCBWithData() {
            public void noticeShowPopupCBWithData(ActiveUser.POPUP_STATE state) { results.add(state); }
        };
        activeUser.showNoticePopup(callback);
        waitFor(resultCount(1));
        assertEquals(ActiveUser.POPUP_STATE.NOT_SHOW, results.get(0));

        server.stop();
        activeUser.showNoticePopup(callback);
        waitFor(resultCount(2));
        // A failed request is reported apart from NOT_SHOW, and neither case shows a dialog.
        assertEquals(ActiveUser.POPUP_STATE.NETWORK_ERROR, results.get(1));
        assertNull(ShadowDialog.getLatestDialog());
        server.start();
    }

    @Test
    public void getNoticePopupInfoGivesTheNoticeAsJson() throws Exception {
        writeNotice(notice(1, null));
        ActiveUser activeUser = new ActiveUser(activity);
        ActiveUser.NoticePopupInfoCBWithData callback = new ActiveUser.NoticePopupInfoCBWithData() {
            public void noticePopupInfoCBWithData(ActiveUser.SHOW_POPUP show, String jsonData) {
                results.add(show);
                results.add(jsonData);
            }
        };
        activeUser.getNoticePopupInfo(callback);
        waitFor(resultCount(2));
        assertEquals(ActiveUser.SHOW_POPUP.YES, results.get(0));
        JSONObject json = new JSONObject((String) results.get(1));
        assertEquals("Title", json.getString("notice_title"));
        // With no maintenance_end, remaining_time is -1.
        assertEquals(-1, json.getInt("remaining_time"));
        // Asking for the info never shows a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        writeNotice(null);
        activeUser.getNoticePopupInfo(callback);
        // Each call adds two entries, so the second call ends at four.
        waitFor(resultCount(4));
        assertEquals(ActiveUser.SHOW_POPUP.NO, results.get(2));
    }
}
