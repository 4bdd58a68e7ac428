package com.daldavel.module.inapp;

import com.daldavel.module.manager.ModuleManager;

/** 게임의 인앱 결제 진입점. 게임이 만든 마켓 클래스(예: new TstoreBilling(activity))로 각 단계를 진행한다. */
public class InApp {
	private final DefaultBilling billing;

	public InApp(DefaultBilling billing, InAppCallback callback) {
		this.billing = billing;
		billing.inAppCallback = callback;
	}

	public static ModuleManager.SERVER_STATE getServerState() {
		return ModuleManager.getServerState();
	}

	public int initialize(String[] pids, String appid, boolean autoVerify, int callBackRef) {
		return billing.iapInitialize(pids, appid, autoVerify, callBackRef);
	}

	public void uninitialize() {
		billing.iapUninitialize();
	}

	public void storeStart() {
		billing.iapStoreStart();
	}

	public void storeEnd() {
		billing.iapStoreEnd();
	}

	public void restoreItem(String uid) {
		billing.iapRestoreItem(uid);
	}

	public void buyItem(String pid, int quantity, String uid, String additionalInfo) {
		billing.iapBuyItem(pid, quantity, uid, additionalInfo);
	}

	public void buyFinish() {
		billing.iapBuyFinish();
	}

	public void useTestServer() {
		billing.iapUseTestServer();
	}

	/** 게임의 회원 번호 */
	public void setVID(String vid) {
		billing.vid = vid;
	}

	public void pause() {
		billing.pause();
	}

	public void resume() {
		billing.resume();
	}
}
