/*
 * Exercises the sg activity through its static helpers: landscape orientation and the cocos view
 * on launch, device and app info, classification of the active network, opening a link and the
 * exit dialog.
 */
package com.dormetra.jianwangm4.quick1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class sgTest {

	sg activity;

	@Before
	public void launch() {
		// setup runs the activity through create, start and resume, so sg's static context is set
		// before each test.
		activity = Robolectric.buildActivity(sg.class).setup().get();
	}

	@Test
	public void launchShowsTheGameInLandscape() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, sg.getContext());
	}

	@Test
	public void deviceAndAppInfo() {
		assertEquals("1.0", sg.jGetVersion());
		assertEquals("com.dormetra.jianwangm4.quick1", sg.jGetAppName());
		ShadowBuild.setBrand("brand");
		ShadowBuild.setModel("model");
		// Brand and model are joined with an underscore.
		assertEquals("brand_model", sg.jgetDeviceModel());
		assertEquals(Build.VERSION.RELEASE, sg.jgetOSInfo());

		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("imei1");
		assertEquals("imei1", sg.jgetDeviceId());
		shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		// Without phone-state permission the device id comes back empty rather than failing.
		assertEquals("", sg.jgetDeviceId());
	}

	/**
	 * Builds a connected NetworkInfo of the given type; the type name is set by reflection because
	 * newInstance takes none, and the network tests pass names WIFI and MOBILE.
	 */
	static NetworkInfo connected(int type, String typeName) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		return info;
	}

	@Test
	public void networkType() {
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// No active network at all counts as invalid.
		assertEquals(sg.NETWORKTYPE_INVALID, sg.jgetNetWorkType());
		shadowOf(connectivity).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI, "WIFI"));
		assertEquals(sg.NETWORKTYPE_WIFI, sg.jgetNetWorkType());
		shadowOf(connectivity).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		// On a mobile connection LTE is reported as the 3G class.
		assertEquals(sg.NETWORKTYPE_3G, sg.jgetNetWorkType());
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
		// EDGE falls to the 2G class.
		assertEquals(sg.NETWORKTYPE_2G, sg.jgetNetWorkType());
		// A set http.proxyHost makes the mobile connection count as WAP; finally clears it so
		// other tests see no proxy.
		System.setProperty("http.proxyHost", "proxy.local");
		try {
			assertEquals(sg.NETWORKTYPE_WAP, sg.jgetNetWorkType());
		} finally {
			System.clearProperty("http.proxyHost");
		}
	}

	@Test
	public void openUrl() {
		sg.jopenUrl("https://example.com/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/news", intent.getDataString());
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		sg.jexitGame(new String[0]);
		// Running the main looper lets the dialog the exit call posts actually show.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button dismisses the dialog and the activity is not finished.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
