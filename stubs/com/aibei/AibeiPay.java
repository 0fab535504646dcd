// Stand-in for the Aibei billing service: it answers unpaid. Only a test sets paid.
package com.aibei;

public class AibeiPay {

	public static boolean paid = false;

	public static boolean pay(String orderId, String amount) {
		return paid;
	}
}
