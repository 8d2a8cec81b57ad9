/*
 * Holds static, writable settings that other code reads, and checks connectivity through
 * ConnectivityManager.
 */
package com.pritatro.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** App-wide settings. */
public class Setting {
	/** The update server's version file, {"versionCode":N,"appurl":"..."}; stubs/update serves one here. */
	public static String apkDownloadUrl = "http://localhost:8000/version.json";

	/** The installed version, as the manifest's versionCode. */
	public static int versionCode = 1;

	/** 网络是否连接 */
	public static boolean checkConn(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network (null) counts as offline, and so does a network that exists but isn't
		// connected.
		return info != null && info.isConnected();
	}
}
