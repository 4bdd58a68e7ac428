package com.daldavel.module.inapp.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class AmazonBillingTest extends InAppTestBase {

    /**
     * "ghost" is not in the stub catalog. Its entry still comes back at index 2, in the order
     * given to initialize.
     */
    private InApp inApp(boolean autoVerify) throws Exception {
        InApp inApp = new InApp(new AmazonBilling(activity), callback);
        inApp.initialize(new String[] { "gem", "sword", "ghost" }, "A-APP", autoVerify, 3);
        // The first result is state 1 with an empty pid, and callBackRef 3 is passed back in it.
        assertEquals("1 ", next());
        return inApp;
    }

    private InApp store(boolean autoVerify) throws Exception {
        PurchasingService.setCatalog(new Product("gem", "$0.99", "Gem", "100 gems", false),
                new Product("sword", "$4.99", "Sword", "A sword to keep", true));
        return inApp(autoVerify);
    }

    /**
     * Purchases kept in BillingDatabase, that is, those waiting for a retry or a finish.
     */
    private int pendingPurchases() {
        BillingDatabase db = new BillingDatabase(activity);
        int count = db.getPurchaseData().length;
        db.close();
        return count;
    }

    private Callable<Boolean> logCount(final int count) {
        return new Callable<Boolean>() {
            public Boolean call() { return server.getLogs().size() >= count; }
        };
    }

    /**
     * idle first so the dialog about the kept purchase is shown before its positive button is
     * clicked.
     */
    private void confirmPreviousProgress() {
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void initializeListsTheCatalog() throws Exception {
        store(false);
        assertEquals(3, lastCallBackRef);
        assertEquals("$4.99", lastItemList[1].formattedString);
        assertEquals("Sword", lastItemList[1].localizedTitle);
        assertEquals("A sword to keep", lastItemList[1].localizedDescription);
        assertEquals("ghost", lastItemList[2].productID);
        // A product the store does not list gets an empty formatted price.
        assertEquals("", lastItemList[2].formattedString);
    }

    @Test
    public void buyWithoutVerify() throws Exception {
        InApp inApp = store(false);
        inApp.buyItem("gem", 1, "user1", "info");
        // With paying off, the purchase fails as error c2s 7.
        assertEquals("3 gem c2s 7", next()); // unpaid

        PurchasingService.setPaying(true);
        inApp.buyItem("sword", 1, "user1", "info");
        assertEquals("2 sword", next());
        // successValue keeps sku at 21, user id at 22, receipt id at 23, request id at 24 and
        // marketplace at 40.
        assertEquals("sword", lastSuccessValue[21]);
        assertTrue(lastSuccessValue[22].startsWith("amzn1.account."));
        assertTrue(PurchasingService.isFulfilled(lastSuccessValue[23]));
        assertTrue(lastSuccessValue[24].startsWith("request-"));
        assertEquals("US", lastSuccessValue[40]);
        inApp.buyFinish();

        inApp.buyItem("sword", 1, "user1", "info");
        // Buying the sword again gives state 5 and keeps nothing in the database.
        assertEquals("5 sword", next()); // already purchased
        assertEquals(0, pendingPurchases());
    }

    @Test
    public void buyWithVerify() throws Exception {
        InApp inApp = store(true);
        PurchasingService.setPaying(true);
        server.setRefuse(true);
        inApp.buyItem("gem", 1, "user1", "info");
        // A purchase refused by the server gives c2s 1 and is not kept.
        assertEquals("3 gem c2s 1", next());
        assertEquals(0, pendingPurchases());

        server.setRefuse(false);
        server.stop();
        inApp.buyItem("gem", 1, "user1", "info");
        // A server that cannot be reached gives c2s 3, and the purchase stays for a retry.
        assertEquals("3 gem c2s 3", next());
        assertEquals(1, pendingPurchases()); // kept for a retry

        server.start();
        inApp.buyItem("gem", 1, "user1", "info");
        // The next buy first offers the kept purchase. Confirming it gives that gem as the result.
        confirmPreviousProgress();
        assertEquals("2 gem", next());

        InApp relaunched = inApp(true); // verified but not finished: its result comes again
        relaunched.storeStart();
        confirmPreviousProgress();
        assertEquals("2 gem", next());
    }

    @Test
    public void buyFinishProcessesTheNextAndSendsLogs() throws Exception {
        InApp inApp = store(true);
        PurchasingService.setPaying(true);
        inApp.buyItem("gem", 1, "user1", "first");
        assertEquals("2 gem", next());
        String firstReceipt = lastSuccessValue[23];
        inApp.buyItem("gem", 1, "user1", "second");
        assertEquals("2 gem", next());

        inApp.buyFinish();
        // The second purchase's result is only given after the first is finished. Its receipt
        // differs from the first.
        assertEquals("2 gem", next());
        assertNotEquals(firstReceipt, lastSuccessValue[23]);
        inApp.buyFinish();
        // Each buyFinish sends one log, and the first carries its receipt id.
        waitFor(logCount(2));
        assertTrue(server.getLogs().get(0).contains("receipt-"));
    }

    @Test
    public void restoreGivesEachReceiptHeld() throws Exception {
        InApp inApp = store(false);
        inApp.restoreItem("user1");
        assertEquals("5 ", next()); // nothing held

        PurchasingService.setPaying(true);
        inApp.buyItem("sword", 1, "user1", "info");
        assertEquals("2 sword", next());
        inApp.buyFinish();

        inApp.restoreItem("user1");
        // A restore that comes while one is running only shows the toast, so just one "5 sword"
        // result comes.
        inApp.restoreItem("user1");
        assertEquals("Now being restored...", ShadowToast.getTextOfLatestToast());
        assertEquals("5 sword", next());
        assertTrue(PurchasingService.isFulfilled(lastSuccessValue[23]));
        assertEquals(0, pendingPurchases());
    }

    @Test
    public void storeStartAndEndSendWhatIsLeft() throws Exception {
        InApp inApp = store(false);
        PurchasingService.setPaying(true);
        inApp.buyItem("gem", 1, "user1", "info");
        assertEquals("2 gem", next());

        InApp relaunched = inApp(false);
        relaunched.storeStart();
        confirmPreviousProgress();
        assertEquals("2 gem", next());

        server.stop();
        relaunched.buyFinish(); // the log can't be sent yet
        // Waits for the failed send to end before the server restarts, so the log is then sent by
        // storeStart.
        join(AmazonBilling.class, "logThread");
        server.start();
        relaunched.storeStart();
        waitFor(logCount(1));

        relaunched.buyItem("gem", 1, "user1", "info");
        assertEquals("2 gem", next());
        server.stop();
        relaunched.buyFinish();
        join(AmazonBilling.class, "logThread");
        server.start();
        relaunched.storeEnd();
        waitFor(logCount(2));
    }

    @Test
    public void purchaseAnsweredWhilePausedIsProcessedOnResume() throws Exception {
        InApp inApp = store(false);
        PurchasingService.setPaying(true);
        inApp.pause();
        inApp.buyItem("gem", 1, "user1", "info");
        idle();
        // Gives the store's answer time to arrive while paused. With only the initialize result
        // in, the answer is held until resume.
        Thread.sleep(200);
        idle();
        assertEquals(1, results.size());
        inApp.resume();
        assertEquals("2 gem", next());
    }
}
