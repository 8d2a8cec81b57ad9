package com.pritatro.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pritatro.R;
import com.pritatro.framework.view.DWebView;

/**
 * Shows remote search results in a DWebView. Both onCreate and onNewIntent pass their intent to
 * doSearchQuery. For ACTION_SEARCH intents, it URL-encodes the query into a search address and
 * loads it in a new web view that replaces the previous one. A single progress bar, created once,
 * tracks each load.
 */
public class SearchResultActvity extends Activity {
	private ProgressBar mProgressBar;
	private FrameLayout mViewBox;
	private DWebView mWebView;

	private void createProgressBar() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.gravity = Gravity.CENTER;

		mProgressBar = new ProgressBar(this);
		mProgressBar.setLayoutParams(layoutParams);
		mProgressBar.setVisibility(View.VISIBLE);
		mViewBox.addView(mProgressBar);
	}

	private void doSearchQuery(Intent intent) {
		if (intent != null) {
			// Intents that are not searches are ignored, leaving any page already shown in place.
			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				String query = intent.getStringExtra(SearchManager.QUERY);
				DWebView dwebview = new DWebView(this);
				dwebview._init(this);
				dwebview._initWebChromeClient();
				dwebview._initWebViewClient();
				// Shown again because a previous search may have hidden it after reaching 100.
				mProgressBar.setVisibility(View.VISIBLE);
				dwebview.setWebChromeClient(new WebChromeClient() {
					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						Log.e("newProgress", newProgress + "");
						mProgressBar.setProgress(newProgress);
						if (newProgress >= 100) {
							mProgressBar.setVisibility(View.GONE);
						}
						super.onProgressChanged(view, newProgress);
					}
				});
				// Uri.encode escapes the query, so "a b&c" becomes "a%20b%26c" and cannot break
				// the other parameters.
				dwebview.loadUrl("http://search.example/search?a=search&champKey=" + Uri.encode(query) + "&app=search");
				dwebview.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {

						return true;
					}
				});
				// The previous results view is removed and destroyed before the new one takes its
				// place, so only one stays alive.
				if (mWebView != null) {
					mViewBox.removeView(mWebView);
					mWebView.destroy();
				}
				mWebView = dwebview;
				// Index 0 puts the web view beneath the progress bar in the FrameLayout, keeping
				// the bar drawn on top while loading.
				mViewBox.addView(dwebview, 0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mViewBox = findViewById(R.id.view_box);
		createProgressBar();
		doSearchQuery(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		doSearchQuery(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
