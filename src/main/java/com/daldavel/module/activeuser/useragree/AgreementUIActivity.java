package com.daldavel.module.activeuser.useragree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;

import com.daldavel.module.activeuser.ActiveUserUpdateDialog;
import com.daldavel.module.activeuser.checkpermission.CheckPermission;
import com.daldavel.module.activeuser.checkpermission.CheckPermissionUILayout;

/** 권한 안내 화면: 안내 후 거부된 권한을 요청하고, 그래도 거부되면 권한 공지 팝업을 보여준다. */
public class AgreementUIActivity extends Activity {
    private CheckPermissionUILayout checkPermissionLayout = null;
    private boolean isRequested = false;
    private boolean isDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a launch with CHECK_PERMISSION_ACTION proceeds; any other launch closes at once.
        if (!CheckPermission.CHECK_PERMISSION_ACTION.equals(getIntent().getAction())) {
            finish();
            return;
        }
        final CheckPermission checkPermission = CheckPermission.getInstance();
        checkPermissionLayout = new CheckPermissionUILayout(this, checkPermission.getCheckPermissionCase(this),
                new CheckPermissionUILayout.OnFinishedListener() {
                    @Override
                    public void onFinished() {
                        // Repeated OK taps request permissions only once.
                        if (isRequested)
                            return;
                        isRequested = true;
                        requestPermissions(checkPermission.getDeniedPermissionList(AgreementUIActivity.this),
                                CheckPermission.CHECK_PERMISSION_REQUEST_CODE);
                    }
                });
        setContentView(checkPermissionLayout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (checkPermissionLayout != null)
            checkPermissionLayout.onOrientationChanged(newConfig.orientation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CheckPermission.CHECK_PERMISSION_REQUEST_CODE)
            return;
        CheckPermission checkPermission = CheckPermission.getInstance();
        // Re-reads the denied list instead of grantResults, so the decision reflects the current
        // grant state.
        if (checkPermission.getDeniedPermissionList(this).length == 0) {
            done();
            return;
        }
        // While permissions are still denied, the flow ends only when this popup is dismissed.
        ActiveUserUpdateDialog dialog = new ActiveUserUpdateDialog(this, checkPermission.getWardCatalog(this), null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                done();
            }
        });
        dialog.show();
    }

    private void done() {
        // Runs at most once. The order is: record the check, notify the listener, release the
        // layout, then close.
        if (isDone)
            return;
        isDone = true;
        CheckPermission checkPermission = CheckPermission.getInstance();
        checkPermission.checked(this);
        if (checkPermission.getListener() != null)
            checkPermission.getListener().onActiveUserCheckPermissionListener();
        if (checkPermissionLayout != null)
            checkPermissionLayout.release();
        finish();
    }
}
