package com.daldavel.module.activeuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.daldavel.module.ModuleTestBase;
import com.daldavel.module.activeuser.ActiveUserNetwork.ReceivedConfigurationData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActiveUserUpdateDialogTest extends ModuleTestBase {

    /** A dialog for this notice on the game's Activity. */
    private ActiveUserUpdateDialog dialog(Activity game, int action, int remainingTime, String url) {
        ReceivedConfigurationData notice = new ReceivedConfigurationData();
        // notice_show 1 gives the dialog a notice to display.
        notice.notice_show = 1;
        notice.notice_title = "Title";
        notice.notice_message = "Message";
        notice.notice_button = "Button";
        notice.notice_url = url;
        notice.notice_action = action;
        notice.remaining_time = remainingTime;
        ActiveUserUpdateDialog dialog = new ActiveUserUpdateDialog(game, notice, new ActiveUser.NoticeShowPopupCBWithData() {
            public void noticeShowPopupCBWithData(ActiveUser.POPUP_STATE state) { results.add(state); }
        });
        // The finish listener records "finish" so its order against the popup callback can be
        // checked.
        dialog.setOnFinishListener(new ActiveUserUpdateDialog.OnFinishListener() {
            public void onFinish() { results.add("finish"); }
        });
        return dialog;
    }

    /** Presses the button of a dialog for this notice on a new Activity; returns that Activity. */
    private Activity press(int action, int remainingTime, String url) {
        // A new Activity for each press keeps one case's finishing and started intents out of the
        // next.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ActiveUserUpdateDialog dialog = dialog(game, action, remainingTime, url);
        dialog.show();
        touch(findText(dialog.getWindow().getDecorView(), "Button"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return game;
    }

    @Test
    public void buttonActions() {
        // Action 1 with no timer opens the URL with ACTION_VIEW and finishes the game.
        Activity game = press(1, -1, "market://details?id=game");
        assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
        assertTrue(game.isFinishing());

        game = press(1, 0, "market://details?id=game"); // maintenance timer has run out
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(game.isFinishing());

        // Action 11 opens the app's details settings with the URL as data. A null URL falls back
        // to the general settings screen.
        game = press(11, -1, "package:" + app.getPackageName());
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(press(11, -1, null)).getNextStartedActivity().getAction());

        // Action 0 finishes the game and reports nothing to the popup callback.
        game = press(0, -1, null);
        assertTrue(game.isFinishing());
        assertTrue(results.isEmpty());

        // Action 3 with a timer leaves the game running and reports CLOSE before "finish".
        game = press(3, 30, null);
        assertFalse(game.isFinishing());
        assertEquals(ActiveUser.POPUP_STATE.CLOSE, results.get(0));
        assertEquals("finish", results.get(1));
    }

    private static int articleWidth(Dialog dialog) {
        ImageView article = dialog.getWindow().getDecorView().findViewWithTag("ivArticleMain");
        return ((BitmapDrawable) article.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void eachDialogKeepsItsSize() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Two dialogs built in a row must get the same image width. A size that grew or shrank
        // with each new dialog would fail here.
        assertEquals(articleWidth(dialog(game, 3, 30, null)), articleWidth(dialog(game, 3, 30, null)));
    }
}
