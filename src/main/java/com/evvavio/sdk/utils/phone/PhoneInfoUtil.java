/*
 * Collects device facts for the SDK's requests and reads key=value config files from the app's
 * assets. The device getters turn a null answer, or a failure they catch and log, into "", so
 * callers can put the result straight into request parameters. The asset reading passes through
 * three layers: the static getFromAssets builds an instance, whose one-argument getFromAsset
 * supplies the SDK's application as the context, and the Context overload does the reading and
 * parsing.
 */
package com.evvavio.sdk.utils.phone;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Device facts for the server's requests, each "" where the device won't tell, and the key=value
 * config files in assets.
 */
public class PhoneInfoUtil {

	public static String getIMEI(Context context) {
		try {
			// Android throws a SecurityException here when the phone-state permission is missing;
			// the catch below turns that into "".
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			YHLogger.getInstance().e("imei: " + e.getMessage());
			return "";
		}
	}

	/**
	 * The hardware address of the first network interface that has one.
	 */
	public static String getMAC(Context context) {
		try {
			// Interfaces are visited in the order NetworkInterface enumerates them. The first one
			// with a non-empty hardware address wins, and any interface without one is skipped.
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] address = networkInterface.getHardwareAddress();
				if (address != null && address.length > 0) {
					StringBuilder mac = new StringBuilder();
					for (byte b : address) {
						// Each byte becomes two uppercase hex digits, with a colon before every
						// byte but the first. For example, bytes 0x0A and 0xFF give "0A:FF"; %02X
						// prints a negative byte such as -1 as "FF".
						mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02X", b));
					}
					return mac.toString();
				}
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("mac: " + e.getMessage());
		}
		return "";
	}

	public static String getPhoneModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getUDID(Context context) {
		String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return udid == null ? "" : udid;
	}

	/**
	 * The game's versionName.
	 */
	public static String getPhoneGameVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The device's own IPv4 address on its network, asking no outside server.
	 */
	public static String getNetIp() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					// A 4-byte raw address is IPv4, so 16-byte IPv6 addresses are passed over, as
					// are loopback ones. The first address that matches is returned, even if later
					// interfaces also have one.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("ip: " + e.getMessage());
		}
		return "";
	}

	public static Map<String, String> getFromAssets(String name) {
		return new PhoneInfoUtil().getFromAsset(name);
	}

	public Map<String, String> getFromAsset(String name) {
		// Depends on YHSDK already holding the application, so call this only after the SDK has
		// been given it at app start.
		return getFromAsset(YHSDK.getInstance().getApplication(), name);
	}

	/**
	 * The key=value lines of an assets file; lines starting with # or [ are skipped. Empty when the
	 * file can't be read.
	 */
	public Map<String, String> getFromAsset(Context context, String name) {
		Map<String, String> values = new HashMap<String, String>();
		BufferedReader reader = null;
		try {
			// Reads the file as UTF-8. A missing file throws an IOException, which the catch logs,
			// and the map comes back empty.
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// Requiring split > 0 drops lines with no '=' (index -1) and lines with an empty
				// key such as "=x". Only the first '=' splits, so "a=b=c" gives key "a" and value
				// "b=c". A repeated key keeps its last value.
				int split = line.indexOf('=');
				if (split > 0 && !line.startsWith("#") && !line.startsWith("[")) {
					values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
				}
			}
		} catch (IOException e) {
			YHLogger.getInstance().e("assets " + name + ": " + e.getMessage());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					YHLogger.getInstance().e(e.getMessage());
				}
			}
		}
		return values;
	}
}
