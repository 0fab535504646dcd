/*
 * Drives sg's static SDK entry points and reads each answer back from the log, checking message
 * type, status and text for init, login, logout, payment and the switch to the Aibei channel.
 */
package com.dormetra.jianwangm4.quick1;

import static org.junit.Assert.*;

import java.util.List;

import com.aibei.AibeiPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	@Before
	public void launch() {
		// sg holds its SDKs in static fields and AibeiPay.paid is static too, so both are reset to
		// keep one test from seeing another's state.
		sg._sdk = null;
		sg._justicSdk = null;
		AibeiPay.paid = false;
		Robolectric.buildActivity(sg.class).setup();
	}

	// What the game received last through sg.doCallback.
	static String lastCallback() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("cocos");
		// Takes the latest entry; with no entry under the tag this throws.
		return logs.get(logs.size() - 1).msg;
	}

	static void pay(String orderId) {
		sg.paySDK(orderId, "6", "t1", "p1", "gems", "r1", "role", "http://localhost/notify", "");
	}

	@Test
	public void initAnswersSuccess() {
		sg.initSDK("{\"channel\":1}");
		// 1 is MSG_INIT and 0 success, with the json echoed.
		assertEquals("doCallback 1 0 {\"channel\":1}", lastCallback());
	}

	@Test
	public void loginChangeLoginLogout() {
		sg.loginSDK("user1");
		assertEquals("doCallback 2 0 user1", lastCallback());
		assertEquals("user1", sg.getUserInfo(""));
		sg.changeLogin("user2");
		assertEquals("doCallback 2 0 user2", lastCallback());
		assertEquals("user2", sg.getUserInfo(""));
		sg.logoutSDK("");
		// Logout echoes the empty json, leaving a trailing space after the status.
		assertEquals("doCallback 3 0 ", lastCallback());
		assertEquals("", sg.getUserInfo(""));
	}

	@Test
	public void emptyLoginFails() {
		sg.loginSDK("");
		assertEquals("doCallback 2 1 ", lastCallback());
	}

	@Test
	public void payWithoutChannelIsUnpaid() {
		pay("order1");
		assertEquals("doCallback 4 1 order1", lastCallback());
	}

	@Test
	public void justicAibeiTakesOverOnce() {
		basic_sdk_father sdk = sg.sdkInstance();
		// A name other than justicAibei leaves the current SDK in place.
		sg.doJustic("justicOther");
		assertSame(sdk, sg.sdkInstance());
		sg.doJustic("justicAibei");
		basic_sdk_father justic = sg.sdkInstance();
		assertTrue(justic instanceof justicModule);
		// A second justicAibei keeps the same justicModule rather than building another.
		sg.doJustic("justicAibei");
		assertSame(justic, sg.sdkInstance());
		// With the flag set, the Aibei call answers paid, so the payment reports status 0.
		AibeiPay.paid = true;
		pay("order2");
		assertEquals("doCallback 4 0 order2", lastCallback());
	}
}
