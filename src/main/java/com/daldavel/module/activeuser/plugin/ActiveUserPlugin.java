/*
 * Bridges ActiveUser's user-agreement results, active-user results and notice popup calls to
 * Unity, sending each result as a string through UnityPlayer.UnitySendMessage to a named Unity
 * object and method. The constructor registers the instance as its own agreement and active-user
 * notifier, so those results arrive in onUserAgreeResult and onActiveUserResult. Those two methods
 * forward a result only after the matching set...Callback method has stored both target names. The
 * notice popup methods instead take their Unity target on each call and capture it in the callback
 * they pass on.
 */
package com.daldavel.module.activeuser.plugin;

import android.app.Activity;

import com.daldavel.module.activeuser.ActiveUser;
import com.daldavel.module.activeuser.ActiveUserNotifier;
import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;
import com.unity3d.player.UnityPlayer;

public class ActiveUserPlugin extends ActiveUser implements UserAgreeNotifier, ActiveUserNotifier {

	public static final String VERSION = "2017.08.08";
	
	/**
	 * Both names of a pair stay null until their setter runs, and while either is null the
	 * matching result is dropped instead of sent.
	 */
	private String unityUserAgreeCallbackObjName = null;
	private String unityUserAgreeCallbackFuncName = null;
	private String unityActiveUserCallbackObjName = null;
	private String unityActiveUserCallbackFuncName = null;

	public ActiveUserPlugin(Activity activity) {
		super(activity);
		this.setUserAgreeNotifier(this);
		this.setActiveUserNotifier(this);
	}
	
	void setUnityUserAgreeCallback(String unityObjName, String unityFuncName) {
		this.unityUserAgreeCallbackObjName = unityObjName;
		this.unityUserAgreeCallbackFuncName = unityFuncName;
	}

	void setUnityActiveUserCallback(String unityObjName, String unityFuncName) {
		this.unityActiveUserCallbackObjName = unityObjName;
		this.unityActiveUserCallbackFuncName = unityFuncName;
	}

	public void showUnityNoticePopup(final String unityObjName, final String unityFuncName) {
		// The callback is also kept in the field nspCBWithData before it is passed to
		// showNoticePopup.
		this.showNoticePopup(nspCBWithData = new NoticeShowPopupCBWithData() {
			@Override
			public void noticeShowPopupCBWithData(POPUP_STATE state) {
				StringBuilder resultString = new StringBuilder();
				// Only the decimal text of the state's getValue() code is sent.
				resultString.append(String.valueOf(state.getValue()));
					
                UnityPlayer.UnitySendMessage(unityObjName, unityFuncName, resultString.toString());
			}
		});
	}

	public void getUnityNoticePopupInfo(final String unityObjName, final String unityFuncName) {
		this.getNoticePopupInfo(npiCBWithData = new NoticePopupInfoCBWithData() {
			@Override
			public void noticePopupInfoCBWithData(SHOW_POPUP show, String jsonData) {
                StringBuilder resultString = new StringBuilder();
                // The message is the show code, a tab, then the JSON text, so a code of 1 with
                // data {} reaches Unity as 1, tab, {}, and the receiver splits at the first tab.
                resultString.append(String.valueOf(show.getValue())).append('\t').append(jsonData);
                    
                UnityPlayer.UnitySendMessage(unityObjName, unityFuncName, resultString.toString());
			}
		});
	}

	/**
	 * Callback when the result of the show agreement.
	 * Forwards the result to the registered Unity callback, if any.
	 *
	 * @param callbackMsg result code of the agreement
	 */
	@Override
	public void onUserAgreeResult(int callbackMsg) {
		if(this.unityUserAgreeCallbackObjName != null && this.unityUserAgreeCallbackFuncName != null)
	        UnityPlayer.UnitySendMessage(this.unityUserAgreeCallbackObjName, this.unityUserAgreeCallbackFuncName, String.valueOf(callbackMsg));
	}
	/**
	 * Active User Result Notifier.
	 * Forwards the result to the registered Unity callback, if any.
	 *
	 * @param callbackMsg result code
	 * @see ActiveUser
	 * @see ActiveUserNotifier
	 */
	@Override
	public void onActiveUserResult(int callbackMsg) {
		if(this.unityActiveUserCallbackObjName != null && this.unityActiveUserCallbackFuncName != null)
	        UnityPlayer.UnitySendMessage(this.unityActiveUserCallbackObjName, this.unityActiveUserCallbackFuncName, String.valueOf(callbackMsg));
	}

}
