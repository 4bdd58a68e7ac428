package com.daldavel.module.inapp.lebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppTestBase;
import com.tencent.mm.WeChatApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WeChatPayActivityTest extends InAppTestBase {

    @Test
    public void payResultReachesTheGame() throws Exception {
        InApp inApp = new InApp(new LebiBilling(activity), callback);
        inApp.initialize(null, "lebi-app", false, 9);
        new WeChatPayActivity(activity, "wx-app-id");

        WeChatApp.setPaying(false);
        WeChatApp.pay(activity, WeChatPayActivity.class, "prepay-1");
        // The pay intent is started into a real activity. Not paying gives state 4, passes back
        // callBackRef 9 and finishes the activity.
        ActivityController<WeChatPayActivity> payActivity =
                Robolectric.buildActivity(WeChatPayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals("4 ", next());
        assertEquals(9, lastCallBackRef);
        assertTrue(payActivity.get().isFinishing());

        WeChatApp.setPaying(true);
        WeChatApp.pay(activity, WeChatPayActivity.class, "prepay-2");
        // The second payment reaches the same activity through a new intent.
        payActivity.newIntent(shadowOf(activity).getNextStartedActivity());
        assertEquals("2 ", next());
        assertTrue(lastSuccessValue[0].startsWith("wx-transaction-"));

        // The pid is empty, hence the two spaces. An errCode of -1 becomes the error code, and
        // null data leaves it empty.
        LebiBilling.setWeChatPayResultData(new org.json.JSONObject().put("errCode", -1).put("errStr", "failed"));
        assertEquals("3  wechat -1", next());
        LebiBilling.setWeChatPayResultData(null);
        assertEquals("3  wechat ", next());
    }
}
