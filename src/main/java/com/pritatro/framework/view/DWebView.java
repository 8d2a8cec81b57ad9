/*
 * A WebView whose setup is split into three calls made by the owning screen. _init must run before
 * a link is tapped, because the client set by _initWebViewClient starts activities from the
 * activity that _init stores.
 */
package com.pritatro.framework.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritatro.activity.ChampionActivity;

/** The web view of every screen: bundled pages run JavaScript, and a tapped link opens ChampionActivity. */
public class DWebView extends WebView {
	private Activity mActivity;

	public DWebView(Context context) {
		super(context);
	}

	public void _init(Activity activity) {
		mActivity = activity;
		getSettings().setJavaScriptEnabled(true);
	}

	public void _initWebChromeClient() {
		setWebChromeClient(new WebChromeClient());
	}

	public void _initWebViewClient() {
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The URL travels as an extra under ChampionActivity.TAG; returning true keeps
				// this view on its current page.
				Intent intent = new Intent(mActivity, ChampionActivity.class);
				intent.putExtra(ChampionActivity.TAG, url);
				mActivity.startActivity(intent);
				return true;
			}
		});
	}
}
