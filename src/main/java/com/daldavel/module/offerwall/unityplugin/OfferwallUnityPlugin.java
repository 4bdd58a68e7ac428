/*
 * Connects the offerwall to Unity: initializeBridge stores the Unity object name, then initializes
 * with a callback that sends each integer code, as text, to that object's offerwallCallbackBridge
 * method.
 */
package com.daldavel.module.offerwall.unityplugin;

import android.app.Activity;

import com.daldavel.module.offerwall.Offerwall;
import com.unity3d.player.UnityPlayer;

public class OfferwallUnityPlugin extends Offerwall {
	public OfferwallUnityPlugin(Activity activity) { 
		super(activity); 
	}
	
	public final String PluginVersion = "2013.11.28";
	
	public void initializeBridge(String pub_ID, boolean isStaging, String unityObjectName) {
		unityObjName = unityObjectName;
		
		initialize(pub_ID, isStaging, new OfferwallPluginCallback());
	}

    /**
     * Static, so every instance shares it, and the latest initializeBridge call decides which
     * object receives callbacks.
     */
    static String unityObjName = null;

    class OfferwallPluginCallback implements OfferwallCB {
		public void offerwallCallBack(int cb) {
			UnityPlayer.UnitySendMessage(unityObjName, "offerwallCallbackBridge", String.valueOf(cb));
		}
	}
}
