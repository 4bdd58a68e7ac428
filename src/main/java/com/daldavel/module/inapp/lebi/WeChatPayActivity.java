/*
 * Receives WeChat payment results for the in-app billing module and forwards them to LebiBilling
 * as JSON. The two-argument constructor stores the app id in a static field. The system creates
 * the activity with the no-argument constructor, so onCreate can register with WeChat only if that
 * id was set beforehand. onCreate then passes the launching intent to the WeChat API, which calls
 * onResp; onResp packs the result and closes the activity.
 */
package com.daldavel.module.inapp.lebi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldavel.module.inapp.DefaultBilling;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeChatPayActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Static so that a value set through the two-argument constructor is visible to the instance
	 * the system launches; an empty value means no app id was set.
	 */
	private static String WECHAT_APPID = "";
	private Activity activity = null;
	private IWXAPI api = null;
	
	public WeChatPayActivity() {
	}
	
	public WeChatPayActivity(Activity _activity, String appId) {
		DefaultBilling.LogI("WeChatPayActivity constructor");
		this.activity = _activity;
		WECHAT_APPID = appId;
		DefaultBilling.LogI("WeChatPayActivity, set wechat appid : "+WECHAT_APPID);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        DefaultBilling.LogI("WeChatPayActivity onCreate");

        // A blank view keeps the activity showing nothing while it handles the callback.
        setContentView(new View(this));

		// Without an app id no API object is created and the intent is not handled.
		if(WECHAT_APPID.equals("")) {
			DefaultBilling.LogI("WeChatPayActivity, wechat appid is empty.");
			return;
		}
		
    	DefaultBilling.LogI("WeChatPayActivity createWXAPI start");
    	
    	api = WXAPIFactory.createWXAPI(getApplicationContext(), WECHAT_APPID);
    	api.registerApp(WECHAT_APPID);
    	// Dispatches the WeChat data in the intent to onReq or onResp on this object.
    	api.handleIntent(getIntent(), this);
    	
    	if(api.isWXAppInstalled()) {
    		DefaultBilling.LogI("WeChatPayActivity isWXAppInstalled true");
    	}
    }
    
	@Override
	public void onReq(BaseReq req) {
        DefaultBilling.LogI("WeChatPayActivity onReq");
		
		Runnable testRunnable = new Runnable()  {
			public void run() {
				
			}
		};
	}

	@Override
	public void onResp(BaseResp resp) {
        DefaultBilling.LogI("WeChatPayActivity onResp");
		
	    // Only payment responses are forwarded; any other response type just closes the activity.
	    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
	      DefaultBilling.LogI("WeChatPayActivity onResp COMMAND_PAY_BY_WX");
	      DefaultBilling.LogI("WeChatPayActivity errCode : "+resp.errCode);
	      DefaultBilling.LogI("WeChatPayActivity errStr : "+resp.errStr);
	      DefaultBilling.LogI("WeChatPayActivity transaction : "+resp.transaction);
	      DefaultBilling.LogI("WeChatPayActivity openId : "+resp.openId);
	      
	      JSONObject tmpJsonObject = new JSONObject();
	      try {
	          tmpJsonObject.put("errCode", resp.errCode);
	          tmpJsonObject.put("errStr", resp.errStr);
	          tmpJsonObject.put("transcation", resp.transaction);
	          tmpJsonObject.put("openId", resp.openId);
	      } catch (Exception e) {
	          DefaultBilling.LogI("WeChatPayActivity onResp jsonData exception : ");
	          // If building the JSON fails, null is passed on, so the receiver must accept null.
	          tmpJsonObject = null;
	          e.printStackTrace();
	      }

	      DefaultBilling.LogI("WeChatPayActivity onResp data send to LebiBilling");
	      LebiBilling.setWeChatPayResultData(tmpJsonObject);
	    }

		// Runs for every response so that the invisible activity does not stay on the back stack.
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
        DefaultBilling.LogI("WeChatPayActivity onNewIntent");
		
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// first launched this instance.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
}
