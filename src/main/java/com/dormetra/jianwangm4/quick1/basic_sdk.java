/*
 * Used when there is no channel: it keeps the signed-in user's info in a field and answers each
 * request at once through the callback, with payment always failing.
 */
package com.dormetra.jianwangm4.quick1;

import android.app.Activity;
import android.text.TextUtils;

/**没有渠道时的sdk*/
public class basic_sdk extends basic_sdk_father {
	
	// The signed-in user's info, "" when nobody is signed in.
	String userInfo = "";
	
	public basic_sdk(lambda callback,Activity activity) {
		super(callback,activity);
	}
	
	public void initSDK(String json) {
		mCallback.onResult(MSG_INIT,STATUS_SUCCESS,json);
	}
	
	public void loginSDK(String json) {
		// Empty or null json fails the login and leaves userInfo as it was.
		if(TextUtils.isEmpty(json)) {
			mCallback.onResult(MSG_LOGIN,STATUS_FAIL,json);
			return;
		}
		userInfo = json;
		mCallback.onResult(MSG_LOGIN,STATUS_SUCCESS,json);
	}
	
	public void logoutSDK(String json) {
		userInfo = "";
		mCallback.onResult(MSG_LOGOUT,STATUS_SUCCESS,json);
	}
	
	public void changeLogin(String json) {
		// Reports a logout and then a login through the callback; with empty json the login fails
		// and nobody stays signed in.
		logoutSDK(json);
		loginSDK(json);
	}
	
	public void setUserInfo(String json) {
		userInfo = json;
	}
	
	/**
	 * The argument is ignored.
	 */
	public String getUserInfo(String json) {
		return userInfo;
	}
	
	//没有渠道就没有支付
	public void paySDK(String orderId,String amount,String pszTransactionNum,String pszProductId,String pszProductName,String pszRoleId,String pszRoleName,String pszNotifyUrl,String pszCustomInfo) {
		mCallback.onResult(MSG_PAY,STATUS_FAIL,orderId);
	}
}
