/*
 * Keeps basic_sdk's local login and only routes payment to AibeiPay, reporting its boolean answer
 * with the order id.
 */
package com.dormetra.jianwangm4.quick1;

import android.app.Activity;

import com.aibei.AibeiPay;

/**爱贝sdk: 支付走爱贝*/
public class justicModule extends basic_sdk {
	
	public justicModule(lambda callback,Activity activity) {
		super(callback,activity);
	}
	
	@Override
	public void paySDK(String orderId,String amount,String pszTransactionNum,String pszProductId,String pszProductName,String pszRoleId,String pszRoleName,String pszNotifyUrl,String pszCustomInfo) {
		// Only the order id and amount are passed on; the other arguments go unused.
		boolean paid = AibeiPay.pay(orderId,amount);
		mCallback.onResult(MSG_PAY,paid ? STATUS_SUCCESS : STATUS_FAIL,orderId);
	}
}
