package com.daldavel.module.activeuser;

/** ActiveUser 시작 결과를 받는다. */
public interface ActiveUserNotifier {

    /**
     * callbackMsg is ActiveUser.ACTIVEUSER_SUCCESS or ActiveUser.ACTIVEUSER_FAILED. ActiveUser
     * calls it on the UI thread.
     */
    public void onActiveUserResult(int callbackMsg);
}
