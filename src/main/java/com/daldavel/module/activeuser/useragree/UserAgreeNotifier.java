package com.daldavel.module.activeuser.useragree;

/** 권한 확인 결과(CheckPermission의 case)를 받는다. */
public interface UserAgreeNotifier {

    public void onUserAgreeResult(int callbackMsg);
}
