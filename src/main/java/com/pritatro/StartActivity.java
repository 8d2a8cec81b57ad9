/*
 * Splash screen that decides, on a background thread, whether to open the main screen or offer an
 * update. The thread checks connectivity and, if online, asks a remote endpoint for its latest
 * version code. It then posts the outcome to splashHandler. When an update is found, mApkUrl is
 * written before the message is sent, so the handler reads the download URL only after the check
 * has finished.
 */
package com.pritatro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pritatro.activity.MainActivity;
import com.pritatro.framework.http.HttpClient;
import com.pritatro.framework.http.HttpResponse;
import com.pritatro.framework.tools.DEBUG;
import com.pritatro.framework.tools.UpdateManager;
import com.pritatro.setting.Setting;

import org.json.JSONObject;

public class StartActivity extends Activity {
	private Context mContext = null;
	private String mApkUrl = "";

	/** 检查新版本 */
	protected Boolean checkApkUpdate() {
		// Does network I/O, so it must only be called off the main thread. Example: local
		// versionCode 3 and server 5 gives true and stores "appurl". A missing key makes optInt
		// return 0, so no update is reported. Any network or JSON exception is logged and yields
		// false, which leads to the main screen.
		Boolean hasupdate = false;
		try {
			HttpResponse response = HttpClient.getInstance().get(Setting.apkDownloadUrl);
			if (response.responseBody != null) {
				JSONObject obj = new JSONObject(response.responseBody);
				if (obj != null) {
					int versionCode = obj.optInt("versionCode");
					if (Setting.versionCode < versionCode) {
						hasupdate = true;
						mApkUrl = obj.optString("appurl");
					}
				}
			}
		} catch (Exception e) {
			DEBUG.e(e.getMessage());
		}

		return hasupdate;
	}

	private UpdateManager mUpdateManager;

	// 1: open the main screen, 2: offer the update
	@SuppressLint("HandlerLeak")
	private Handler splashHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Intent mainIntent = new Intent(StartActivity.this, MainActivity.class);
				StartActivity.this.startActivity(mainIntent);

				StartActivity.this.finish();
				break;
			case 2:
				mUpdateManager = new UpdateManager(mContext);
				mUpdateManager.checkUpdateInfo(mApkUrl);
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		mContext = this;
		// Network access is not allowed on the main thread, so the check runs here. The result is
		// handed back through the Handler so the activity switch and the dialog happen on the UI
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();// 消息
				if (!Setting.checkConn(getApplicationContext())) {// 网络不OK
					message.what = 1;// 进入主程序
				} else {
					if (checkApkUpdate()) {// 检查新版本
						message.what = 2;
					} else
						message.what = 1;// 进入主程序
				}

				splashHandler.sendMessage(message);
			}
		}).start();
	}
}
