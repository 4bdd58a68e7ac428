package com.daldavel.module.mercury.unityplugin;

import android.app.Activity;

import com.daldavel.module.mercury.Mercury;
import com.unity3d.player.UnityPlayer;

/** Mercury Unity용 Plugin
 * 
 */

public class MercuryUnityPlugin extends Mercury {
	public static String VERSION = "2013.02.26";
	
	/**
	 * This field is static, so every plugin instance shares it. The latest setUnityCallBack
	 * decides where every MercuryUnityCallback sends.
	 */
	protected static String unityObjectName = null;
	
	public MercuryUnityPlugin(Activity activity) {
		super(activity);
	}
	
	/** Unity 오브젝트로 결과를 전달하는 콜백을 등록한다.
	 * 
	 * @param objName : 메시지를 받을 Unity 오브젝트 이름
	 */	
	public void setUnityCallBack(String objName) {
		unityObjectName = objName;
		this.setCallBack(new MercuryUnityCallback());
	}
	
	/** Custom View 정보를 요청하고 결과를 Unity 오브젝트로 전달한다.
	 * 
	 * @param objName : 메시지를 받을 Unity 오브젝트 이름
	 */	
	public void mercuryGetCustomViewInfoUnity(String uid, int viewID, String objName) {
		this.mercuryGetCustomViewInfo(uid, viewID, new MercuryUnityCallBackWithData(objName));
	}
	/**
	 * Each request keeps its own object name, separate from the shared unityObjectName.
	 */
	class MercuryUnityCallBackWithData implements MercuryCBWithData{
		private String objName;
		MercuryUnityCallBackWithData(String objName) {
			this.objName = objName;
		}
		@Override
		public void mercuryCallBackWithData(int requestNum, String mercuryData) {
			// The format is "requestNum<TAB>data", e.g. "1\t{...}". The data may hold tabs of its
			// own, so split only at the first tab.
			String cbMessage = new StringBuilder().append(requestNum).append('\t').append(mercuryData).toString();
			UnityPlayer.UnitySendMessage(objName,"setMercuryCallbackWithData", cbMessage);
		}
	}
	class MercuryUnityCallback implements MercuryCB{
		@Override
		public void mercuryCallBack(int requestNum) {
			UnityPlayer.UnitySendMessage(unityObjectName,"setMercuryCallback", String.valueOf(requestNum));
		}
	}
}
