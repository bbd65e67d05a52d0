/*
 * Checks MobileUtils helpers against what Robolectric reports for the display, the telephony,
 * Wi-Fi and connectivity services, and the test app's package and preferences. Several tests
 * change shadow state step by step within one method (device id, MAC, subscriber id, SIM
 * operator), so each assertion depends on the settings made just before it. The preferences file
 * smsMoblieAgent_sys_config holds stored values that win over the app's own app key and channel,
 * and it is also the store that resetFlowCounters is given.
 */
package com.chinaMobile.smsmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** MobileUtils as callers use it, answering from the device and the app as Robolectric presents them. */
@RunWith(RobolectricTestRunner.class)
public class MobileUtilsTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private final SharedPreferences config = context.getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE);

	@Test
	public void answersFromTheDeviceAndTheApp() {
		// These are the values the test app has under Robolectric; stored preferences take the
		// place of the app key and channel, as a later test shows.
		assertEquals("backend-appkey", MobileUtils.getAppKey(context));
		assertEquals("mm", MobileUtils.getChannel(context));
		assertEquals(1, MobileUtils.getVersionCode(context));
		assertEquals("1.0", MobileUtils.getVersionName(context));
		assertEquals(context.getPackageName(), MobileUtils.getSmsSdkPackage(context));
		// This is Robolectric's default display: 320 by 470 pixels at 160 dpi, which makes the
		// density factor 1.
		assertEquals(Arrays.asList(320, 470, 160, 1), Arrays.asList(MobileUtils.getScreenWidth(context),
				MobileUtils.getScreenHeight(context), MobileUtils.getScreenDensityDpi(context), MobileUtils.getScreenDensity(context)));
		assertEquals("robolectric", MobileUtils.getModel());
		// The helper finds no maximum CPU frequency under Robolectric, so it returns an empty
		// string.
		assertEquals("", MobileUtils.getCpuMaxFreq());
		// These values change from run to run, so only their shapes are checked: a decimal memory
		// total, 32 lowercase hex digits, 16 hex digits and 17 decimal digits.
		assertTrue(MobileUtils.getMemTotal().matches("\\d+"));
		assertTrue(MobileUtils.getRandomUuid().matches("[0-9a-f]{32}"));
		assertTrue(MobileUtils.buildSessionId(context, "s").matches("[0-9a-f]{16}"));
		assertTrue(MobileUtils.getCurrentTimestamp().matches("\\d{17}"));
		// Both values of the pair are 0 under Robolectric.
		assertEquals("[0, 0]", Arrays.toString(MobileUtils.getFlowBytes(context)));
		// The value is 2 before anything has been stored; setAllowCollect(false) then makes it 0.
		assertEquals(2, MobileUtils.getAllowCollect(context));
		MobileUtils.setAllowCollect(context, false);
		assertEquals(0, MobileUtils.getAllowCollect(context));
	}

	@Test
	public void md5PadsEachByteToTwoHexDigits() {
		// The expected digest has bytes below 0x10, such as its second byte 0x01, so dropping a
		// leading zero would leave fewer than 32 characters.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MobileUtils.md5("abc"));
	}

	@Test
	public void sanitizeMakesNullEmptyDropsBackslashesAndPipesAndCutsLongText() {
		assertEquals("", MobileUtils.sanitize(null));
		// The input is a, a backslash, a pipe, then b; both the backslash and the pipe are
		// removed, which leaves "ab".
		assertEquals("ab", MobileUtils.sanitize("a\\|b"));
		// A string of 2500 NUL chars, each replaced with x, comes back cut to 2000 characters.
		assertEquals(2000, MobileUtils.sanitize(new String(new char[2500]).replace('\0', 'x')).length());
	}

	@Test
	public void uniqueDeviceIdComesFromTheDeviceIdThenTheMacThenTheImsiThenTheModel() {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("123456789012345");
		// A 15-digit device id is hashed as it is, and the result is characters 7 to 24 of its
		// MD5, which is 18 hex digits.
		assertEquals(MobileUtils.md5("123456789012345").substring(7, 25), MobileUtils.getUniqueDeviceId(context));
		// A 6-digit device id is not used, so the MAC address that getMacAddress2 reports is
		// hashed instead.
		shadowOf(telephony).setDeviceId("123456");
		String mac = MobileUtils.getMacAddress2(context);
		assertEquals(MobileUtils.md5(mac).substring(7, 25), MobileUtils.getUniqueDeviceId(context));
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// With the MAC set to empty, the subscriber id is next in line.
		shadowOf(wifi.getConnectionInfo()).setMacAddress("");
		shadowOf(telephony).setSubscriberId("460001234567890");
		assertEquals(MobileUtils.md5("460001234567890").substring(7, 25), MobileUtils.getUniqueDeviceId(context));
		shadowOf(telephony).setSubscriberId(null);
		// With no subscriber id either, the model name robolectric is hashed.
		assertEquals(MobileUtils.md5("robolectric").substring(7, 25), MobileUtils.getUniqueDeviceId(context));
	}

	@Test
	public void operatorTypeMapsTheSimOperatorAndIsZeroInAirplaneMode() {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuilder types = new StringBuilder();
		// 46000, 46002 and 46007 give 1, 46001 gives 2, 46003 gives 3, and both 46011 and an empty
		// operator give 0.
		for (String operator : new String[] { "46000", "46002", "46007", "46001", "46003", "46011", "" }) {
			shadowOf(telephony).setSimOperator(operator);
			types.append(MobileUtils.getOperatorType(context));
		}
		assertEquals("1112300", types.toString());
		shadowOf(telephony).setSimOperator("46000");
		// Airplane mode comes first: once airplane_mode_on is 1, the known operator 46000 gives
		// "0".
		Settings.System.putInt(context.getContentResolver(), "airplane_mode_on", 1);
		assertEquals("0", MobileUtils.getOperatorType(context));
	}

	@Test
	public void networkTypeNeedsThePermission() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active, connected Wi-Fi network, which the helper reports as "wifi".
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("wifi", MobileUtils.getNetworkType2(context));
		// Clearing the app's requested permissions makes the same network report "unknown", so the
		// answer depends on a requested permission.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions = new String[0];
		assertEquals("unknown", MobileUtils.getNetworkType2(context));
	}

	@Test
	public void storedPreferencesComeBeforeTheManifestForAppKeyAndChannel() {
		// These stored values come before the app's own; the pipe in the stored channel is
		// dropped, which gives "storedchannel".
		config.edit().putString("MOBILE_APPKEY", "stored-key").putString("MOBILE_CHANNEL", "stored|channel").commit();
		assertEquals("stored-key", MobileUtils.getAppKey(context));
		assertEquals("storedchannel", MobileUtils.getChannel(context));
	}

	@Test
	public void resetFlowCountersKeepsOnlyItsTwoCounters() {
		// An unrelated key is stored beside the two counters so the test can show that the reset
		// removes it.
		config.edit().putLong("readFlowRev", 10).putLong("readFlowSnd", 20).putInt("isAllowCollect", 1).commit();
		MobileUtils.resetFlowCounters(config);
		// Only the two counters remain, and they keep their values of 10 and 20.
		assertEquals(2, config.getAll().size());
		assertEquals(Arrays.asList(10L, 20L), Arrays.asList(config.getLong("readFlowRev", 0), config.getLong("readFlowSnd", 0)));
	}
}
