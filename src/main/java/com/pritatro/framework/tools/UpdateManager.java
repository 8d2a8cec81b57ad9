/*
 * checkUpdateInfo shows a yes/no dialog that can't be dismissed without a choice. Yes leads to
 * showDownloadDialog, which shows a progress dialog, downloads on a worker thread and then posts
 * back to the main thread. There it installs the file or falls back to openMain. The Context must
 * be an Activity, because openMain casts it in order to finish it.
 */
package com.pritatro.framework.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.pritatro.R;
import com.pritatro.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer version. Yes downloads it with the progress shown and hands the file to the
 * system installer; no, or a failed download, opens the main screen and finishes the splash.
 */
public class UpdateManager {
	private final Context mContext;
	/**
	 * Bound to the main looper so that the worker thread's result is handled on the UI thread,
	 * where the dialog is dismissed and activities are started.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set by showDownloadDialog before the worker starts; the worker and the runnable it posts
	 * both read these fields.
	 */
	private AlertDialog mDownloadDialog;
	private ProgressBar mProgress;

	public UpdateManager(Context context) {
		mContext = context;
	}

	/** 询问是否更新 */
	public void checkUpdateInfo(final String apkUrl) {
		// Not cancelable, so back can't close the dialog; every path ends in exactly one of a
		// download or openMain.
		new AlertDialog.Builder(mContext).setTitle("软件版本更新").setMessage("发现新版本，是否立即更新？")
				.setCancelable(false).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog(apkUrl);
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						openMain();
					}
				}).show();
	}

	/** 下载进度 */
	private void showDownloadDialog(final String apkUrl) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
		mProgress = view.findViewById(R.id.progress);
		mDownloadDialog = new AlertDialog.Builder(mContext).setTitle("正在下载").setView(view).setCancelable(false).show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				File apkFile = null;
				try {
					// Any IOException (no connection, an error status, a failed write) leaves
					// apkFile null, and that sends the posted step to openMain.
					apkFile = download(apkUrl);
				} catch (IOException e) {
					DEBUG.e(e.getMessage());
				}
				// A final copy, so that the anonymous runnable can capture the outcome.
				final File result = apkFile;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Dismissed before either branch, so the progress dialog never stays over
						// the installer or the main screen.
						mDownloadDialog.dismiss();
						if (result != null) {
							install(result);
						} else {
							openMain();
						}
					}
				});
			}
		}).start();
	}

	private File download(String apkUrl) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
		// The fixed name in the app's external files directory means each download overwrites the
		// last one.
		File apkFile = new File(mContext.getExternalFilesDir(null), "update.apk");
		try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
			// getContentLength gives -1 when the server sends no length; the length > 0 check then
			// skips progress updates rather than dividing by it.
			long length = conn.getContentLength();
			long count = 0;
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				count += n;
				if (length > 0) {
					// Percent done, computed in long before the division: 2048 of 8192 bytes gives
					// 2048*100/8192 = 25.
					mProgress.setProgress((int) (count * 100 / length));
				}
			}
		} finally {
			conn.disconnect();
		}
		return apkFile;
	}

	/** 安装 */
	private void install(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * MainActivity is started first and then the hosting activity is finished, so back from the
	 * main screen doesn't return to it.
	 */
	private void openMain() {
		mContext.startActivity(new Intent(mContext, MainActivity.class));
		((Activity) mContext).finish();
	}
}
