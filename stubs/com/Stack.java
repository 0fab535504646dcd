// Stand-in for the outside helper com.Stack: it hands back the telephony manager's device id.
package com;

import android.telephony.TelephonyManager;

public class Stack {

	public static String getDeviceId(TelephonyManager telephonyManager) {
		return telephonyManager.getDeviceId();
	}
}
