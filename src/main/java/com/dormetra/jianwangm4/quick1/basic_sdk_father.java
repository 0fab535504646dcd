/*
 * Contract for every channel SDK: account and payment calls report back through one lambda as a
 * message type, a status code and a text, and lifecycle hooks default to doing nothing.
 */
package com.dormetra.jianwangm4.quick1;

import android.app.Activity;
import android.content.Intent;

/**sdk基类: 每个渠道继承它, 结果都通过 lambda 交回游戏*/
public abstract class basic_sdk_father {
	
	/**
	 * msg_type is one of the MSG_ constants and status_code is STATUS_SUCCESS or STATUS_FAIL; in
	 * the shown subclasses msg echoes the json or the order id.
	 */
	public interface lambda { void onResult(int msg_type,int status_code,String msg); }
	
	public static final int MSG_INIT = 1;
	public static final int MSG_LOGIN = 2;
	public static final int MSG_LOGOUT = 3;
	public static final int MSG_PAY = 4;
	/**
	 * Success is 0 and failure 1, so a good login reaches the game as type 2, status 0.
	 */
	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FAIL = 1;
	
	protected lambda mCallback;
	protected Activity mActivity;
	
	/**
	 * Both are stored as given with no null check; subclasses use mCallback for every answer.
	 */
	public basic_sdk_father(lambda callback,Activity activity) {
		mCallback = callback;
		mActivity = activity;
	}
	
	public abstract void initSDK(String json);
	public abstract void loginSDK(String json);
	public abstract void logoutSDK(String json);
	public abstract void changeLogin(String json);
	public abstract void setUserInfo(String json);
	public abstract String getUserInfo(String json);
	public abstract void paySDK(String orderId,String amount,String pszTransactionNum,String pszProductId,String pszProductName,String pszRoleId,String pszRoleName,String pszNotifyUrl,String pszCustomInfo);
	
	// A channel fills in what it needs of these; by default they do nothing.
	public void rawInit() {}
	public void showFloat(String json) {}
	public void exitSDK() {}
	public void onDestroy() {}
	public void onRestart() {}
	public void onNewIntent(Intent intent) {}
	public void onResume() {}
	public void onStop() {}
	public void onStart() {}
	public void onPause() {}
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {}
	public void onActivityResult(int requestCode,int resultCode,Intent data) {}
}
