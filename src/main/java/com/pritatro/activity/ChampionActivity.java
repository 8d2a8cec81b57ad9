package com.pritatro.activity;

import android.app.Activity;
import android.content.Intent;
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
 * Shows the page named by the "url" extra in a DWebView inside view_box, with a centred progress
 * bar driven by load progress. The action bar's home button closes the screen.
 */
public class ChampionActivity extends Activity {

	/**
	 * Extra key that callers must use when putting the page address into the launching Intent.
	 */
	public static final String TAG = "url";

	private FrameLayout mViewBox = null;
	DWebView dwebview = null;
	private ProgressBar mProgressBar;

	/**
	 * Attaches the bar to mViewBox, so onCreate must look up view_box before calling this.
	 */
	private void createProgressBar() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.gravity = Gravity.CENTER;

		mProgressBar = new ProgressBar(this);
		mProgressBar.setLayoutParams(layoutParams);
		mProgressBar.setVisibility(View.VISIBLE);
		mViewBox.addView(mProgressBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_champion);
		mViewBox = findViewById(R.id.view_box);
		createProgressBar();

		Intent intent = getIntent();
		if (intent != null) {
			String url = intent.getStringExtra(TAG);
			dwebview = new DWebView(this);
			dwebview._init(this);
			dwebview._initWebChromeClient();
			dwebview._initWebViewClient();
			// The chrome client is set after the DWebView _init calls so that this one, which
			// updates the bar, is the one in effect; a WebView keeps only one chrome client.
			mProgressBar.setVisibility(View.VISIBLE);
			dwebview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					Log.e("newProgress", newProgress + "");
					mProgressBar.setProgress(newProgress);
					// Progress runs 0 to 100; the bar is hidden once the page reports completion.
					if (newProgress >= 100) {
						mProgressBar.setVisibility(View.GONE);
					}
				}
			});
			dwebview.setHorizontalScrollBarEnabled(false);
			dwebview.loadUrl(url);
			mViewBox.addView(dwebview);
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow simply finishes this activity, returning to whichever screen launched it.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
