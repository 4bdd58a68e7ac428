/*
 * Connects the in-app purchase module to the Amazon purchasing service and keeps each purchase in
 * a local database until it has been reported. Listener callbacks for product data, purchases and
 * purchase updates write rows with a state code into the purchase table. processPurchasedData then
 * drains that table on a background thread: with autoVerify it verifies each row against a server
 * and moves it to the sended table, and without autoVerify it reports the row directly. The caller
 * acknowledges each reported purchase through iapBuyFinish, which removes that row and then
 * processes the next one or starts sendLog, which posts queued log rows to a log server. Static
 * fields carry the current buy request, the restore flag and the pause state between the entry
 * points and the asynchronous callbacks, and iapInitialize must run first because it registers the
 * listener.
 */
package com.daldavel.module.inapp.amazon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.daldavel.module.inapp.DefaultBilling;
import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppCallback;
import com.daldavel.module.manager.ModuleManager;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// Purchase states stored in the database: 2 purchased, 3 failed, 4 canceled, 5 already purchased
public class AmazonBilling extends DefaultBilling {
    /**
     * Library version string; the constructor copies it into the inherited VERSION, which
     * strPostDataBuilder sends as libver.
     */
    public static final String Ver = "2.14.0";
    
    /**
     * Static, so all instances share one listener; each constructor call replaces it, and
     * iapInitialize registers whichever instance is current at that moment.
     */
    private static AmazonInAppListener amazoninappListener = null;
    /**
     * Kept so processPurchasedData can tell whether an earlier pass is still running and skip
     * starting a second pass over the same rows.
     */
    private static Thread sendThread = null;
    /**
     * Same guard for sendLog: while a log pass is alive, further sendLog calls return at once.
     */
    private static Thread logThread = null;
    /**
     * Shared by ProgressDialogShow and ProgressDialogDismiss; it is assigned only inside the
     * Runnable that ProgressDialogShow posts to the UI thread.
     */
    private static ProgressDialog progressDialog = null;
    /**
     * pid, quantity, uid and additionalInfo hold the arguments of the latest iapBuyItem (uid also
     * those of iapRestoreItem), because the Amazon purchase call takes only the SKU;
     * onPurchaseResponse reads them back to fill in the database row.
     */
    private static String pid = "";
    private static int quantity = 0;
    private static String uid = "";
    private static String additionalInfo = "";
    /**
     * Product ids from iapInitialize; onProductDataResponse builds its item list in this order,
     * with one entry per id.
     */
    private static String[] pids = null;
    /**
     * True from iapRestoreItem until the purchase-updates callback reaches its last page, fails or
     * finds no receipts, or until resume runs after a purchase callback; a second restore is
     * refused while it is set.
     */
    private static boolean useRestoring = false;
    /**
     * Set by onPurchaseResponse after it has written its row; resume uses it to run the processing
     * that was held back during a pause, and processPurchasedData clears it when its pass ends.
     */
    private static boolean isCBSuccess = false;
    /**
     * While true, onPurchaseResponse stores its row but does not start processing; resume takes
     * over.
     */
    private static boolean isPause = false;
    
    /**
     * Overwrites the inherited VERSION before any payload can be built, and creates the listener
     * that iapInitialize will register.
     */
    public AmazonBilling(Activity _activity)
    {
        super(_activity);

        VERSION = Ver;
        amazoninappListener = new AmazonInAppListener();
    }

    /**
     * Registers the listener and then asks Amazon for product data; the item list arrives later
     * through onProductDataResponse, not as a return value. Returns 1 on both paths, including
     * when _pids is null and no product request is made.
     */
    protected int iapInitialize(String[] _pids, String _appid, boolean _autoVerify, int cbRef)
    {
        LogI("initialize");

        appid = _appid;
        autoVerify = _autoVerify;
        CallBackRef = cbRef;

        // Registration has to come before getProductData and the later PurchasingService calls, or
        // their responses would reach no listener.
        PurchasingService.registerListener(activity, amazoninappListener);

        LogI("IS_SANDBOX_MODE:" + PurchasingService.IS_SANDBOX_MODE);

        pids = _pids;

        if (pids == null)
            return 1;

        // The set collapses duplicate ids: for {"a","a","b"} two SKUs are requested, while pids
        // keeps three entries, so the item list later gets three entries.
        Set<String> productSkus = new HashSet<String>();
        for (int i = 0; i < pids.length; i++) {
            productSkus.add(pids[i]);
        }

        PurchasingService.getProductData(productSkus);

        return 1;
    }

    /**
     * Clears only the callback reference and the app id; the listener, the static purchase fields
     * and the database rows are left as they are.
     */
    protected void iapUninitialize()
    {
        LogI("uninitialize");

        CallBackRef = 0;
        appid = "";
    }

    /**
     * On store entry, resumes unfinished work: waiting rows take priority over logs, and logs are
     * sent only when no such rows exist. With autoVerify the waiting rows are the verified ones in
     * the sended table; without it they are the unreported rows in the purchase table.
     */
    protected void iapStoreStart()
    {
        LogI("StoreStart");

        // Each method opens its own BillingDatabase and closes it again; no instance is shared
        // between threads.
        BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

        // check autoVerify flag (if it's true, retrieves sendedData)
        // if sendedData exists, shows previously purchased item(s) in a popup
        // if not, checks logData and calls sendLog() when log data exists.
        if (autoVerify)
        {
            String[][] sendedData = db.getSendedData();
            String[][] logData = db.getLogData();

            // Both arrays have already been read, so the database is closed before the dialog or a
            // background pass opens its own instance.
            db.close();

            if ((sendedData != null) && (sendedData.length > 0))
            {
                LogI("StoreStart - Found previous progress.");
                // processPurchasedData is handed to the dialog as its Runnable; when it runs is up
                // to showPreviousProgressInfoDialog.
                showPreviousProgressInfoDialog(activity, new Runnable()
                {
                    public void run()
                    {
                        processPurchasedData();
                    }
                });
            }
            else if ((logData != null) && (logData.length > 0))
            {
                sendLog();
            }
        }
        else
        {
            String[][] purchasedData = db.getPurchaseData();
            String[][] logData = db.getLogData();

            db.close();

            if ((purchasedData != null) && (purchasedData.length > 0))
            {
                LogI("StoreStart - Found previous progress.");
                showPreviousProgressInfoDialog(activity, new Runnable()
                {
                    public void run()
                    {
                        processPurchasedData();
                    }
                });
            }
            else if ((logData != null) && (logData.length > 0))
            {
                sendLog();
            }
        }
    }

    /**
     * On store exit only the log queue is flushed; pending purchase rows are left for the next
     * store start or buy.
     */
    protected void iapStoreEnd()
    {
        LogI("StoreEnd");

        BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

        // if log data exists, send it to the server.
        String[][] logData = db.getLogData();
        db.close();

        if ((logData != null) && (logData.length > 0))
        {
            sendLog();
        }
    }

    /**
     * Starts a restore. Amazon answers through onPurchaseUpdatesResponse, which stores each
     * receipt as an already-purchased row (state 5) and then runs processPurchasedData. Returns
     * without doing anything when checkNetworkState fails.
     */
    protected void iapRestoreItem(String _uid)
    {
        LogI("RestoreItem");
        if (!checkNetworkState())
            return;

        // A restore can span several response pages, so a request made while one is running only
        // shows a toast and does not start another chain.
        if (useRestoring)
        {
            // The toast is posted to the UI thread, so this path works from any calling thread.
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Toast.makeText(activity, "Now being restored...", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        else
        {
           useRestoring = true;
        }

        // Stored for the rows that the callback writes; the restore request itself carries no uid.
        uid = _uid;
        // false asks only for updates since the last sync, not the full history; further pages are
        // requested from the callback while hasMore is true.
        PurchasingService.getPurchaseUpdates(false);
    }

    /**
     * Refuses to start a new purchase while the purchase table still has rows. It shows the
     * previous-progress dialog and processes those rows instead, and the caller has to buy again
     * afterwards.
     */
    protected void iapBuyItem(String _pid, int _quantity, String _uid, String _additionalInfo)
    {
        LogI("BuyItem");

        BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

        String[][] purchasedData = db.getPurchaseData();
        db.close();

        if ((purchasedData != null) && (purchasedData.length > 0))
        {
            LogI("Found previous progress.");
            showPreviousProgressInfoDialog(activity, new Runnable()
            {
                public void run()
                {
                    processPurchasedData();
                }
            });
            return;
        }

        // Amazon's purchase takes only the SKU, so the other values are kept here for
        // onPurchaseResponse; quantity is only recorded in the row and is never sent to Amazon.
        pid = _pid;
        quantity = _quantity;
        uid = _uid;
        additionalInfo = _additionalInfo;

        PurchasingService.purchase(_pid);
    }

    /**
     * Called after the caller has handled a reported purchase. It removes that record and then
     * moves on to the next pending row or, if none is left, to the log queue.
     */
    protected void iapBuyFinish()
    {
        LogI("BuyFinish, Receive CB");

        BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

        try
        {
            // check autoVerify flag (if it's true, retrieves sendedData)
            // removes the finished purchase and processes the remaining ones or sends the logs.
            if (autoVerify)
            {
                String[][] sendedData = db.getSendedData();

                if ((sendedData != null) && (sendedData.length > 0))
                {
                    // Removes only the first sended row. A pass of processPurchasedData stops
                    // after reporting one state-2 row and deletes the state-5 rows it reports, so
                    // one acknowledgement removes one row. If more rows remained, another pass
                    // reports the next one; otherwise the logs are flushed.
                    db.deleteSendedData(sendedData[0][0]);
                    db.close();

                    if (sendedData.length > 1)
                        processPurchasedData();
                    else
                        sendLog();
                }
            }
            else
            {
                // Without autoVerify no log entry was queued during processing, so the log entry
                // for the acknowledged row is built here (type 2) before the row is deleted.
                String[][] purchasedData = db.getPurchaseData();
                if ((purchasedData != null) && (purchasedData.length > 0))
                {
                    // Arguments follow the purchase row layout: column 1 user id, 2 receipt id, 3
                    // SKU, 6 request id, 10 marketplace, 9 additional info.
                    String LogData = strPostDataBuilder(2, purchasedData[0][1], purchasedData[0][2], purchasedData[0][3], purchasedData[0][6], purchasedData[0][10], purchasedData[0][9]);
                    // The key is a hash of the payload itself, so an identical payload maps to the
                    // same log key.
                    db.updateLogData(DefaultBilling.makeHash(LogData), LogData);
                    db.deletePurchase(purchasedData[0][0]);

                    db.close();

                    if(purchasedData.length > 1)
                        processPurchasedData();
                    else
                        sendLog();
                }
            }
        }
        finally
        {
            // Also closes the database on the branches that skip the inner close, such as an empty
            // table or an exception.
            db.close();
        }
    }

    /**
     * Only raises the flag; a purchase response that arrives meanwhile is stored but processed
     * later, on resume.
     */
    protected void pause() {
        LogI("pause");
        
        isPause = true;
    }

    /**
     * Refreshes the user id and marketplace through onUserDataResponse, then finishes a purchase
     * whose callback came in during the pause. If an unpaused pass is still running and has not
     * yet cleared isCBSuccess, the sendThread guard makes this processPurchasedData call return at
     * once.
     */
    protected void resume() {
        LogI("resume");
        
        isPause = false;
        PurchasingService.getUserData();
        if (isCBSuccess) {
            LogI("resume = onPurchaseStateChange");
            processPurchasedData();
            
            // Clears the restore flag as well, so iapRestoreItem is accepted again from this point
            // on.
            useRestoring = false;
            isCBSuccess = false;
        }
    }

    /**
     * Receives the Amazon responses. UserID and Marketplace hold the last values seen and are
     * written into each row that the callbacks store.
     */
    private class AmazonInAppListener implements PurchasingListener {
        public String UserID = null;
        public String Marketplace = null;

        @Override
        public void onUserDataResponse(final UserDataResponse response) {
            /*
             * Some other items you may wish to note for logging or troubleshooting
             * request issues:
             * getUserData().getUserId() : UserId requested
             * getRequestStatus() : SUCCESSFUL, FAILED, or NOT_SUPPORTED
             */
            LogI("onUserDataResponse: " +
                           "requestId (" + response.getRequestId() + ") " +
                           "userIdRequestStatus: " + response.getRequestStatus() + ")");

            final UserDataResponse.RequestStatus userIdRequestStatus = response.getRequestStatus();
            // FAILED and NOT_SUPPORTED clear the cached user data, so rows written afterwards
            // carry a null user id and marketplace until a later successful response fills them
            // again.
            switch (userIdRequestStatus) {
                case SUCCESSFUL:
                    LogI("onUserDataResponse: get user id (" + response.getUserData().getUserId()
                                   + ", marketplace (" + response.getUserData().getMarketplace() + ") ");
                    UserID = response.getUserData().getUserId();
                    Marketplace = response.getUserData().getMarketplace();
                    break;

                case FAILED:
                case NOT_SUPPORTED:
                    LogI("onUserDataResponse failed, status code is " + userIdRequestStatus);
                    UserID = null;
                    Marketplace = null;
                    break;
            }
        }

        @Override
        public void onProductDataResponse(final ProductDataResponse response) {

            LogI("onProductDataResponse: " +
                           "requestId (" + response.getRequestId() + ") " +
                           "userIdRequestStatus: " + response.getRequestStatus() + ")");
            final ProductDataResponse.RequestStatus status = response.getRequestStatus();
            // With no product ids there is nothing to map, so no callback is posted.
            if (pids == null)
                return;

            if ((pids != null) && (pids.length == 0))
                return;

            switch (status) {
                case SUCCESSFUL:
                    LogI("onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

                    final Set<String> unavailableSkus = response.getUnavailableSkus();

                    LogI("onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");
                    LogI("onProductDataResponse response.getProductData() : " + response.getProductData());
                    LogI("onProductDataResponse response.getUnavailableSkus() : " + response.getUnavailableSkus());
                    try
                    {
                        Map<String, Product> productData = null;
                        productData = response.getProductData();
                        // If Amazon recognises none of the SKUs the map is empty and no item list
                        // is posted at all; otherwise each requested id gets an entry.
                        if (!productData.isEmpty())
                        {
                            // Indexed like pids, so entry i always belongs to pids[i]. An id that
                            // Amazon does not return still gets an entry with empty price, title
                            // and description. For example, pids {"a","b"} with only "a" known
                            // yields [a with its data, b with empty strings].
                            InAppCallback.ItemList[] itemList = new InAppCallback.ItemList[pids.length];
                            for (int i = 0; i < pids.length; i++)
                            {
                                if (productData.containsKey(pids[i]))
                                {
                                    itemList[i] = new InAppCallback.ItemList();
                                    itemList[i].productID = productData.get(pids[i]).getSku();
                                    itemList[i].formattedString = productData.get(pids[i]).getPrice();
                                    itemList[i].localizedTitle = productData.get(pids[i]).getTitle();
                                    itemList[i].localizedDescription = productData.get(pids[i]).getDescription();
                                }
                                else
                                {
                                    itemList[i] = new InAppCallback.ItemList();
                                    itemList[i].productID = pids[i];
                                    itemList[i].formattedString = "";
                                    itemList[i].localizedTitle = "";
                                    itemList[i].localizedDescription = "";
                                }
                            }

                            // Posts the list with code 1; the purchase-related arguments are empty
                            // because no purchase is involved.
                            resultPostInApp(1, "", 0, "", "", itemList);
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // No retry is made here, so the caller gets no item list for this request.
                case FAILED:
                case NOT_SUPPORTED:
                    LogI("onProductDataResponse: failed, status code is " + status + ", should retry request");
                    break;
            }
        }

        @Override
        public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response)  {
            /*
             * Some other items you may wish to note for logging or troubleshooting
             * purchase request issues:
             * response.getRequestStatus() : SUCCESSFUL, FAILED, or NOT_SUPPORTED
             * response.getUserData() : User data such as user id and marketplace
             */
            LogI("onPurchaseUpdatesResponse: " +
                           "requestId (" + response.getRequestId()
                           + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus()
                           + ") userId (" + response.getUserData().getUserId() + ")");
            final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
            
            BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
            String PurchaseID = null;
            
            try
            {
                switch (status) {
                    case SUCCESSFUL:
                        LogI("onPurchaseUpdatesResponse - onPurchaseUpdatesResponse status : SUCCESSFUL");
                        // Cached so that the rows written by this callback and by later ones carry
                        // the current user and marketplace.
                        UserID = response.getUserData().getUserId();
                        Marketplace = response.getUserData().getMarketplace();

                        // Each receipt becomes a state-5 row keyed by a hash of its receipt id,
                        // with quantity "1", empty additional info and the uid stored by
                        // iapRestoreItem.
                        if (response.getReceipts() != null && response.getReceipts().size() > 0) {
                            for (final Receipt currentReceipt : response.getReceipts()) {
                                LogI("onPurchaseUpdatesResponse - currentReceipt = " + currentReceipt.getSku());

                                PurchaseID  = DefaultBilling.makeHash(currentReceipt.getReceiptId());

                                db.updatePurchase(PurchaseID, UserID, currentReceipt.getReceiptId(), currentReceipt.getSku(),
                                        String.valueOf(5), null,
                                        response.getRequestId().toString(), "1",
                                        uid, "", Marketplace);

                                //set fulfillment for ready receipt item
                                PurchasingService.notifyFulfillment(currentReceipt.getReceiptId(), FulfillmentResult.FULFILLED);
                            }

                            // Further pages are fetched with another request. useRestoring stays
                            // true until the last page, and the finally block starts processing
                            // after every page.
                            if (response.hasMore()) {
                                PurchasingService.getPurchaseUpdates(false);
                            }
                            else
                            {
                                useRestoring = false;
                            }
                        } else {
                            LogI("onPurchaseUpdatesResponse - receipts nothing");

                            // With no receipts, a placeholder row is written: state 5, empty SKU
                            // and receipt, additional info "Orders Nothing", keyed by the request
                            // id. processPurchasedData deletes such a row and reports it, which is
                            // how the caller learns that the restore found nothing.
                            PurchaseID  = DefaultBilling.makeHash(response.getRequestId().toString());
                            // receipt is null
                            db.updatePurchase(PurchaseID, UserID, "", "", String.valueOf(5), null,
                                    response.getRequestId().toString(), "1", uid, "Orders Nothing", Marketplace);

                            useRestoring = false;
                        }
                        
                        break;

                    case FAILED:
                    case NOT_SUPPORTED:
                        LogI("onPurchaseUpdatesResponse: failed, status code is " + status + ", should retry request");

                        // A failed restore is stored the same way as an empty one, so the caller
                        // gets the same state-5 report with an empty SKU.
                        PurchaseID  = DefaultBilling.makeHash(response.getRequestId().toString());
                        // receipt is null
                        db.updatePurchase(PurchaseID, UserID, "", "", String.valueOf(5), null,
                                response.getRequestId().toString(), "1", uid, "Orders Nothing", Marketplace);

                        useRestoring = false;
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                db.close();
                // Runs after every page, whether it succeeded or failed; if the pass started by
                // the previous page is still alive, this call returns at once.
                processPurchasedData();
            }
        }

        @Override
        public void onPurchaseResponse(final PurchaseResponse response) {
            final String requestId = response.getRequestId().toString();
            final String userId = response.getUserData().getUserId();
            final PurchaseResponse.RequestStatus status = response.getRequestStatus();
            LogI("onPurchaseResponse: requestId ("+requestId
                           +") userId ("+userId
                           +") purchaseRequestStatus ("+status +")");

            final Receipt receipt = response.getReceipt();
            
            BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
            String PurchaseID = null;
            
            try
            {

                // The key is the receipt id when Amazon returned a receipt, otherwise the request
                // id, so a failed purchase without a receipt still gets its own row.
                if (receipt == null)
                    PurchaseID = DefaultBilling.makeHash(requestId);
                else
                    PurchaseID = DefaultBilling.makeHash(receipt.getReceiptId());

                switch (status) {
                    case SUCCESSFUL:
                        LogI("onPurchaseResponse - onPurchaseResponse status : SUCCESSFUL");
                        UserID = response.getUserData().getUserId();
                        Marketplace = response.getUserData().getMarketplace();
                        LogI("onPurchaseResponse: receipt json:" + receipt.toJSON());

                        // State 2 marks a new purchase to be verified or reported; quantity, uid
                        // and additionalInfo come from the statics set by iapBuyItem.
                        db.updatePurchase(PurchaseID, UserID, receipt.getReceiptId(), receipt.getSku(),
                                String.valueOf(2), null,
                                response.getRequestId().toString(), String.valueOf(quantity),
                                uid, additionalInfo, Marketplace);

                        // Fulfillment is reported to Amazon as soon as the row is stored, before
                        // any server verification.
                        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                        break;

                    case FAILED:
                    case NOT_SUPPORTED:
                        LogI("onPurchaseResponse: failed so remove purchase request from local storage");
                        if (receipt == null)
                        {
                            // Without a receipt the SKU falls back to pid from iapBuyItem, so the
                            // failure report still names the product.
                            db.updatePurchase(PurchaseID, UserID, "", pid, String.valueOf(3), null,
                                    response.getRequestId().toString(), String.valueOf(quantity),
                                    uid, additionalInfo, Marketplace);
                        }
                        else
                        {
                            db.updatePurchase(PurchaseID, UserID, receipt.getReceiptId(), receipt.getSku(),
                                    String.valueOf(3), null,
                                    response.getRequestId().toString(), String.valueOf(quantity),
                                    uid, additionalInfo, Marketplace);
                        }
                        
                        break;

                    // Stored exactly like a failure, as state 3, so the caller sees the same
                    // buy-failed report.
                    case INVALID_SKU:
                        LogI("onPurchaseResponse: invalid SKU!.");
                        
                        if (receipt == null)
                        {
                            db.updatePurchase(PurchaseID, UserID, "", pid, String.valueOf(3), null,
                                    response.getRequestId().toString(), String.valueOf(quantity),
                                    uid, additionalInfo, Marketplace);
                        }
                        else
                        {
                            db.updatePurchase(PurchaseID, UserID, receipt.getReceiptId(), receipt.getSku(),
                                    String.valueOf(3), null,
                                    response.getRequestId().toString(), String.valueOf(quantity),
                                    uid, additionalInfo, Marketplace);
                        }
                        
                        break;

                    // State-5 rows are reported like purchases but removed once reported;
                    // fulfillment is sent only when a receipt exists.
                    case ALREADY_PURCHASED:
                        LogI("onPurchaseResponse: already purchased.");
                        UserID = response.getUserData().getUserId();
                        Marketplace = response.getUserData().getMarketplace();
                        if (receipt == null)
                        {
                            db.updatePurchase(PurchaseID, UserID, "", pid, String.valueOf(5), null,
                                    response.getRequestId().toString(), String.valueOf(quantity),
                                    uid, additionalInfo, Marketplace);
                        }
                        else
                        {
                            db.updatePurchase(PurchaseID, UserID, receipt.getReceiptId(), receipt.getSku(),
                                    String.valueOf(5), null,
                                    response.getRequestId().toString(), String.valueOf(quantity),
                                    uid, additionalInfo, Marketplace);
                            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                        }
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                db.close();
                
                // Set in the finally block, so it is raised on every path, including after an
                // exception in the switch.
                isCBSuccess = true;
                // While paused, processing waits for resume, which checks isCBSuccess.
                if (!isPause)
                    processPurchasedData();
            }
        }
    }
    
    /**
     * Drains the purchase table on a new thread: each row is verified or reported according to its
     * state, and with autoVerify the sended table is reported afterwards. Only one pass runs at a
     * time. A call made while a pass is alive is dropped, so rows written after the running pass
     * has read the table are not seen by it.
     */
    private void processPurchasedData()
    {
        LogI("processPurchasedData");
        
        // if sendThread is already running, just return
        // if not, check purchasedData and sendedData then send it to the server
        if (sendThread != null && sendThread.isAlive())
        {
            LogI("processPurchasedData - sendThread is Alive, return");
            return;
        }
        
        sendThread = new Thread(new Runnable()
        {
            public void run()
            {
                BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
                
                try{
                    
                    // Shows the spinner for the whole pass; the finally block dismisses it again
                    // even when a row has already done so.
                    ProgressDialogShow();
                    
                    // Row columns, as the rewrites below show: 0 key, 1 user id, 2 receipt id, 3
                    // SKU, 4 state, 5 stored verify response, 6 request id, 7 quantity, 8 uid, 9
                    // additional info, 10 marketplace.
                    String[][] purchasedData = db.getPurchaseData();
                    
                    LogI("processPurchasedData(buy) - autoVerify : " + autoVerify);
                    
                    for(int y = 0 ; y < purchasedData.length ; y++)
                    {
                        LogI("purchasedData["+y+"][0] : " + purchasedData[y][0]);
                        LogI("purchasedData["+y+"][1] : " + purchasedData[y][1]);
                        LogI("purchasedData["+y+"][2] : " + purchasedData[y][2]);
                        LogI("purchasedData["+y+"][3] : " + purchasedData[y][3]);
                        LogI("purchasedData["+y+"][4] : " + purchasedData[y][4]);
                        LogI("purchasedData["+y+"][5] : " + purchasedData[y][5]);
                        LogI("purchasedData["+y+"][6] : " + purchasedData[y][6]);
                        LogI("purchasedData["+y+"][7] : " + purchasedData[y][7]);
                        LogI("purchasedData["+y+"][8] : " + purchasedData[y][8]);
                        LogI("purchasedData["+y+"][9] : " + purchasedData[y][9]);
                        LogI("purchasedData["+y+"][10] : " + purchasedData[y][10]);
                    }
                    
                    // Each row is handled in its own try block, so an exception in one row does
                    // not stop the others.
                    for(int i = 0 ; i < purchasedData.length ; i++)
                    {
                        try
                        {
                            int purchaseState = -1;
                            try
                            {
                                // An unparsable state becomes -2, which falls into the default
                                // case and is reported as error 6.
                                purchaseState = Integer.parseInt(purchasedData[i][4]);
                            }
                            catch (Exception e)
                            {
                                LogI("Purchase state is invailed");
                                purchaseState = -2;
                            }
                            
                            int intQuantity = 0;
                            try
                            {
                                // An unparsable quantity is reported as -1 instead of aborting the
                                // row.
                                intQuantity = Integer.valueOf(purchasedData[i][7]);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                intQuantity = -1;
                            }
                            
                            LogI("purchaseState : " + purchaseState);
                            
                            switch(purchaseState)
                            {
                                case 2:
                                case 5:
                                    if(autoVerify)
                                    {
                                        String responseStr = "";
                                        int resultBill = -1;
                                        String errormsg = "";
                                        
                                        // Placeholder rows from an empty or failed restore carry
                                        // no SKU, so there is nothing to verify: they are deleted
                                        // and reported straight away.
                                        if((purchaseState == 5) && (TextUtils.isEmpty(purchasedData[i][3])) )
                                        {
                                            db.deletePurchase(purchasedData[i][0]);
                                            ProgressDialogDismiss();
                                            resultPostInApp(purchaseState, purchasedData[i][3], intQuantity, purchasedData[i][8], purchasedData[i][9], makeSuccessStateValue(2, purchasedData[i]));
                                            continue;
                                        }
                                        
                                        // A null response means the row was never verified or its
                                        // last answer was unusable. A stored response is reused,
                                        // so a row that was verified before the app stopped is not
                                        // posted again.
                                        if(purchasedData[i][5] == null)
                                        {
                                            String serverURL;
                                            
                                            // Picks the verify server for the current server
                                            // state; any state other than sandbox or staging uses
                                            // the production name.
                                            if(InApp.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER)
                                            {
                                                serverURL = Utility.getString(Utility.STRING_SANDBOX_VERIFY_SERVER_NAME);
                                            }
                                            else if(InApp.getServerState() == ModuleManager.SERVER_STATE.STAGING_SERVER)
                                            {
                                                serverURL = Utility.getString(Utility.STRING_VERIFY_TEST_SERVER_NAME);
                                            }
                                            else
                                            {
                                                serverURL = Utility.getString(Utility.STRING_VERIFY_SERVER_NAME);
                                            }
                                            
                                            // Type 1 payload built from the row's user id, receipt
                                            // id, SKU, request id, marketplace and additional
                                            // info.
                                            responseStr = sendToServer(strPostDataBuilder(1, purchasedData[i][1], purchasedData[i][2], purchasedData[i][3], purchasedData[i][6], purchasedData[i][10], purchasedData[i][9]), serverURL);
                                            
                                            LogI("responseStr : " + responseStr );
                                            
                                            // The response is written into column 5 before
                                            // parsing, so a later pass can reuse it without
                                            // contacting the server again.
                                            db.updatePurchase(purchasedData[i][0], purchasedData[i][1],  purchasedData[i][2],  purchasedData[i][3], purchasedData[i][4], responseStr,
                                                    purchasedData[i][6], purchasedData[i][7], purchasedData[i][8],
                                                    purchasedData[i][9], purchasedData[i][10]);
                                        }
                                        else
                                        {
                                            LogI("purchase[" + i + "][5] : " + purchasedData[i][5]);
                                            responseStr = purchasedData[i][5];
                                        }
                                        
                                        try {
                                            // A null response is turned into "", so the JSONObject
                                            // constructor throws JSONException and the catch below
                                            // handles it.
                                            if (responseStr == null)
                                                responseStr = "";
                                            
                                            JSONObject toBeParsed = new JSONObject(responseStr);
                                            resultBill = toBeParsed.getInt("result");
                                            errormsg = toBeParsed.optString("errormsg");
                                        } catch ( JSONException e ) {
                                            e.printStackTrace();
                                            
                                            // An unparsable answer is erased from the row so that
                                            // the next pass asks again; resultBill stays -1, and
                                            // the row is reported through the default case.
                                            db.updatePurchase(purchasedData[i][0], purchasedData[i][1],  purchasedData[i][2],  purchasedData[i][3], purchasedData[i][4], null,
                                                    purchasedData[i][6], purchasedData[i][7], purchasedData[i][8],
                                                    purchasedData[i][9], purchasedData[i][10]);
                                            
                                            LogI("JSONObject Parse Failed" + responseStr);
                                        }
                                        
                                        // verification result: 0 ok, 1 failed, 2 on hold
                                        switch(resultBill)
                                        {
                                            case 0:
                                                try
                                                {
                                                    
                                                    // The sended key is the lowercase hex SHA-1 of the
                                                    // purchase key: the 20 digest bytes become 40
                                                    // characters, so a byte of 10 gives "0a" and a byte
                                                    // of -1 gives "ff".
                                                    MessageDigest verify = MessageDigest.getInstance("SHA-1");
                                                    
                                                    String hashStr = "";
                                                    
                                                    verify.update(purchasedData[i][0].getBytes());
                                                    byte[] hashResult = verify.digest();
                                                
                                                    for (int k = 0; k < hashResult.length; k++)
                                                    {
                                                        hashStr += String.format("%02x", hashResult[k]);
                                                    }
                                                
                                                    // Sended row columns: 0 key, 1 user id, 2 state, 3
                                                    // SKU, 4 uid, 5 receipt id, 6 null, 7 request id, 8
                                                    // quantity, 9 uid, 10 additional info, 11
                                                    // marketplace; the report loop below and
                                                    // makeSuccessStateValue(1, …) read them in this
                                                    // layout.
                                                    db.updateSendedData(hashStr, purchasedData[i][1], purchasedData[i][4],
                                                        purchasedData[i][3], purchasedData[i][8], purchasedData[i][2],
                                                        null, purchasedData[i][6], purchasedData[i][7],
                                                        purchasedData[i][8], purchasedData[i][9], purchasedData[i][10]);
                                                    
                                                    String LogData = strPostDataBuilder(2, purchasedData[i][1], purchasedData[i][2], purchasedData[i][3], purchasedData[i][6], purchasedData[i][10], purchasedData[i][9]);
                                                    
                                                    // Only a new purchase (state 2) queues a log entry;
                                                    // already-purchased rows do not.
                                                    if(purchaseState != 5)
                                                        db.updateLogData(DefaultBilling.makeHash(LogData), LogData);
                                                    
                                                    // The purchase row is deleted only after the sended
                                                    // row is written, so an exception above leaves it in
                                                    // the table for another pass.
                                                    db.deletePurchase(purchasedData[i][0]);
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                                break;
                                                
                                            // Verification failed: the row is dropped and reported
                                            // with state 3 and error 1, so it is not retried.
                                            case 1:
                                                LogI("Buy Failed : Verification failed - " + errormsg );
                                                db.deletePurchase(purchasedData[i][0]);
                                                ProgressDialogDismiss();
                                                InAppCallback.ErrorStateValue errorStateValue1 = new InAppCallback.ErrorStateValue("c2s", "1", "Verification failed.");
                                                resultPostInApp(3, purchasedData[i][3], intQuantity, purchasedData[i][8], purchasedData[i][9], errorStateValue1);
                                                break;
                                                
                                            // On hold: the stored response is cleared and the row
                                            // kept, so the next pass posts it again; the caller
                                            // gets error 2 now.
                                            case 2:
                                                LogI("Buy Failed : System is being checked - " + errormsg );
                                                db.updatePurchase(purchasedData[i][0], purchasedData[i][1],  purchasedData[i][2],  purchasedData[i][3], purchasedData[i][4], null,
                                                        purchasedData[i][6], purchasedData[i][7], purchasedData[i][8],
                                                        purchasedData[i][9], purchasedData[i][10]);
                                                ProgressDialogDismiss();
                                                InAppCallback.ErrorStateValue errorStateValue2 = new InAppCallback.ErrorStateValue("c2s", "2", "System is being checked. Please try again later.");
                                                resultPostInApp(3, purchasedData[i][3], intQuantity, purchasedData[i][8], purchasedData[i][9], errorStateValue2);
                                                break;
                                                
                                            // Any other result, including -1 from an unreadable
                                            // answer, also keeps the row with a cleared response
                                            // and reports error 3.
                                            default:
                                                LogI("Buy Failed : Error - default");
                                                db.updatePurchase(purchasedData[i][0], purchasedData[i][1],  purchasedData[i][2],  purchasedData[i][3], purchasedData[i][4], null,
                                                        purchasedData[i][6], purchasedData[i][7], purchasedData[i][8],
                                                        purchasedData[i][9], purchasedData[i][10]);
                                                ProgressDialogDismiss();
                                                InAppCallback.ErrorStateValue errorStateValue3 = new InAppCallback.ErrorStateValue("c2s", "3", "System is being checked.");
                                                resultPostInApp(3, purchasedData[i][3], intQuantity, purchasedData[i][8], purchasedData[i][9], errorStateValue3);
                                                break;
                                        }
                                    }
                                    else
                                    {
                                        // Without autoVerify a state-5 row is deleted as soon as
                                        // it is reported, while a state-2 row stays until
                                        // iapBuyFinish logs it and deletes it.
                                        if(purchaseState == 5)
                                            db.deletePurchase(purchasedData[i][0]);
                                        
                                        ProgressDialogDismiss();
                                        resultPostInApp(purchaseState, purchasedData[i][3], intQuantity, purchasedData[i][8] , purchasedData[i][9], makeSuccessStateValue(2, purchasedData[i]));
                                    }
                                    break;
                                    
                                // Canceled, failed and unknown states all delete the row and
                                // report state 3, each with its own error code: 4, 7 and 6.
                                case 4:
                                    LogI("Buy Failed : Error - Canceled");
                                    db.deletePurchase(purchasedData[i][0]);
                                    ProgressDialogDismiss();
                                    InAppCallback.ErrorStateValue errorStateValue4 = new InAppCallback.ErrorStateValue("c2s", "4", "Market canceled.");
                                    resultPostInApp(3, purchasedData[i][3], intQuantity, purchasedData[i][8], purchasedData[i][9], errorStateValue4);
                                    break;
                                    
                                case 3:
                                    LogI("Buy Failed : Error - Buy Failed");
                                    db.deletePurchase(purchasedData[i][0]);
                                    ProgressDialogDismiss();
                                    InAppCallback.ErrorStateValue errorStateValue7 = new InAppCallback.ErrorStateValue("c2s", "7", "Buy failed.");
                                    resultPostInApp(3, purchasedData[i][3], intQuantity, purchasedData[i][8], purchasedData[i][9], errorStateValue7);
                                    break;
                                    
                                default:
                                    LogI("Buy Failed : purchaseState Nothing");
                                    db.deletePurchase(purchasedData[i][0]);
                                    ProgressDialogDismiss();
                                    InAppCallback.ErrorStateValue errorStateValue6 = new InAppCallback.ErrorStateValue("c2s", "6", "PurchaseState Nothing.");
                                    resultPostInApp(3, purchasedData[i][3], intQuantity, purchasedData[i][8], purchasedData[i][9], errorStateValue6);
                                    break;
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                     }
                    
                    // Reports verified purchases from the sended table; a state-2 row stays in
                    // that table until iapBuyFinish removes it.
                    if(autoVerify)
                    {
                        String[][] sendedData = db.getSendedData();
                        
                        if((sendedData != null) && (sendedData.length != 0))
                        {
                            LogI("sendedData");
                            for(int y = 0 ; y < sendedData.length ; y++)
                            {
                                LogI("sendedData["+y+"][0]  : " + sendedData[y][0]);
                                LogI("sendedData["+y+"][1]  : " + sendedData[y][1]);
                                LogI("sendedData["+y+"][2]  : " + sendedData[y][2]);
                                LogI("sendedData["+y+"][3]  : " + sendedData[y][3]);
                                LogI("sendedData["+y+"][4]  : " + sendedData[y][4]);
                                LogI("sendedData["+y+"][5]  : " + sendedData[y][5]);
                                LogI("sendedData["+y+"][6]  : " + sendedData[y][6]);
                                LogI("sendedData["+y+"][7]  : " + sendedData[y][7]);
                                LogI("sendedData["+y+"][8]  : " + sendedData[y][8]);
                                LogI("sendedData["+y+"][9]  : " + sendedData[y][9]);
                                LogI("sendedData["+y+"][10] : " + sendedData[y][10]);
                                LogI("sendedData["+y+"][11] : " + sendedData[y][11]);
                            }
                            
                            try
                            {
                                // Each state-5 row is reported and deleted at once; the first
                                // state-2 row is reported and the pass ends there, leaving that
                                // row for iapBuyFinish. For example, rows [5, 2, 2] give two
                                // reports in this pass, and the second state-2 row waits for the
                                // pass that iapBuyFinish starts.
                                for(int y = 0 ; y < sendedData.length ; y++)
                                {
                                    ProgressDialogDismiss();
                                    
                                    int intQuantity = 0;
                                    try
                                    {
                                        intQuantity = Integer.valueOf(sendedData[y][8]);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                        
                                        intQuantity = -1;
                                    }
                                    
                                    
                                    if(String.valueOf(2).equals(sendedData[y][2]))
                                    {
                                        resultPostInApp(2, sendedData[y][3], intQuantity, sendedData[y][9], sendedData[y][10], makeSuccessStateValue(1, sendedData[y]));
                                        // return leaves run(), but the finally block below still
                                        // closes the database, dismisses the dialog and clears
                                        // isCBSuccess.
                                        return;
                                    }
                                    else if(String.valueOf(5).equals(sendedData[y][2]))
                                    {
                                        resultPostInApp(5, sendedData[y][3], intQuantity, sendedData[y][9], sendedData[y][10], makeSuccessStateValue(1, sendedData[y]));
                                        db.deleteSendedData(sendedData[y][0]);
                                    }
                                }
                                
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    
                } finally {
                    db.close();
                    ProgressDialogDismiss();
                    isCBSuccess = false;
                }
            }
        });
        
        sendThread.start();
    }
    
    /**
     * Posts the queued log rows to the log server on a new thread, one request per row; a call
     * made while an earlier pass is alive is dropped.
     */
    private void sendLog()
    {
        LogI("sendLog");
        
        if(logThread != null && logThread.isAlive())
            return;
        
        logThread = new Thread(new Runnable()
        {
            public void run()
            {
                BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
                
                try{
                    String[][] logData = db.getLogData();
                    
                    for(int y = 0 ; logData != null && y < logData.length ; y++)
                    {
                        LogI("logData["+y+"][1] : " + logData[y][1]);
                    }
                    
                    //logData null check
                    if(logData != null)
                    {
                        String serverURL;
                        if(InApp.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER)
                        {
                            serverURL = Utility.getString(Utility.STRING_SANDBOX_LOG_SERVER_NAME);
                        }
                        else if(InApp.getServerState() == ModuleManager.SERVER_STATE.STAGING_SERVER)
                        {
                            serverURL = Utility.getString(Utility.STRING_LOG_TEST_SERVER_NAME);
                        }
                        else
                        {
                            serverURL = Utility.getString(Utility.STRING_LOG_SERVER_NAME);
                        }
                        
                        // send every log data to the server.
                        for(int i = 0 ; i < logData.length ; i++)
                        {
                            // Column 1 of a log row is the stored JSON payload, sent as it is;
                            // column 0 is its key.
                            String responseStr = sendToServer(logData[i][1], serverURL);
                            int resultLog = -1;
                            String errormsg = null;
                            
                            if(responseStr != null)
                            {
                                try {
                                    JSONObject toBeParsed = new JSONObject(responseStr);
                                    resultLog = toBeParsed.getInt("result");
                                    errormsg = toBeParsed.optString("errormsg");
                                    LogI("ErrorMsg : " + errormsg);
                                } catch ( JSONException e ) {
                                    e.printStackTrace();
                                }
                            }
                            else
                            {
                                LogI("responseStr is null");
                            }
                            
                            // Rows answered with 0 or 2 are deleted; any other result, an
                            // unparsable answer or a null response leaves the row for the next
                            // sendLog.
                            switch(resultLog)
                            {
                                case 0:
                                    db.deleteLogData(logData[i][0]);
                                    break;
                                    
                                case 2:
                                    db.deleteLogData(logData[i][0]);
                                    break;
                            }
                        }
                    }
                } finally {
                    db.close();
                }
            }
        });
        
        logThread.start();
    }
    
    /**
     * Builds a new cancelable spinner; it is called only from the Runnable that ProgressDialogShow
     * posts to the UI thread.
     */
    private ProgressDialog onCreateProgressDialog()
    {
        ProgressDialog _progressDialog = new ProgressDialog(activity);
        
        _progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        _progressDialog.setMessage("Checking your billing information...");
        _progressDialog.setCancelable(true);
        
        return _progressDialog;
    }
    
    /**
     * Returns when a dialog is already showing; otherwise it posts the creation of a fresh dialog
     * to the UI thread, which replaces the field's previous value.
     */
    private synchronized void ProgressDialogShow()
    {
        LogI("Show Dialog");
        
        if(progressDialog != null)
        {
            if(progressDialog.isShowing())
                return;
        }
        
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try{
                    progressDialog = onCreateProgressDialog();
                    progressDialog.show();
                } catch (Exception _e){
                    _e.printStackTrace();
                }
            }
        });
    }

    
    /**
     * Posts the dismiss to the UI thread, so it runs after any show posted earlier, and background
     * callers never touch the dialog directly.
     */
    private synchronized void ProgressDialogDismiss()
    {
        LogI("Dismiss Dialog");
        
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try{
                    if (progressDialog != null)
                        progressDialog.dismiss();
                } catch (Exception _e){
                    _e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Builds the JSON body for verify (type 1) and log (type 2) requests from the device data in
     * moduleData plus the given purchase fields. If an exception occurs while filling it, whatever
     * was added so far is returned.
     */
    private String strPostDataBuilder(int type, String userId, String receiptId, String productId, String requestId, String marketPlace, String additionalInfo)
    {
        JSONObject jsonObjectPostData = new JSONObject();

        String mdn = moduleData.getMobileDeviceNumber();
        String mac = moduleData.getMacAddress();

        try {
            jsonObjectPostData.put("market", "amazon");
            jsonObjectPostData.put("appid", moduleData.getAppID());
            jsonObjectPostData.put("appversion", moduleData.getAppVersion());
            jsonObjectPostData.put("device", moduleData.getDeviceModel());
            jsonObjectPostData.put("udid", GetUDID());
            jsonObjectPostData.put("osversion", moduleData.getOSVersion());
            jsonObjectPostData.put("country", moduleData.getCountry());
            jsonObjectPostData.put("language", moduleData.getLanguage());
            
            // mac and mdn are added only when available, so those keys can be absent from the
            // payload.
            if (mac != null)
                jsonObjectPostData.put("mac", mac);
            if (mdn != null)
                jsonObjectPostData.put("mdn", mdn);

            jsonObjectPostData.put("androidid", moduleData.getAndroidID());
            // uid comes from the static field set by the latest buy or restore, not from an
            // argument.
            jsonObjectPostData.put("uid", uid);
            jsonObjectPostData.put("did", moduleData.getDID());
            jsonObjectPostData.put("libver", VERSION);
            jsonObjectPostData.put("vid", getVID());
            jsonObjectPostData.put("apiver", 2);
            jsonObjectPostData.put("marketplace", marketPlace);
            jsonObjectPostData.put("additionalInfo", additionalInfo);

            // The object is replaced by the one returned, so the keys added below go onto that
            // result.
            jsonObjectPostData = moduleData.addNetworkDataFromJson(jsonObjectPostData);
            
            // Case 1 has no break and runs on into case 2, so types 1 and 2 both carry productid,
            // userid, receiptid and requestid; any other type adds none of them.
            switch(type)
            {
                case 1:
                    jsonObjectPostData.put("userid", userId);
                    jsonObjectPostData.put("receiptid", receiptId);
                    jsonObjectPostData.put("requestid", requestId);
                    
                case 2:
                    jsonObjectPostData.put("productid", productId);
                    jsonObjectPostData.put("userid", userId);
                    jsonObjectPostData.put("receiptid", receiptId);
                    jsonObjectPostData.put("requestid", requestId);
                    break;
                    
                default:
                    break;
            }
            
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        LogI("jsonObjectPostData : " + jsonObjectPostData.toString());
        
        return jsonObjectPostData.toString();
    }
    
    // type 1: row from sendedData, otherwise a row from purchasedData
    private String[] makeSuccessStateValue(int type, String[] data)
    {
        // A 41-slot array in which only slots 0, 1, 21, 22, 23, 24 and 40 are filled; the rest
        // stay null. Slots 23, 24 and 40 take the receipt id, request id and marketplace from
        // columns 5, 7 and 11 of a sended row, or from columns 2, 6 and 10 of a purchase row; the
        // SKU (column 3) and user id (column 1) sit in the same columns in both layouts.
        String[] ret = new String[41];
        ret[0] = String.valueOf(10);
        ret[1] = "Amazon";
        ret[21] = data[3];
        ret[22] = data[1];
        ret[23] = type == 1 ? data[5] : data[2];
        ret[24] = type == 1 ? data[7] : data[6];
        ret[40] = type == 1 ? data[11] : data[10];
        
        return ret;
    }
}
