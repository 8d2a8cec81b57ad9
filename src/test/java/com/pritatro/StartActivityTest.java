/*
 * Before each test a local HttpServer starts on a free port and Setting.apkDownloadUrl is pointed
 * at its version file. splash sets versionBody before the activity starts, and the handler reads
 * it on every request, so each call can serve a different body. Results are read from started
 * intents and the latest AlertDialog, and downloads are waited for with AppStart.await.
 */
package com.pritatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pritatro.activity.MainActivity;
import com.pritatro.setting.Setting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Splash, update check and update download against an update server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	/**
	 * Served as the update file; the install test compares the saved file with these bytes one by
	 * one.
	 */
	private static final byte[] APK = "the new version".getBytes(StandardCharsets.UTF_8);

	private HttpServer server;
	private String versionBody;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and url reads the actual one back, so no fixed
		// port is needed.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/version.json", exchange -> send(exchange, versionBody.getBytes(StandardCharsets.UTF_8)));
		server.createContext("/app.apk", exchange -> send(exchange, APK));
		server.start();
		// apkDownloadUrl is static and one test changes it midway, so it is reset here before
		// every test.
		Setting.apkDownloadUrl = url("/version.json");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		// The declared length equals the body size, so the download sees length > 0 and reports
		// progress.
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * With versionCode 1 and "/app.apk" this builds {"versionCode":2,...} only when called as
	 * offer(Setting.versionCode + 1, ...); equal codes mean no update.
	 */
	private String offer(int versionCode, String path) {
		return "{\"versionCode\":" + versionCode + ",\"appurl\":\"" + url(path) + "\"}";
	}

	private StartActivity splash(String body) throws InterruptedException {
		versionBody = body;
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Returns as soon as either outcome holds, or after about 10 s.
		AppStart.await(() -> splash.isFinishing() || AppStart.dialogShown());
		return splash;
	}

	private static void assertOpensMain(StartActivity splash) {
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the click's main-thread effects before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void offlineOpensMainScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes checkConn report offline, so the splash opens the main
		// screen even though a newer version is served.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertOpensMain(splash(offer(Setting.versionCode + 1, "/app.apk")));
	}

	@Test
	public void higherVersionOffersUpdate() throws Exception {
		splash(offer(Setting.versionCode + 1, "/app.apk"));
		assertTrue(AppStart.dialogShown());
	}

	@Test
	public void sameVersionMalformedBodyOrNoFileOpensMainScreen() throws Exception {
		// Three ways to open the main screen: an equal version, a body cut off mid-JSON, and a
		// version URL with no server context, which the JDK server answers with 404.
		assertOpensMain(splash(offer(Setting.versionCode, "/app.apk")));
		assertOpensMain(splash("{\"versionCode\":"));
		Setting.apkDownloadUrl = url("/missing.json");
		assertOpensMain(splash(offer(Setting.versionCode + 1, "/app.apk")));
	}

	@Test
	public void acceptingUpdateAsksInstallerForDownloadedFile() throws Exception {
		StartActivity splash = splash(offer(Setting.versionCode + 1, "/app.apk"));
		click(DialogInterface.BUTTON_POSITIVE);
		// The download runs on a worker thread, so this waits for the install intent; peek leaves
		// it in place for getNextStartedActivity.
		AppStart.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is a file URI to the saved copy; reading its path proves the whole
		// body arrived.
		assertArrayEquals(APK, Files.readAllBytes(Paths.get(install.getData().getPath())));
	}

	@Test
	public void decliningOrFailedDownloadOpensMainScreen() throws Exception {
		StartActivity declined = splash(offer(Setting.versionCode + 1, "/app.apk"));
		click(DialogInterface.BUTTON_NEGATIVE);
		assertOpensMain(declined);

		// No context serves /missing.apk, so the server answers 404, getInputStream throws and the
		// posted step calls openMain; await covers the worker thread.
		StartActivity failed = splash(offer(Setting.versionCode + 1, "/missing.apk"));
		click(DialogInterface.BUTTON_POSITIVE);
		AppStart.await(failed::isFinishing);
		assertOpensMain(failed);
	}
}
