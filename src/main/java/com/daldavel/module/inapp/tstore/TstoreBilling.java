/*
 * Implements the billing backend for the store served by the IapPlugin SDK, behind the hooks that
 * DefaultBilling declares. Initialization builds the plugin and fetches the product catalogue;
 * buying sends a payment request, and each callback outcome is stored as a row in BillingDatabase
 * rather than reported directly. Those rows are processed later on a background thread, which may
 * post the receipt to a verification server before calling resultPostInApp. Finished or failed
 * purchases become queued log entries that a second background thread posts to a log server. Rows
 * are read by column index, so the column order written in setDB must match what
 * processPurchasedData reads.
 */
package com.daldavel.module.inapp.tstore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.daldavel.module.inapp.DefaultBilling;
import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppCallback.ErrorStateValue;
import com.daldavel.module.inapp.InAppCallback.ItemList;
import com.daldavel.module.manager.ModuleManager;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;
import com.skplanet.dodo.ProcessType;
import com.skplanet.dodo.helper.ConverterFactory;
import com.skplanet.dodo.helper.PaymentParams;
import com.skplanet.dodo.pdu.Response;
import com.skplanet.dodo.pdu.Response.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TstoreBilling extends DefaultBilling {
	/**
	 * Copied into VERSION by the constructor; strPostDataBuilder sends it as "libver".
	 */
	public static final String 	Ver = "2.14.0";
	/**
	 * Static, so one dialog slot is shared by every instance; ProgressDialogShow replaces it and
	 * ProgressDialogDismiss dismisses whatever it holds.
	 */
	private static ProgressDialog progressDialog = null;
	/**
	 * Static guard for processPurchasedData: a new worker is not started while this thread is
	 * still alive, so the stored row is not processed by two threads at once.
	 */
	private static Thread sendThread = null;
	/**
	 * Static guard for sendLog, working the same way as sendThread but for the log-upload worker.
	 */
	private static Thread logThread = null;

	/**
	 * Set only when the product-info callback gets result code "0000"; iapRestoreItem refuses to
	 * run until then.
	 */
	private boolean isSuccessInitialize = false;
	/**
	 * Set by setDB whenever a payment outcome is stored, and cleared by resume() after it has
	 * processed the stored rows.
	 */
	private boolean isCBSuccess = false;
	/**
	 * True between iapStoreStart and iapStoreEnd; restores are ignored outside this window.
	 */
	private boolean isStore = false;

	private IapPlugin   mPlugin = null;
	/**
	 * Catalogue from the last successful product-info response; requestPurchaseHistory reads it to
	 * find the non-consumable product ids.
	 */
	private List<Product> productList = null;
	
	/**
	 * The three callbacks are held in fields while a request is outstanding and set back to null
	 * on every completion path.
	 */
	private IapPlugin.RequestCallback requestProductInfoCallback = null;
	private IapPlugin.RequestCallback requestPaymentCallback = null;
	private IapPlugin.RequestCallback requestPurchaseHistoryCallback = null;
	
	public TstoreBilling(Activity _activity) {
		super(_activity);
		VERSION = Ver;
	}

	/**
	 * Returns 1 straight away; the real outcome arrives later through the product-info callback,
	 * which reports the catalogue with resultPostInApp code 1. The plugin must be built before
	 * requestProductInfo runs, so both happen in the same UI-thread runnable.
	 */
	@Override
	protected int iapInitialize(String pids[], String _appid, boolean _autoVerify, int cbRef) {
		LogI("initialize");

		appid = _appid;
		autoVerify = _autoVerify;
		CallBackRef = cbRef;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Sandbox and staging both get the development plugin; only the remaining server
				// states use the release one.
				if(InApp.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER) {
					mPlugin = getPlugin(true);
				}
				else if(InApp.getServerState() == ModuleManager.SERVER_STATE.STAGING_SERVER) {
					mPlugin = getPlugin(true);
				}
				else {
					mPlugin = getPlugin(false);
				}
				
				requestProductInfo();
			}
		});
		
		return 1;
	}

	/**
	 * Resets the fields that gate restores and purchases, so a later restore fails with "c2s" 15
	 * until iapInitialize runs again. The plugin is exited, but the reference stays in mPlugin.
	 */
	@Override
	protected void iapUninitialize() {
		LogI("uninitialize");
		
		isStore = false;
		isSuccessInitialize = false;
		productList = null;
		CallBackRef = 0;
		appid = "";
		
		if(mPlugin != null) {
			mPlugin.exit();
		}
	}

	/**
	 * Stored purchase rows take priority over queued logs. Logs are sent here only when no
	 * purchase row is pending; otherwise the user is first offered to finish the earlier purchase.
	 */
	@Override
	protected void iapStoreStart() {
		LogI("StoreStart");
		
		isStore = true;
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		String[][] purchasedData = db.getPurchaseData();
		String[][] logData = db.getLogData();
		
		db.close();

		if (purchasedData != null && purchasedData.length > 0) {
			LogI("StoreStart - Found previous progress.");
            showPreviousProgressInfoDialog(activity, new Runnable() {
                @Override
                public void run(){
					processPurchasedData();
				}
            });
		}
		else if(logData != null && logData.length > 0) {
			sendLog();
		}
	}

	/**
	 * Flushes any queued log entries when leaving the store. Unlike iapStoreStart, it does not
	 * look at pending purchase rows.
	 */
	@Override
	protected void iapStoreEnd() {
		LogI("StoreEnd");
		
		isStore = false;
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		String[][] logData = db.getLogData();
		db.close();

		if (logData != null && logData.length > 0) {
			sendLog();
		}
	}

	/**
	 * Needs both iapStoreStart and a successful catalogue fetch. A missing catalogue is reported
	 * as "c2s" 15 with code 3; not being in the store returns silently with no callback.
	 */
	@Override
	protected void iapRestoreItem(final String uid) {
		LogI("RestoreItem");

		if(isStore == false) {
			LogI("not in Store");
			return;
		}
		
		if(isSuccessInitialize == false) {
			LogI("initialize failed");
			
			ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "15", "Initialize setup error.");
			resultPostInApp(3, "", 0, uid, "", errorStateValue);
			
			return;
		}
		
		// The history request goes through the plugin on the UI thread, which is the same thread
		// where the plugin was created.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				requestPurchaseHistory(uid);
			}
		});
		
		return;
	}

	/**
	 * A new purchase is blocked while any stored row exists. The user is shown the
	 * pending-progress dialog, which runs processPurchasedData, and this call returns without
	 * sending a payment request. In that case no result callback is issued for this pid.
	 */
	@Override
	protected void iapBuyItem(final String pid, final int quantity, final String uid, final String additionalInfo) {
		LogI("BuyItem");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		String[][] purchasedData = db.getPurchaseData();
		db.close();

		if (purchasedData != null && purchasedData.length > 0) {
			LogI("Found previous progress.");
            showPreviousProgressInfoDialog(activity, new Runnable() {
                @Override
                public void run(){
					processPurchasedData();
				}
            });
            return;
		}
		
		// The spinner is shown here and dismissed by setDB on every callback outcome, or directly
		// in requestPurchaseItem on a local failure.
		ProgressDialogShow();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Bundle billingData = new Bundle();
				billingData.putString("pid", pid);
				billingData.putString("quantity", String.valueOf(quantity));
				billingData.putString("uid", uid);
				// A null additionalInfo becomes "". checkValidation then rejects it as empty, so a
				// purchase without additionalInfo ends with "c2s" 11.
				billingData.putString("additionalInfo", TextUtils.isEmpty(additionalInfo)?"":additionalInfo);
				
				requestPurchaseItem(billingData);
			}
		});
		
		return;
	}
	
	/**
	 * Called after the caller has handled a purchase result. It turns the first stored row into a
	 * type-2 log entry, removes that row so the next iapBuyItem is not blocked, and starts the log
	 * upload. With no stored rows it does nothing.
	 */
	@Override
	protected void iapBuyFinish() {
		LogI("BuyFinish");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		String[][] purchasedData = db.getPurchaseData();

		try
		{
			if(purchasedData != null && purchasedData.length > 0) {
				
				// Only row 0 is consumed; this matches processPurchasedData, which also handles a
				// single row per run.
				String logData = strPostDataBuilder(2, purchasedData[0]);
				db.updateLogData(logData);
				db.deletePurchase(purchasedData[0][0]);
				db.close();
				sendLog();
			}
		}
		finally
		{
			db.close();
		}
	}

	@Override
	protected void pause() {
		LogI("pause");
	}

	/**
	 * Stored rows are processed only when a payment callback has written one since the last
	 * resume. A resume with isCBSuccess false leaves rows alone until iapStoreStart or iapBuyItem
	 * finds them.
	 */
	@Override
	protected void resume() {
		LogI("resume");
		
		if(isCBSuccess == true) {
			BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
			String[][]	purchasedData = db.getPurchaseData();
			db.close();
			
			if (purchasedData != null && purchasedData.length > 0) {
				processPurchasedData();
			}
			// Cleared even when no row was found, so a later resume does not re-check the
			// database.
			isCBSuccess = false;
		}
	}
	
	/**
	 * Rebuilds the plugin in the mode given by isUseTestServer, which the superclass call may have
	 * changed, replacing the one chosen in iapInitialize.
	 */
	@Override
	protected void iapUseTestServer() {
		super.iapUseTestServer();
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPlugin = getPlugin(isUseTestServer);
			}
		});
	}

	/**
	 * The string passed to IapPlugin.getPlugin picks the plugin mode: "development" for test use,
	 * "release" otherwise.
	 */
	private IapPlugin getPlugin(boolean test) {
		if(test) {
			return IapPlugin.getPlugin(activity, "development");
		} 
		else {
			return IapPlugin.getPlugin(activity, "release");
		}
	}
	
	/**
	 * Sends the product-info command for appid. It returns false only when the plugin gives back
	 * no request id; the catalogue itself is delivered asynchronously to the callback built here.
	 */
	private boolean requestProductInfo() {
		LogI("requestProductInfo");

		requestProductInfoCallback = null;
		requestProductInfoCallback = new IapPlugin.RequestCallback() {
			@Override
			public void onResponse(IapResponse data) {
				LogI("requestCommand - request_product_info : onResponse()");
				
				// An empty response leaves isSuccessInitialize false and sends no callback to the
				// caller, so restores will keep reporting "c2s" 15.
				if (data == null || 0 == data.getContentLength()) {
					LogI("onResponse() response data is null.");
					requestProductInfoCallback = null;
					return;
				}

				Response response = ConverterFactory.getConverter().fromJson(data.getContentToString());
				if (response == null) {
					LogI("reponse is null.");
					requestProductInfoCallback = null;
					return;
				}
				StringBuffer sb = new StringBuffer();
				sb.append("requestProductInfo - onResponse() From: \n----------\n")                    
				.append(data.getContentToString() + "\n----------\n")
				.append("To:" + response.toString())
				.append("\n----------");
				LogI(sb.toString());

				// Only "0000" marks initialization as successful. Any other code is logged, and
				// the caller hears nothing.
				if (TextUtils.equals("0000", response.result.code)) {
					isSuccessInitialize = true;
					productList = response.result.product;
					
					if (productList != null) {
						try {
							int index = 0;
							// The array is sized from the list, so a catalogue of, for example, 3
							// products yields itemList[0..2] and a reported count of 3.
							ItemList[] itemList = new ItemList[productList.size()];
							Iterator<Product> i = productList.iterator();
							while (i.hasNext()) {
								Product item = i.next();
								itemList[index] = new ItemList();
								itemList[index].productID = item.id;
								// The price is passed on as its plain string form, with no
								// currency formatting, and the description is always left empty.
								itemList[index].formattedString = String.valueOf(item.price);
								itemList[index].localizedTitle = item.name;
								
								itemList[index].localizedDescription = "";
								++index;
							}
							
							// Reported with code 1 and the product count. If building an entry
							// throws, the exception is only logged and no list is reported.
							resultPostInApp(1, "", productList.size(), "", "", itemList);
						}
						catch (Exception e) {
							LogI("itemListData Exception : " + e.toString());
						}
					} 
					else {
						LogI("productList is null");
					}
				} 
				else {
					LogI("requestProductInfo error : " + response.result.code + ", msg : " + response.result.message);
				}
                
				requestProductInfoCallback = null;
			}
			 
			@Override
			public void onError(String reqid, String errcode,
					String errmsg) {
				LogI("requestProductInfo : onError() identifier: " + reqid + " code: " + errcode + " msg: "+ errmsg);
				requestProductInfoCallback = null;
			}
		};
		 
		// FOREGROUND_IF_NEEDED lets the plugin bring up its own UI if the request requires it.
		String requestId = mPlugin.sendCommandProductInfo(requestProductInfoCallback, ProcessType.FOREGROUND_IF_NEEDED, appid);
		 
		// A null or empty request id means the command was not queued, so the callback will never
		// fire and is dropped now.
		if (TextUtils.isEmpty(requestId)) {
			LogI("requestProductInfo : request failure : RequestId is invalid");
			requestProductInfoCallback = null;
			
			return false;
		}
		else {
			LogI("requestProductInfo - requestId : " + requestId);
			
			return true;
		}
	}
	
	/**
	 * Asks the plugin for the purchase state of every non-consumable product in the cached
	 * catalogue. Each owned item is reported separately with code 5, and an empty result is
	 * reported once with code 5, an empty pid and count 0. Every failure path dismisses the
	 * spinner and reports code 3 with an ErrorStateValue.
	 */
	private void requestPurchaseHistory(final String uid) {
		LogI("requestPurchaseHistory");
		
		ProgressDialogShow();
		List<String> nonConsumableList = new ArrayList<String>();
		// A null catalogue is treated as empty, which leads to the "nothing to restore" report
		// below instead of a request.
		Iterator<Product> i = (productList != null ? productList : new ArrayList<Product>()).iterator();
		
		while (i.hasNext()) {
			Product item = i.next();
			
			if(item != null
			&&	TextUtils.equals(item.kind, "non-consumable")) {
				nonConsumableList.add(item.id);
			}
		}
		
		// With no non-consumables to query, for example a catalogue of only consumables, no
		// request is sent and the caller gets code 5 with count 0.
		if(nonConsumableList.size() < 1) {
			LogI("nonConsumableList size : " + nonConsumableList.size() + ", RESTORE_SUCCESS nothing");
			ProgressDialogDismiss();
			
			resultPostInApp(5, "", 0, uid, "", "");
			return;
		}

		requestPurchaseHistoryCallback = null;
		requestPurchaseHistoryCallback = new IapPlugin.RequestCallback() {
			@Override
			public void onResponse(IapResponse data) {
				LogI("requestCommand - requestPurchaseHistory : onResponse()");
				if (data == null || 0 == data.getContentLength()) {
					LogI("onResponse() response data is null.");
					ProgressDialogDismiss();

					ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "12", "Response data is null.");
					resultPostInApp(3, "", 0, uid, "", errorStateValue);

					requestPurchaseHistoryCallback = null;
					return;
				}

				Response response = ConverterFactory.getConverter().fromJson(data.getContentToString());
				if (response == null) {
					LogI("reponse is null.");
					ProgressDialogDismiss();

					ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "13", "Invalid response data.");
					resultPostInApp(3, "", 0, uid, "", errorStateValue);

					requestPurchaseHistoryCallback = null;
					return;
				}
				StringBuffer sb = new StringBuffer();
				sb.append("requestPurchaseHistory - onResponse() From: \n----------\n")
				.append(data.getContentToString() + "\n----------\n")
				.append("To:" + response.toString())
				.append("\n----------");
				LogI(sb.toString());
				
				// Non-"0000" results are forwarded with the store's own code and message under the
				// "tstore" error value.
				if (TextUtils.equals("0000", response.result.code)) {
					List<Product> purchaseProduct = response.result.product;
					
					if (purchaseProduct != null) {
						try {
							boolean restoreNothingFlag = true;
							Iterator<Product> iterator = purchaseProduct.iterator();
							while (iterator.hasNext()) {
								Product item = iterator.next();
								
								// An item counts as restored only if it is non-consumable and its
								// status code is "PH00"; every other item is only logged.
								if(TextUtils.equals(item.kind, "non-consumable")
								&& TextUtils.equals(item.status.code, "PH00")) {
									LogI("restore success id : " + item.id + ", name : " + item.name);
									
									restoreNothingFlag = false;
									// Five empty strings are passed, so the success value carries
									// "" as its transaction field.
									resultPostInApp(5, item.id, 1, uid, "", makeSuccessStateValue(new String[]{"", "", "", "", ""}));
								}
								else {
									LogI("restore fail id : " + item.id + ", name : " + item.name + ", code : " + item.status.code + ", msg : " + item.status.message);
								}
							}

							// Sent only when the loop reported nothing, so the caller always
							// receives at least one code-5 result on this path.
							if(restoreNothingFlag) {
								LogI("restore success but nothing");
								resultPostInApp(5, "", 0, uid, "", "");
							}
						}
						catch (Exception e) {
							LogI("itemListData Exception : " + e.toString());

							ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "13", "Invalid response data.");
							resultPostInApp(3, "", 0, uid, "", errorStateValue);
						}
						finally {
							ProgressDialogDismiss();
						}
					} 
					else {
						LogI("productList is null");
						ProgressDialogDismiss();

						ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "13", "Invalid response data.");
						resultPostInApp(3, "", 0, uid, "", errorStateValue);
					}
				}
				else {
					LogI("Failed to request to purchase history.");
					ProgressDialogDismiss();
                    
					ErrorStateValue errorStateValue = new ErrorStateValue("tstore", response.result.code,  response.result.message);
					resultPostInApp(3, "", 0, uid, "", errorStateValue);
				}
       
				requestPurchaseHistoryCallback = null;
			}
			 
			@Override
			public void onError(String reqid, String errcode,
					String errmsg) {
				LogI("requestPurchaseHistory : onError() identifier: " + reqid + " code: " + errcode + " msg: "+ errmsg);
				ProgressDialogDismiss();

				ErrorStateValue errorStateValue = new ErrorStateValue("tstore", errcode,  errmsg);
				resultPostInApp(3, "", 0, uid, "", errorStateValue);

				requestPurchaseHistoryCallback = null;
			}
		};
		 
		// Only the collected non-consumable ids are queried, passed as a String array.
		String requestId = mPlugin.sendCommandPurchaseHistory(requestPurchaseHistoryCallback, ProcessType.FOREGROUND_IF_NEEDED, appid, nonConsumableList.toArray(new String[nonConsumableList.size()]));
		 
		if (TextUtils.isEmpty(requestId)) {
			LogI("requestPurchaseHistory - request failure : Request ID is null");
			ProgressDialogDismiss();
			
			ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "14", "Request purchase history failure. Request ID is null");
			resultPostInApp(3, "", 0, uid, "", errorStateValue);
			
			requestPurchaseHistoryCallback = null;
		}
		else {
			LogI("requestPurchaseHistory - requestId : " + requestId);
		}
	}
	
	/**
	 * Validates the request, builds PaymentParams with appid, pid and additionalInfo as the tid,
	 * and sends it. Every callback outcome, whether success, cancel or error, goes through setDB
	 * and is reported later by processPurchasedData. Only local failures (bad input or no request
	 * id) are reported straight away with code 3.
	 */
	private void requestPurchaseItem(final Bundle selectedItem) {
		LogI("requestPurchaseItem");
		if(!checkValidation(selectedItem)) {
			ProgressDialogDismiss();

			ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "11", "Wrong request data.");
			// Quantity comes back as the string that iapBuyItem stored and is parsed back to an
			// int; if the key is absent, 0 is used.
			resultPostInApp(3
					, selectedItem.getString("pid")
					, selectedItem.containsKey("quantity")?Integer.valueOf(selectedItem.getString("quantity")):0
					, selectedItem.getString("uid")
					, selectedItem.getString("additionalInfo")
					, errorStateValue);
			return;
		}
		PaymentParams paymentParams = new PaymentParams.Builder(appid, selectedItem.getString("pid"))
										.addTid(selectedItem.getString("additionalInfo")).build();
		 
		requestPaymentCallback = null;
		requestPaymentCallback = new IapPlugin.RequestCallback() {
			@Override
			public void onResponse(IapResponse data) {
				LogI("requestPurchaseItem : onResponse");
				// With no response body, the row is stored as onError "c2s" 12. The raw content is
				// kept as the transaction only when data itself is non-null.
				if (data == null || data.getContentLength() <= 0) {
					LogI("onResponse() c2s-12 response data is null.");
					setDB("onError", selectedItem, data != null ? data.getContentToString() : "", "c2s", "12", "Response data is null.");

					requestPaymentCallback = null;
					return;
				}

				Response response = ConverterFactory.getConverter().fromJson(data.getContentToString());
				if (response == null) {
					LogI("onResponse() c2s-13 invalid response data");
					setDB("onError", selectedItem, data.getContentToString(), "c2s", "13", "Invalid response data.");

					requestPaymentCallback = null;
					return;
				}
				StringBuffer sb = new StringBuffer();
				sb.append("requestPurchaseItem - onResponse() From: \n----------\n")                    
				.append(data.getContentToString() + "\n----------\n")
				.append("To:" + response.toString())
				.append("\n----------");
				LogI(sb.toString());
				
				// One row is written per returned product, each carrying the original quantity,
				// uid and additionalInfo, and the raw response body as the transaction (receipt)
				// column. Every row gets a fresh time-based id from setDB.
				if (TextUtils.equals("0000", response.result.code)) {
					LogI("onResponse() response code success");
					List<Product> successProduct = response.result.product;
					Iterator<Product> iterator = successProduct.iterator();
					while (iterator.hasNext()) {
						Product item =  iterator.next();
						Bundle successItem = new Bundle();
						successItem.putString("pid", item.id);
						successItem.putString("quantity", selectedItem.getString("quantity"));
						successItem.putString("uid", selectedItem.getString("uid"));
						successItem.putString("additionalInfo", selectedItem.getString("additionalInfo"));

						setDB("onResultPurchase", successItem, data.getContentToString(), "", "", "");
					}
					requestPaymentCallback = null;
				} 
				else if(TextUtils.equals("9100", response.result.code) || 
						TextUtils.equals("9200", response.result.code) || 
						TextUtils.equals("9300", response.result.code)) {
					// Result codes "9100", "9200" and "9300" are stored as onPurchaseCancel, which
					// processPurchasedData later reports with code 4.
					LogI("Failed to request to purchase a item - user cancel");
					setDB("onPurchaseCancel", selectedItem, data.getContentToString(), "tstore", response.result.code, response.result.message);
					
					requestPaymentCallback = null;
				} 
				else {
					// Any other result code is stored as onError with the "tstore" error value, so
					// the caller later gets the store's code and message.
					LogI("Failed to request to purchase a item");
					setDB("onError", selectedItem, data.getContentToString(), "tstore", response.result.code, response.result.message);
					
					requestPaymentCallback = null;
				}
			}
			 
			@Override
			public void onError(String reqid, String errcode, String errmsg) {
				LogI("requestPurchaseItem : onError() identifier: " + reqid + " code: " + errcode + " msg: "+ errmsg);
				if(TextUtils.equals("-101", errcode)) {
					// 유저가 인앱결제창에서 '취소' 버튼 클릭
					setDB("onPurchaseCancel", selectedItem, reqid, "tstore", errcode, errmsg);
				}
				else {
					// For a plugin-level error, the request id is stored in the transaction column
					// because there is no response body.
					setDB("onError", selectedItem, reqid, "tstore", errcode, errmsg);
				}
				
				requestPaymentCallback = null;
			}
		};

		// An empty request id means the payment screen never opened, so no callback will arrive to
		// dismiss the spinner or write a row; both are handled here.
		String requestId = mPlugin.sendPaymentRequest(requestPaymentCallback, paymentParams);
	 
		if (TextUtils.isEmpty(requestId)) {
			LogI("requestPurchaseItem - request failure : Request ID is null");
			ProgressDialogDismiss();

			ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "14", "Request purchase failure. Request ID is null");
			resultPostInApp(3
					, selectedItem.getString("pid")
					, selectedItem.containsKey("quantity")?Integer.valueOf(selectedItem.getString("quantity")):0
					, selectedItem.getString("uid")
					, selectedItem.getString("additionalInfo")
					, errorStateValue);
			requestPaymentCallback = null;
		}
		else {
			LogI("requestPurchaseItem - requestId : " + requestId);
		}
	}
	
	/**
	 * All three of appid, pid and additionalInfo must be non-empty. Quantity and uid are not
	 * checked.
	 */
	private boolean checkValidation(Bundle selectedItem) {
		String aid = appid;
		String pid = selectedItem.getString("pid");
		String additionalInfo = selectedItem.getString("additionalInfo");

		if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(pid) || TextUtils.isEmpty(additionalInfo)) { 
			LogI("checkValidation false");
			return false; 
		}
		
		LogI("checkValidation true");
		return true;
	}

	/**
	 * Records one payment outcome as a purchase row instead of reporting it. Column order is: id,
	 * pid, quantity, uid, transaction, action, error value, error code, error message, server
	 * response (null here, meaning not yet verified), additionalInfo. processPurchasedData reads
	 * the same positions, for example [5] for the action and [9] for the cached response.
	 */
	private void setDB(String result, Bundle reqData, String transaction, String errValue, String errCode, String errMsg) {
		// Marks that resume() should process the new row.
		isCBSuccess = true;
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		// The row id is a hash of the current time in milliseconds, so two outcomes stored in the
		// same millisecond would get the same id.
		db.updatePurchase(makeHash(String.valueOf(System.currentTimeMillis()))	//String tid
						, reqData.getString("pid")								//String pid
						, reqData.getString("quantity")							//String quantity
						, reqData.getString("uid")								//String uid
						, transaction											//String transaction = receipt
						, result												//String action
						, errValue
						, errCode
						, errMsg
						, null													//String res
						, reqData.getString("additionalInfo"));					//String additional_info(tid)		

		db.close();
		
		// This is where the spinner shown by iapBuyItem is closed for every callback outcome.
		ProgressDialogDismiss();
	}
	
	/**
	 * Handles only the first stored row per run, branching on its action column. When autoVerify
	 * is set, purchase successes are posted to a verification server and settled from the returned
	 * "result". Cancels, errors and unknown actions are reported and removed. A verified success
	 * row is not deleted here; iapBuyFinish removes it later.
	 */
	private void processPurchasedData() {
		LogI("processPurchasedData");

		// If a worker is still running, the call returns without queuing another run, so the rows
		// it has not reached stay until the next trigger.
		if( (sendThread != null) && (sendThread.isAlive() == true) ) {
			return;
		}
		sendThread = new Thread(new Runnable() {
			@Override
			public void run() {
				int intI = 0;
				int intJ = 0;
				
				int resultBill = -1;
				BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
				String errormsg = "";
				String responseStr = "";
				JSONObject toBeParsed;

				try {
					ProgressDialogShow();
					String[][] purchasedData = db.getPurchaseData();

					if(purchasedData != null && purchasedData.length > 0) {
						LogI("processPurchasedData - autoVerify : " + autoVerify);
						for(intI = 0; intI < purchasedData.length; intI++)
						{
							for(intJ = 0; intJ < purchasedData[intI].length; intJ++)
							{
								LogI("purchasedData["+intI+"]"+"["+intJ+"] : " + purchasedData[intI][intJ]);
							}
						}
						 
						// Column 5 holds the action string written by setDB, such as
						// "onResultPurchase", "onError" or "onPurchaseCancel".
						if("onResultPurchase".compareTo(purchasedData[0][5]) == 0) {
					         LogI("onResultPurchase");
					         
					         if(autoVerify == true) {
								// Column 9 caches the server reply. When it is null, the receipt
								// is posted and the reply is saved before it is parsed, so a later
								// run after a crash reuses it instead of posting again.
								if (purchasedData[0][9] == null) {
									String serverURL = "";
									if(InApp.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER) {
										// Sandbox and staging use separate verification hosts, and
										// everything else uses the production one.
										serverURL = Utility.getString(Utility.STRING_SANDBOX_VERIFY_SERVER_NAME);
									}
									else if(InApp.getServerState() == ModuleManager.SERVER_STATE.STAGING_SERVER) {
										serverURL = Utility.getString(Utility.STRING_VERIFY_TEST_SERVER_NAME);
									}
									else {
										serverURL = Utility.getString(Utility.STRING_VERIFY_SERVER_NAME);
									}
					
									String postData = strPostDataBuilder(1, purchasedData[0]);

									responseStr = sendToServer(postData, serverURL);
				
									db.updatePurchase(purchasedData[0][0]
											, purchasedData[0][1]
											, purchasedData[0][2]
											, purchasedData[0][3]
											, purchasedData[0][4]
											, purchasedData[0][5]
											, purchasedData[0][6]
											, purchasedData[0][7]
											, purchasedData[0][8]
											, responseStr
											, purchasedData[0][10]);
								}
								else {
									// A cached reply from an earlier run is parsed without
									// contacting the server.
									responseStr = purchasedData[0][9];
								}
				
								try {
									// A null reply becomes "". new JSONObject then throws, so the
									// parse-failure path below clears the cache and reports "c2s"
									// 8.
									if(responseStr == null) {
										responseStr = "";
									}
									toBeParsed = new JSONObject(responseStr);
									resultBill = toBeParsed.getInt("result");
									errormsg = toBeParsed.optString("errormsg");
									
									LogI("ErrorMsg : " + errormsg);
								} catch (JSONException e) {
									e.printStackTrace();
								
									// The cached reply is cleared, so the next run posts the
									// receipt again instead of reparsing the bad reply.
									db.updatePurchase(purchasedData[0][0]
											, purchasedData[0][1]
											, purchasedData[0][2]
											, purchasedData[0][3]
											, purchasedData[0][4]
											, purchasedData[0][5]
											, purchasedData[0][6]
											, purchasedData[0][7]
											, purchasedData[0][8]
											, null
											, purchasedData[0][10]);
									db.close();
									
									LogI("JSONObject Parse Failed : " + responseStr);
						
									ProgressDialogDismiss();
		
									ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "8", "Wrong receive data. Please try again.");
									resultPostInApp(3
											, purchasedData[0][1]
											, Integer.valueOf(purchasedData[0][2])
											, purchasedData[0][3]
											, purchasedData[0][10]
											, errorStateValue);
									return;
								}

								// The "result" field settles the row. 0 reports success but keeps
								// the row for iapBuyFinish; 1 deletes it and reports failure; 2
								// and any other value clear the cached reply and report an error,
								// so the next run asks the server again.
								switch(resultBill) {
								// Success is reported with code 2 and the receipt in slot 4 of the
								// state value; the row stays until iapBuyFinish.
								case 0:
									db.close();
		
									ProgressDialogDismiss();
		
									resultPostInApp(2
											, purchasedData[0][1]
											, Integer.valueOf(purchasedData[0][2])
											, purchasedData[0][3]
											, purchasedData[0][10]
											, makeSuccessStateValue(purchasedData[0]));
									break;
								// This is the only verification outcome that discards the row, so
								// a retry cannot succeed afterwards.
								case 1:	//폐기할 데이터
									db.deletePurchase(purchasedData[0][0]);
									db.close();
				
									ProgressDialogDismiss();
		
									ErrorStateValue errorStateValue1 = new ErrorStateValue("c2s", "1", "검증 실패");
									resultPostInApp(3
											, purchasedData[0][1]
											, Integer.valueOf(purchasedData[0][2])
											, purchasedData[0][3]
											, purchasedData[0][10]
											, errorStateValue1);
									break;	//구매실패
								// Column 9 is reset to null so that the next processPurchasedData
								// run sends the receipt to the server again.
								case 2:
									db.updatePurchase(
											purchasedData[0][0]
											, purchasedData[0][1]
											, purchasedData[0][2]
											, purchasedData[0][3]
											, purchasedData[0][4]
											, purchasedData[0][5]
											, purchasedData[0][6]
											, purchasedData[0][7]
											, purchasedData[0][8]
											, null
											, purchasedData[0][10]);
									db.close();
				
									ProgressDialogDismiss();
		
									ErrorStateValue errorStateValue2 = new ErrorStateValue("c2s", "2", "검증 요청이 원활하지 않습니다, 잠시 후 다시 시도해 주세요.");
									resultPostInApp(3
											, purchasedData[0][1]
											, Integer.valueOf(purchasedData[0][2])
											, purchasedData[0][3]
											, purchasedData[0][10]
											, errorStateValue2);
									break;
								// Any unexpected value, for example -1 or 5, is handled like
								// result 2 but reported with code "3".
								default:	//재시도
									db.updatePurchase(
											purchasedData[0][0]
											, purchasedData[0][1]
											, purchasedData[0][2]
											, purchasedData[0][3]
											, purchasedData[0][4]
											, purchasedData[0][5]
											, purchasedData[0][6]
											, purchasedData[0][7]
											, purchasedData[0][8]
											, null
											, purchasedData[0][10]);
									db.close();
				
									ProgressDialogDismiss();
		
									ErrorStateValue errorStateValue3 = new ErrorStateValue("c2s", "3", "서버 응답이 원활하지 않습니다, 잠시 후 다시 시도해 주세요.");
									resultPostInApp(3
											, purchasedData[0][1]
											, Integer.valueOf(purchasedData[0][2])
											, purchasedData[0][3]
											, purchasedData[0][10]
											, errorStateValue3);
									break;
								}
				                
								return;
							}
	
							// Reached only when autoVerify is false. The purchase is reported as
							// successful without server verification, and the row stays for
							// iapBuyFinish.
							db.close();
							ProgressDialogDismiss();
		
							resultPostInApp(2
									, purchasedData[0][1]
									, Integer.valueOf(purchasedData[0][2])
									, purchasedData[0][3]
									, purchasedData[0][10]
									, makeSuccessStateValue(purchasedData[0]));
						}
						else if("onRestore".compareTo(purchasedData[0][5]) == 0) {
				         // Restore rows are deleted and reported with code 5, using the stored
				         // pid, quantity, uid and additionalInfo.
				         LogI("onRestore");
				         
				         db.deletePurchase(purchasedData[0][0]);
				         db.close();
				         
				         ProgressDialogDismiss();
				         
				         resultPostInApp(5
				        		 , purchasedData[0][1]
				        		 , Integer.valueOf(purchasedData[0][2])
				        		 , purchasedData[0][3]
				        		 , purchasedData[0][10]
				        		 , makeSuccessStateValue(purchasedData[0]));
						}
						else if("onError".compareTo(purchasedData[0][5]) == 0) {
							// A stored error is logged, queued as a type-2 log entry, deleted, and
							// reported with the exact error value, code and message that setDB
							// saved.
							LogI("onError");
                        
							LogI("errorValue : " + purchasedData[0][6] + ", errorCode : " + purchasedData[0][7]);
							LogI("errorMsg : " + purchasedData[0][8]);
	                        
	                       //log
	                        String logData = strPostDataBuilder(2, purchasedData[0]);
	                        db.updateLogData(logData);
	                        db.deletePurchase(purchasedData[0][0]);
	                        db.close();
	                        
	                        ProgressDialogDismiss();
	
	                        ErrorStateValue errorStateValue = new ErrorStateValue(purchasedData[0][6], purchasedData[0][7], purchasedData[0][8]);
							resultPostInApp(3
									, purchasedData[0][1]
									, Integer.valueOf(purchasedData[0][2])
									, purchasedData[0][3]
									, purchasedData[0][10]
									, errorStateValue);
						}
						else if("onPurchaseCancel".compareTo(purchasedData[0][5]) == 0) {
							// Cancelled purchases are removed and reported with code 4 and a fixed
							// "User Canceled." message.
							db.deletePurchase(purchasedData[0][0]);
							db.close();
		
							ProgressDialogDismiss();
		
							resultPostInApp(4
									, purchasedData[0][1]
									, Integer.valueOf(purchasedData[0][2])
									, purchasedData[0][3]
									, purchasedData[0][10]
									, "User Canceled.");
						}
						else {
							// Rows with any other action are dropped and reported as "c2s" 7.
							db.deletePurchase(purchasedData[0][0]);								
							db.close();
				
							ProgressDialogDismiss();
		
							ErrorStateValue errorStateValue = new ErrorStateValue("c2s", "7", "Buy failed");
							resultPostInApp(3
									, purchasedData[0][1]
									, Integer.valueOf(purchasedData[0][2])
									, purchasedData[0][3]
									, purchasedData[0][10]
									, errorStateValue);
						}
					}
					else {
						LogI("processPurchasedData is nothing");
				         
						db.close();
						ProgressDialogDismiss();
					}
				}
	          finally {
					// Runs on every exit, including the early returns, so the database and spinner
					// are released even after the inner closes above.
					db.close();

					ProgressDialogDismiss();
				}
			}
		} );
		sendThread.start();
	}

	/**
	 * Posts every queued log entry to the log server for the current server state on a single
	 * background thread. An entry is deleted when the reply's "result" is 0 or 2. Result 1, an
	 * unparsable reply or no reply keeps the entry for a later sendLog call.
	 */
	private void sendLog() {
		LogI("sendLog");
		
		// Like processPurchasedData, it skips instead of queuing when an upload is already
		// running.
		if( (logThread != null) && (logThread.isAlive() == true) ) {
			return;
		}
		logThread = new Thread(new Runnable() {
			@Override
			public void run() {
				int intI = 0;
							
				int resultLog = -1;
				BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
				String errormsg = null;
				String responseStr = null;
				JSONObject toBeParsed;

				try {
					// Each log row holds the JSON built by strPostDataBuilder in column 0, and
					// that string is sent as-is.
					String[][] logData = db.getLogData();
					
					for(intI = 0; intI < logData.length; intI++)
					{
						LogI("logData["+intI+"]"+"[0]"+" : " + logData[intI][0]);	
					}
					if(logData != null) {
						String serverURL = "";
						if(InApp.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER) {
							serverURL = Utility.getString(Utility.STRING_SANDBOX_LOG_SERVER_NAME);
						}
						else if(InApp.getServerState() == ModuleManager.SERVER_STATE.STAGING_SERVER) {
							serverURL = Utility.getString(Utility.STRING_LOG_TEST_SERVER_NAME);
						}
						else {
							serverURL = Utility.getString(Utility.STRING_LOG_SERVER_NAME);
						}
						
						for(intI = 0; intI < logData.length; intI++) {
							// Reset for each entry, so a failed send leaves -1 and falls to the
							// default branch, which keeps the entry rather than reusing the
							// previous entry's result.
							resultLog = -1;
							responseStr = sendToServer(logData[intI][0], serverURL);

							if(responseStr != null) {
								try {
									toBeParsed = new JSONObject(responseStr);
									resultLog = toBeParsed.getInt("result");
									errormsg = toBeParsed.optString("errormsg");
									
									LogI("ErrorMsg : " + errormsg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							else {
								LogI("responseStr is null");
							}
				
							// Example: replies of {"result":0} and {"result":2} remove their
							// entries, while {"result":1} or a null reply leaves them queued.
							switch(resultLog) {
							case 0:	//폐기할 데이터
								db.deleteLogData(logData[intI][0]);
								break;
							case 1:
								break;
							case 2:
								db.deleteLogData(logData[intI][0]);
								break;
							default:
								break;
							}
						}
					}
					
					return;			
				}
				finally {
					db.close();
				}
			}
		} );
		logThread.start();
	}

	/**
	 * The dialog can be cancelled, so the user can dismiss the spinner while a request is still
	 * pending.
	 */
	private ProgressDialog onCreateProgressDialog() {
		ProgressDialog pDialog = new ProgressDialog(activity);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage("결제 정보를 확인하고 있습니다...");
		pDialog.setCancelable(true);
		
		return pDialog;
	}

	/**
	 * Returns early while a dialog is already showing. Otherwise it creates and shows a new one on
	 * the UI thread, storing it in the shared static field.
	 */
	private synchronized void ProgressDialogShow() {
		LogI("Show Dialog");

		if ((progressDialog != null) && (progressDialog.isShowing() == true)) {
			return;
		}
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					progressDialog = onCreateProgressDialog();
					progressDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Dismissal is posted to the UI thread. It acts on whatever dialog is current when the
	 * runnable executes, and exceptions are only logged.
	 */
	private synchronized void ProgressDialogDismiss() {
		LogI("Dismiss Dialog");

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					if (progressDialog != null)
					{
						progressDialog.dismiss();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds the JSON body for verification (type 1) and log (type 2) posts. It combines device
	 * and app data from moduleData with the row's uid ([3]) and additionalInfo ([10]). The two
	 * types produce the same fields; for both, the switch adds apiver, the store app id and the
	 * receipt from [4]. Any exception is only printed, so a partly filled object may still be
	 * returned.
	 */
	private String strPostDataBuilder(int type, String[] datas) {
		JSONObject jsonObjectPostData = new JSONObject();
		String mdn = moduleData.getMobileDeviceNumber();
		String mac = moduleData.getMacAddress();
		
		try {
	        jsonObjectPostData.put("market","tstore");
	        jsonObjectPostData.put("appid",moduleData.getAppID());
	        jsonObjectPostData.put("appversion",moduleData.getAppVersion());
	        jsonObjectPostData.put("device",moduleData.getDeviceModel());
	        jsonObjectPostData.put("udid", GetUDID());
	        jsonObjectPostData.put("osversion", moduleData.getOSVersion());
	        jsonObjectPostData.put("country", moduleData.getCountry());
	        jsonObjectPostData.put("language", moduleData.getLanguage());
	        // mac and mdn are included only when available, so a missing value drops the key
	        // instead of sending null.
	        if (mac != null) {
				jsonObjectPostData.put("mac", mac);
			}
	        if (mdn != null) {
				jsonObjectPostData.put("mdn", mdn);
			}
	        jsonObjectPostData.put("androidid", moduleData.getAndroidID());
	        jsonObjectPostData.put("uid", datas[3]);
			jsonObjectPostData.put("did", moduleData.getDID());
	        jsonObjectPostData.put("libver", VERSION);
	        jsonObjectPostData.put("vid", getVID());
	        jsonObjectPostData.put("additionalInfo", datas[10]);
			// The returned object replaces the one built so far, so the network fields are added
			// to it before the type-specific keys.
			jsonObjectPostData = moduleData.addNetworkDataFromJson(jsonObjectPostData);
			
	        switch(type) {
	        case 1:
	        case 2:
	        	jsonObjectPostData.put("apiver",1);
	        	jsonObjectPostData.put("tstore_appid", appid);
	        	jsonObjectPostData.put("transaction",datas[4]);
	        	break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogI("jsonObjectPostData : " + jsonObjectPostData.toString());

		return jsonObjectPostData.toString();
	}
	
	/**
	 * Builds the 41-slot success value passed to resultPostInApp. Only slot 0 (the string "2"),
	 * slot 1 ("Tstore") and slot 4 (the row's transaction or receipt) are filled, and the rest
	 * stay null. For example, a stored row whose [4] holds the payment response body yields ret[4]
	 * equal to that body.
	 */
	private String[] makeSuccessStateValue(String[] data) {
		String[] ret = new String[41];

		ret[0] = String.valueOf(2);
		ret[1] = "Tstore";
		ret[4] = data[4];
		
		return ret;
	}
}
