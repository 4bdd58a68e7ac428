package com.daldavel.module.inapp;

/** 게임이 받는 인앱 결과.
 *  state : 1 상품 목록, 2 구매 성공, 3 실패(ErrorStateValue), 4 취소, 5 복원 또는 이미 구매함
 *  결과마다 itemList, errorStateValue, successValue, message 중 하나가 오고 나머지는 null 이다.
 */
public interface InAppCallback {

	public void onInAppResult(int callBackRef, int state, String pid, int quantity, String uid, String additionalInfo,
			ItemList[] itemList, ErrorStateValue errorStateValue, String[] successValue, String message);

	public static class ItemList {
		public String productID;
		public String formattedString;
		public String localizedTitle;
		public String localizedDescription;
	}

	public static class ErrorStateValue {
		public final String errorValue;
		public final String errorCode;
		public final String errorMsg;

		public ErrorStateValue(String errorValue, String errorCode, String errorMsg) {
			this.errorValue = errorValue;
			this.errorCode = errorCode;
			this.errorMsg = errorMsg;
		}
	}
}
