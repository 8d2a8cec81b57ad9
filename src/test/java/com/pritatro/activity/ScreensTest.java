/*
 * Builds each screen activity with Robolectric and checks what its web views loaded, finding views
 * by id and child position. MainActivity's tabs and exit dialog, SearchResultActvity's query
 * handling and up button, and the path from a link through DWebView's client to ChampionActivity
 * are each driven as a user would.
 */
package com.pritatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The main screen's tabs and leaving, the search results and the detail page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Reads the last child, taking the most recently added view as the shown page; the cast fails
	 * if that child is no WebView.
	 */
	private static String lastLoadedUrl(FrameLayout box) {
		return shadowOf((WebView) box.getChildAt(box.getChildCount() - 1)).getLastLoadedUrl();
	}

	@Test
	public void tabsShowTheirPages() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FrameLayout box = main.findViewById(R.id.frame_content);
		assertEquals("file:///android_asset/index.html", lastLoadedUrl(box));
		main.findViewById(R.id.id_indicator_two).performClick();
		assertEquals("file:///android_asset/championlist.html", lastLoadedUrl(box));
		main.findViewById(R.id.id_indicator_three).performClick();
		assertEquals("file:///android_asset/stats.html", lastLoadedUrl(box));
		main.findViewById(R.id.id_indicator_four).performClick();
		// The fourth tab leaves a single child that is not a web view, so lastLoadedUrl can't be
		// used here.
		assertEquals(1, box.getChildCount());
		// The version text is expected as the second child of that layout, holding the
		// version_name string.
		TextView version = (TextView) ((ViewGroup) box.getChildAt(0)).getChildAt(1);
		assertEquals(main.getString(R.string.version_name), version.getText().toString());
	}

	@Test
	public void backAsksAndOnlyOkKillsTheProcess() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only opens the exit question; nothing ends yet.
		main.dispatchKeyEvent(back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要退出技术控?", shadowOf(dialog).getMessage());
		// The negative button closes the dialog, and ShadowProcess records no kill for this
		// process.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// A second back press followed by the positive button is expected to kill this process's
		// PID.
		main.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void searchLoadsEncodedQueryAndNewSearches() {
		// The space in "a b" is expected as %20, not +, in the champKey parameter.
		Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "a b");
		ActivityController<SearchResultActvity> controller = Robolectric.buildActivity(SearchResultActvity.class, search).setup();
		FrameLayout box = controller.get().findViewById(R.id.view_box);
		WebView first = (WebView) box.getChildAt(0);
		assertEquals("http://search.example/search?a=search&champKey=a%20b&app=search", shadowOf(first).getLastLoadedUrl());
		// A new search reaching the running activity must destroy the old web view and put a new
		// one at index 0 with the new query, leaving two children.
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Lux"));
		assertEquals(2, box.getChildCount());
		assertTrue(shadowOf(first).wasDestroyCalled());
		assertEquals("http://search.example/search?a=search&champKey=Lux&app=search", shadowOf((WebView) box.getChildAt(0)).getLastLoadedUrl());
		// The home item, the up arrow, finishes the results screen.
		shadowOf(controller.get()).clickMenuItem(android.R.id.home);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void intentThatIsNoSearchLoadsNothing() {
		// ACTION_VIEW is no search, so the box keeps its single original child and no web view is
		// added.
		SearchResultActvity results = Robolectric.buildActivity(SearchResultActvity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
		FrameLayout box = results.findViewById(R.id.view_box);
		assertEquals(1, box.getChildCount());
		assertFalse(box.getChildAt(0) instanceof WebView);
	}

	@Test
	public void tappedLinkOpensDetailPageThatUpCloses() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.id_indicator_two).performClick();
		String link = "http://search.example/champion?champKey=Ahri";
		// The client is called directly, as a WebView would call it on a tap; true means the main
		// view doesn't navigate.
		assertTrue(shadowOf(main.dwebview).getWebViewClient().shouldOverrideUrlLoading(main.dwebview, link));
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ChampionActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen built from that intent must load exactly the link it carried, and up
		// must finish it.
		ChampionActivity champion = Robolectric.buildActivity(ChampionActivity.class, detail).setup().get();
		assertEquals(link, shadowOf(champion.dwebview).getLastLoadedUrl());
		shadowOf(champion).clickMenuItem(android.R.id.home);
		assertTrue(champion.isFinishing());
	}
}
