package com.daldavel.module.activeuser.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.daldavel.module.activeuser.ActiveUser;
import com.daldavel.module.ModuleTestBase;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

public class ActiveUserPluginTest extends ModuleTestBase {

    /**
     * Polled by waitFor. It is true once at least count messages have reached Unity since the
     * clear.
     */
    private static Callable<Boolean> unityMessages(final int count) {
        return new Callable<Boolean>() {
            public Boolean call() { return UnityPlayer.sentMessages.size() >= count; }
        };
    }

    @Test
    public void pluginSendsNoticeAndStartResultsToUnity() throws Exception {
        // sentMessages is static and outlives a test, so it is cleared first; the indices 0 to 3
        // below then count only this test's messages.
        UnityPlayer.sentMessages.clear();
        writeNotice(notice(1, null));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActiveUserPlugin plugin = new ActiveUserPlugin(activity);

        plugin.showUnityNoticePopup("Game", "onNotice");
        waitFor(unityMessages(1));
        assertArrayEquals(new String[] { "Game", "onNotice", String.valueOf(ActiveUser.POPUP_STATE.SHOW.getValue()) },
                UnityPlayer.sentMessages.get(0));

        plugin.getUnityNoticePopupInfo("Game", "onInfo");
        waitFor(unityMessages(2));
        // The third field is the show-popup value, a tab, then the notice JSON. The limit of 2
        // keeps any later tab inside the JSON part.
        String[] info = UnityPlayer.sentMessages.get(1)[2].split("\t", 2);
        assertEquals(String.valueOf(ActiveUser.SHOW_POPUP.YES.getValue()), info[0]);
        assertEquals("Message", new JSONObject(info[1]).getString("notice_message"));

        plugin.setUnityUserAgreeCallback("Game", "onAgree");
        plugin.setUnityActiveUserCallback("Game", "onActiveUser");
        plugin.start();
        // start sends two messages, and the agree callback comes before the active-user one.
        waitFor(unityMessages(4));
        assertArrayEquals(new String[] { "Game", "onAgree", "0" }, UnityPlayer.sentMessages.get(2));
        assertArrayEquals(new String[] { "Game", "onActiveUser", String.valueOf(ActiveUser.ACTIVEUSER_SUCCESS) },
                UnityPlayer.sentMessages.get(3));
    }
}
