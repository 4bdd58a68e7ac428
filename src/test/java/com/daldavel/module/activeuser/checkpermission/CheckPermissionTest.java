package com.daldavel.module.activeuser.checkpermission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.daldavel.module.activeuser.ActiveUser;
import com.daldavel.module.activeuser.ActiveUserNetwork.ReceivedConfigurationData;
import com.daldavel.module.activeuser.ActiveUserProperties;
import com.daldavel.module.ModuleTestBase;
import com.daldavel.module.activeuser.useragree.AgreementUIActivity;
import com.daldavel.module.manager.ModuleManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class CheckPermissionTest extends ModuleTestBase {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private int permissionCase(String... granted) {
        // Both permissions are denied first, so exactly the listed ones end up granted. The case
        // depends on that exact set.
        shadowOf(app).denyPermissions(PHONE, STORAGE);
        shadowOf(app).grantPermissions(granted);
        return CheckPermission.getInstance().getCheckPermissionCase(activity);
    }

    /** Whether Android may still ask for a denied permission; false once the user chose "don't ask again". */
    private void canAskAgain(boolean ask) {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, ask);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, ask);
    }

    private String toast(String language, Locale locale) {
        // The default locale applies to the whole process.
        Locale.setDefault(locale);
        ModuleManager.getDatas(activity).setGameLanguage(language);
        return CheckPermission.getInstance().getToastMsg(activity);
    }

    @Test
    public void deniedListAndCases() {
        CheckPermission checkPermission = CheckPermission.getInstance();
        canAskAgain(true);
        // By default only the phone permission is checked. Storage is added only after
        // setEnableRequestStoragePermission.
        assertArrayEquals(new String[] { PHONE }, checkPermission.getDeniedPermissionList(activity));
        // Phone-only cases: 3 means phone denied, 0 means everything granted.
        assertEquals(3, permissionCase());
        assertEquals(0, permissionCase(PHONE));

        checkPermission.setEnableRequestStoragePermission();
        // A second call must not list storage twice.
        checkPermission.setEnableRequestStoragePermission();
        shadowOf(app).denyPermissions(PHONE);
        assertArrayEquals(new String[] { PHONE, STORAGE }, checkPermission.getDeniedPermissionList(activity));
        // With asking still allowed: both denied gives 1, only phone denied gives 3, only storage
        // denied gives 5, none denied gives 0.
        assertEquals(1, permissionCase());
        assertEquals(3, permissionCase(STORAGE));
        assertEquals(5, permissionCase(PHONE));
        assertEquals(0, permissionCase(PHONE, STORAGE));

        canAskAgain(false); // the settings cases
        // With "don't ask again", each case is one above its asking counterpart: 2, 4 and 6.
        assertEquals(2, permissionCase());
        assertEquals(4, permissionCase(STORAGE));
        assertEquals(6, permissionCase(PHONE));
    }

    @Test
    public void textsFollowTheGameLanguage() {
        String english = toast("en", Locale.US);
        // With no game language the text is English even on a Korean locale. An unknown code also
        // gives English.
        assertEquals(english, toast(null, Locale.KOREA));
        assertEquals(english, toast("xx", Locale.US));
        assertNotEquals(english, toast("ko", Locale.US));
        // "zh" is resolved by country: Taiwan matches zh-hant and China matches zh-hans.
        assertEquals(toast("zh-hant", Locale.US), toast("zh", Locale.TAIWAN));
        assertEquals(toast("zh-hans", Locale.US), toast("zh", Locale.CHINA));
        assertNotEquals(toast("zh", Locale.TAIWAN), toast("zh", Locale.CHINA));

        String[] flipper = CheckPermission.getInstance().getFlipperText(activity);
        assertEquals(3, flipper.length);
        ModuleManager.getDatas(activity).setGameLanguage("ja");
        // The skip text at index 2 changes with the game language.
        assertNotEquals(flipper[2], CheckPermission.getInstance().getFlipperText(activity)[2]);

        canAskAgain(true);
        // Only the phone permission is required here, since the singleton was reset. While it can
        // still be asked for, the notice uses action 3 with no timer.
        ReceivedConfigurationData notice = CheckPermission.getInstance().getWardCatalog(activity);
        assertEquals(1, notice.notice_show);
        assertEquals(3, notice.notice_action);
        assertEquals(-1, notice.remaining_time);
        canAskAgain(false);
        notice = CheckPermission.getInstance().getWardCatalog(activity);
        // Once the user chose "don't ask again", the notice uses action 11 with the app's package
        // URL, which the update dialog opens in app settings.
        assertEquals(11, notice.notice_action);
        assertEquals("package:" + app.getPackageName(), notice.notice_url);
        shadowOf(app).grantPermissions(PHONE);
        // With the phone permission granted, there is nothing to show.
        assertEquals(0, CheckPermission.getInstance().getWardCatalog(activity).notice_show);
    }

    @Test
    public void checkedHoldsAcrossANewActiveUser() {
        assertFalse(CheckPermission.getInstance().isChecked());
        CheckPermission.getInstance().checked(activity);
        // isChecked must stay true after the stored value is replaced and a new ActiveUser is
        // built.
        ActiveUserProperties.setProperty("check_permission_data", "unsaved");
        new ActiveUser(activity);
        assertTrue(CheckPermission.getInstance().isChecked());
    }

    private static void swipe(View view, int fromX, int toX) {
        // Down and up at the same time and y; only x differs. Moving from 300 to 100 goes to the
        // next page.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void uiLayoutPagesSwipeArrowSkipAndOrientation() {
        CheckPermissionUILayout.OnFinishedListener listener = new CheckPermissionUILayout.OnFinishedListener() {
            public void onFinished() { results.add("finished"); }
        };
        CheckPermissionUILayout layout = new CheckPermissionUILayout(activity, 1, listener);
        ViewFlipper flipper = find(layout, ViewFlipper.class, null);
        // Case 1 gives two pages.
        assertEquals(2, flipper.getChildCount());
        swipe(flipper, 300, 100);
        assertEquals(1, flipper.getDisplayedChild());
        swipe(flipper, 100, 300);
        assertEquals(0, flipper.getDisplayedChild());
        assertTrue(results.isEmpty());
        swipe(flipper, 300, 100);
        swipe(flipper, 300, 100);
        // The first swipe moves to page 1 and the second goes past the end, which finishes exactly
        // once.
        assertEquals(1, results.size());

        layout = new CheckPermissionUILayout(activity, 3, listener);
        // Case 3 gives a single page.
        assertEquals(1, find(layout, ViewFlipper.class, null).getChildCount());
        // The arrow is in child 2. On the last page, touching it finishes.
        touch(find((ViewGroup) layout.getChildAt(2), ImageView.class, null)); // arrow on the last page
        assertTrue(results.size() > 1);
        results.clear();
        touch(findText(layout, CheckPermission.getInstance().getFlipperText(activity)[2]));
        assertFalse(results.isEmpty());

        // Case 0 finishes during construction, with no touch.
        new CheckPermissionUILayout(activity, 0, listener);
        assertEquals(3, results.size());

        shadowOf(app).denyPermissions(PHONE);
        ActivityController<AgreementUIActivity> controller = Robolectric.buildActivity(AgreementUIActivity.class,
                new android.content.Intent(CheckPermission.CHECK_PERMISSION_ACTION)).setup();
        ViewFlipper pages = find(controller.get().findViewById(android.R.id.content), ViewFlipper.class, null);
        // The pages were found before the rotation and checked after it, so the same page views
        // must change orientation in place.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) pages.getChildAt(0)).getOrientation());
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) pages.getChildAt(0)).getOrientation());
    }

    @Test
    public void uiLayoutV2ListsRequestedPermissionGroups() {
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.PHONE";
        // The PHONE group and permission are registered so the V2 layout can list the group.
        // Storage is not requested, so it is not listed.
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);
        PermissionInfo permission = new PermissionInfo();
        permission.name = PHONE;
        permission.group = group.name;
        shadowOf(app.getPackageManager()).addPermissionInfo(permission);

        CheckPermissionUILayoutV2 layout = new CheckPermissionUILayoutV2(activity, new CheckPermissionUILayoutV2.OnFinishedListener() {
            public void onFinished() { results.add("finished"); }
        });
        assertTrue(findText(layout, "Phone") != null);
        assertTrue(findText(layout, "Used to identify this device.") != null);
        assertTrue(findText(layout, "Storage") == null);
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        layout.dispatchConfigurationChanged(landscape);
        // The landscape change must not add a second child.
        assertEquals(1, layout.getChildCount());
        findText(layout, "OK").performClick();
        // OK finishes exactly once.
        assertEquals(1, results.size());
    }
}
