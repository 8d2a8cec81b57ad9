/*
 * A Robolectric harness that builds StartActivity from a launcher intent and waits until the
 * splash either finishes or shows a dialog. It then prints the dialog's message or the page loaded
 * by the web view of the started MainActivity. StartActivityTest shares its static await and
 * dialogShown helpers.
 */
package com.pritatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.pritatro.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches the app as Android does and prints what the screen then shows. Run it with
 * mvn -B test -Dtest=AppStart (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Runs the main looper until done holds, so that what a worker thread posts gets handled. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s, then it returns without failing and the
		// caller's checks decide. Sleeping first gives worker threads time to post; idle then runs
		// what they posted.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Whether a dialog is open now. */
	public static boolean dialogShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing();
	}

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		StartActivity splash = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
		await(() -> splash.isFinishing() || dialogShown());
		// No started activity means the splash stopped at a dialog, the update offer, instead of
		// opening MainActivity.
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next == null) {
			System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		} else {
			// MainActivity is rebuilt from the very intent the splash started, so it sees the same
			// extras.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			System.out.println("MainActivity shows " + shadowOf(main.dwebview).getLastLoadedUrl());
		}
	}
}
