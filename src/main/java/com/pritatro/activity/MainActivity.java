package com.pritatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import com.pritatro.R;
import com.pritatro.framework.view.DWebView;
import com.pritatro.framework.view.TabMenuItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with four TabMenuItem tabs over the frame_content area. The first three tabs each
 * load a bundled asset page into a freshly built DWebView through initWebView. The fourth inflates
 * the settings layout in place instead. clickMenuTab dims every tab and then lights the clicked
 * one. The action bar SearchView is wired to SearchResultActvity, the back key asks before killing
 * the process, and MobclickAgent page and session calls bracket onResume and onPause.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	protected Context mContext;
	private final String mPageName = "MainActivity";

	private FrameLayout mViewBox = null;
	public DWebView dwebview = null;

	/**
	 * Filled in initView in the order one, two, three, four; clickMenuTab relies on indices 0 to 3
	 * matching those tabs.
	 */
	private List<TabMenuItem> mTabIndicators = new ArrayList<>();

	/**
	 * A single bar shared by every web view; initWebView re-adds it each time the content area is
	 * cleared.
	 */
	private ProgressBar mProgressBar;

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Analytics is told first because killProcess ends the process at once, with no
				// further lifecycle callbacks.
				MobclickAgent.onKillProcess(mContext);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setMessage("您确定要退出技术控?");
		builder.show();
	}

	/** 处理Tab点击事件 */
	@SuppressLint("InflateParams")
	private void clickMenuTab(View v) {
		// Dimming all tabs before lighting one leaves exactly one tab highlighted.
		resetOtherTabs();
		// Stays empty for the settings tab, so the check below skips building a web view there.
		String url = "";
		MobclickAgent.onEvent(mContext, "click");
		switch (v.getId()) {
		case R.id.id_indicator_one:
			MobclickAgent.onEvent(mContext, "click", "one");
			mTabIndicators.get(0).setIconAlpha(1.0f);
			url = "file:///android_asset/index.html";
			break;
		case R.id.id_indicator_two:
			MobclickAgent.onEvent(mContext, "click", "two");
			mTabIndicators.get(1).setIconAlpha(1.0f);
			url = "file:///android_asset/championlist.html";
			break;
		case R.id.id_indicator_three:
			MobclickAgent.onEvent(mContext, "click", "three");
			mTabIndicators.get(2).setIconAlpha(1.0f);
			url = "file:///android_asset/stats.html";
			break;
		case R.id.id_indicator_four:
			MobclickAgent.onEvent(mContext, "click", "four");
			mTabIndicators.get(3).setIconAlpha(1.0f);
			View menuView = LayoutInflater.from(this).inflate(R.layout.setting_content, null);
			// Clears the current web view and the progress bar before showing the settings layout.
			mViewBox.removeAllViews();
			mViewBox.addView(menuView);
			break;
		}
		if (!url.equals("")) {
			initWebView(url);
		}
	}

	/**
	 * The bar is not attached here, since initWebView clears the container first and adds the bar
	 * afterwards.
	 */
	private void createProgressBar() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.gravity = Gravity.CENTER;

		mProgressBar = new ProgressBar(this);
		mProgressBar.setLayoutParams(layoutParams);
		mProgressBar.setVisibility(View.VISIBLE);

	}

	/** 初始化操作 */
	private void initView() {
		mViewBox = this.findViewById(R.id.frame_content);
		createProgressBar();
		TabMenuItem idIndicatorOne = findViewById(R.id.id_indicator_one);
		mTabIndicators.add(idIndicatorOne);

		TabMenuItem idIndicatorTwo = findViewById(R.id.id_indicator_two);
		mTabIndicators.add(idIndicatorTwo);

		TabMenuItem idIndicatorThree = findViewById(R.id.id_indicator_three);
		mTabIndicators.add(idIndicatorThree);

		TabMenuItem idIndicatorFour = findViewById(R.id.id_indicator_four);
		mTabIndicators.add(idIndicatorFour);

		idIndicatorOne.setOnClickListener(this);
		idIndicatorTwo.setOnClickListener(this);
		idIndicatorThree.setOnClickListener(this);
		idIndicatorFour.setOnClickListener(this);
		// The first tab starts lit to match the index page that onCreate loads.
		idIndicatorOne.setIconAlpha(1.0f);
	}

	private void initWebView(String url) {
		mViewBox.removeAllViews();
		dwebview = new DWebView(this);
		dwebview._init(this);
		dwebview._initWebChromeClient();
		dwebview._initWebViewClient();
		// Returning true marks long presses as handled, so the web view's default long-press
		// behaviour does not run.
		dwebview.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		mViewBox.addView(mProgressBar);
		mProgressBar.setVisibility(View.VISIBLE);
		dwebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Log.e("newProgress", newProgress + "");
				mProgressBar.setProgress(newProgress);
				if (newProgress >= 100) {
					mProgressBar.setVisibility(View.GONE);
				}
			}
		});
		dwebview.loadUrl(url);
		mViewBox.addView(dwebview);
	}

	/** 重置其他的Tab */
	private void resetOtherTabs() {
		for (int i = 0; i < mTabIndicators.size(); i++) {
			mTabIndicators.get(i).setIconAlpha(0);
		}
	}

	/** 支持搜索功能 */
	private void setUpSearchView(Menu menu) {
		SearchView searchview = (SearchView) menu.findItem(R.id.action_search).getActionView();
		if (searchview != null) {
			searchview.setIconifiedByDefault(true);
			// Get the SearchView and set the searchable configuration
			SearchManager searchmanager = (SearchManager) getSystemService(SEARCH_SERVICE);
			// Reads the search configuration declared for SearchResultActvity; if none is found,
			// the SearchView keeps its defaults.
			SearchableInfo searchinfo = searchmanager
					.getSearchableInfo(new ComponentName(this, SearchResultActvity.class));
			if (searchinfo != null) {
				searchview.setSearchableInfo(searchinfo);
			}
		}
	}

	@Override
	public void onClick(View v) {

		clickMenuTab(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Automatic activity tracking is turned off so that page time comes only from the
		// onPageStart and onPageEnd calls below.
		MobclickAgent.openActivityDurationTrack(false);
		mContext = this;
		initView();
		initWebView("file:///android_asset/index.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		setUpSearchView(menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so this screen is never closed by the back key, only
		// through the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}
}
