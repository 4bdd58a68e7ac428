package com.daldavel.module.inapp.tstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppTestBase;
import com.daldavel.module.manager.ModuleManager;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.pdu.Response.Product;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

public class TstoreBillingTest extends InAppTestBase {

    /**
     * The catalog must be set before initialize, which answers state 1 with callBackRef 7.
     */
    private InApp inApp(boolean autoVerify) throws Exception {
        IapPlugin.setCatalog(new Product("gem", "Gem", "consumable", 1000), new Product("vip", "VIP", "non-consumable", 5000));
        InApp inApp = new InApp(new TstoreBilling(activity), callback);
        inApp.initialize(new String[] { "gem", "vip" }, "T-APP", autoVerify, 7);
        assertEquals("1 ", next());
        return inApp;
    }

    /** A purchase through the store's screen, then the game resumes. */
    private String buy(InApp inApp, String pid) throws Exception {
        inApp.buyItem(pid, 1, "user1", "tid-" + pid);
        // The result only comes once the game resumes after the store's screen.
        idle();
        inApp.resume();
        return next();
    }

    private int pendingPurchases() {
        BillingDatabase db = new BillingDatabase(activity);
        String[][] purchases = db.getPurchaseData();
        db.close();
        // getPurchaseData can give null here, which counts as 0.
        return purchases == null ? 0 : purchases.length;
    }

    @Test
    public void initializeGivesTheCatalog() throws Exception {
        inApp(false);
        assertEquals(7, lastCallBackRef);
        assertEquals(2, lastItemList.length);
        assertEquals("vip", lastItemList[1].productID);
        assertEquals("5000", lastItemList[1].formattedString);
        assertEquals("VIP", lastItemList[1].localizedTitle);
        // With the live server state the plugin runs in "release" mode.
        assertEquals("release", IapPlugin.getLastMode());
    }

    @Test
    public void buyThenFinish() throws Exception {
        InApp inApp = inApp(false);
        // State 4 means the user canceled, not an error.
        assertEquals("4 gem", buy(inApp, "gem")); // unpaid: the user canceled
        IapPlugin.setPaying(true);
        assertEquals("2 gem", buy(inApp, "gem"));
        assertEquals("Tstore", lastSuccessValue[1]);
        String transaction = lastSuccessValue[4];
        // successValue[4] holds the transaction JSON. Its result.product[0].id is the bought pid.
        assertEquals("gem", new JSONObject(transaction).getJSONObject("result").getJSONArray("product").getJSONObject(0).getString("id"));

        inApp.buyFinish();
        assertEquals(0, pendingPurchases());
        waitFor(logCount(1));
        assertEquals(transaction, new JSONObject(server.getLogs().get(0)).getString("transaction"));

        // A pid the store does not know gives tstore error 1003.
        assertEquals("3 nothing tstore 1003", buy(inApp, "nothing"));
        // An empty tid fails as c2s 11 without the store's screen, so no resume is needed.
        inApp.buyItem("gem", 1, "user1", "");
        assertEquals("3 gem c2s 11", next());
    }

    @Test
    public void buyWithAutoVerify() throws Exception {
        InApp inApp = inApp(true);
        IapPlugin.setPaying(true);
        assertEquals("2 gem", buy(inApp, "gem"));
        inApp.buyFinish();

        server.setRefuse(true);
        assertEquals("3 gem c2s 1", buy(inApp, "gem"));
        assertEquals(0, pendingPurchases());

        server.stop();
        // An unreachable server gives c2s 8 and keeps the purchase. A refusal gives c2s 1 and
        // keeps nothing.
        assertEquals("3 gem c2s 8", buy(inApp, "gem"));
        assertEquals(1, pendingPurchases());
        server.start();
    }

    @Test
    public void restoreInsideTheStoreOnly() throws Exception {
        InApp inApp = inApp(false);
        inApp.restoreItem("user1");
        idle();
        // Outside storeStart a restore gives no result, so only initialize's is there.
        assertTrue(results.size() == 1); // outside the store: nothing

        inApp.storeStart();
        inApp.restoreItem("user1");
        assertEquals("5 ", next());
        IapPlugin.setPaying(true);
        buy(inApp, "vip");
        inApp.buyFinish();
        inApp.restoreItem("user1");
        assertEquals("5 vip", next());

        // Never initialized, so its restore fails as c2s 15.
        InApp failed = new InApp(new TstoreBilling(activity), callback);
        failed.storeStart();
        failed.restoreItem("user1");
        assertEquals("3  c2s 15", next());
    }

    @Test
    public void storeStartResumesAnUnfinishedPurchaseAndSendsLogs() throws Exception {
        InApp inApp = inApp(false);
        IapPlugin.setPaying(true);
        assertEquals("2 gem", buy(inApp, "gem"));

        InApp relaunched = new InApp(new TstoreBilling(activity), callback);
        relaunched.storeStart();
        idle();
        // A relaunch with a paid but unfinished purchase asks first. The positive button delivers
        // that purchase again.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2 gem", next());
        relaunched.buyFinish();
        waitFor(logCount(1));
        // Lets the log thread end so the next logs are counted from a quiet state.
        join(TstoreBilling.class, "logThread");

        // The error leaves a log, and storeEnd sends it. The next error's log is sent by a new
        // instance's storeStart.
        assertEquals("3 nothing tstore 1003", buy(inApp, "nothing")); // an error leaves a log
        inApp.storeEnd();
        waitFor(logCount(2));
        join(TstoreBilling.class, "logThread");
        assertEquals("3 nothing tstore 1003", buy(inApp, "nothing"));
        new InApp(new TstoreBilling(activity), callback).storeStart();
        waitFor(logCount(3));
    }

    private Callable<Boolean> logCount(final int count) {
        return new Callable<Boolean>() {
            public Boolean call() { return server.getLogs().size() >= count; }
        };
    }

    @Test
    public void testServerAndServerStatePickPluginAndDatabase() throws Exception {
        InApp inApp = inApp(false);
        inApp.useTestServer();
        // useTestServer switches the plugin to "development" mode.
        assertEquals("development", IapPlugin.getLastMode());

        // The server state is static and outlives this test, so finally puts LIVE_SERVER back. In
        // sandbox the database name takes the "sand-" prefix.
        ModuleManager.setServerState(ModuleManager.SERVER_STATE.SANDBOX_SERVER);
        try {
            inApp = inApp(true);
            assertEquals("development", IapPlugin.getLastMode());
            IapPlugin.setPaying(true);
            assertEquals("2 gem", buy(inApp, "gem"));
            assertTrue(activity.getDatabasePath("sand-tstorebilling.db").exists());
            assertFalse(activity.getDatabasePath("tstorebilling.db").exists());
        } finally {
            ModuleManager.setServerState(ModuleManager.SERVER_STATE.LIVE_SERVER);
        }
    }
}
