/*
 * Drives the promo download in Robolectric. The home menu entry opens a web page, and a tapped
 * link is handed to the page's WebViewClient. The service intent that produces is then run by hand
 * through one shared ServiceController. The first test checks the progress notification, the toast
 * on a repeated tap, the installer intent with the finished file, and that a later tap opens the
 * installer at once. The second checks that a missing file ends in a failure notification and
 * toast, with no file left behind.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renritor.facewriting.service.DownloadService;
import com.renritor.facewriting.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J20: the promo page from the home menu; its app link downloads the APK with a notification and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class PromoDownloadTest {
	/**
	 * The test expects this link to be saved as qgzs.apk under Constants.FACING_DIR.
	 */
	private static final String APP = "http://www.promo.example/download/qgzs.apk";

	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowNotificationManager notes;
	private WebView page;
	/**
	 * Kept across follow() calls, so later taps reach the same service instance and onCreate runs
	 * only once.
	 */
	private ServiceController<DownloadService> service;
	/**
	 * Counts startCommand calls, so each tap gets a fresh start id: 1, 2, 3.
	 */
	private int starts;

	@Before
	public void signedIn() throws Exception {
		Phone.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Phone.signIn(Phone.login("promo"));
		notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Follows a link on the promo page and runs the service the page starts, as the system would. */
	private void follow(String link) {
		WebViewClient client = shadowOf(page).getWebViewClient();
		// True means the page handled the link itself instead of loading it. Robolectric only
		// records the started service, so the next line takes that intent and runs it.
		assertTrue(client.shouldOverrideUrlLoading(page, link));
		Intent start = shadowOf(app).getNextStartedService();
		service = service == null ? Robolectric.buildService(DownloadService.class, start).create() : service.withIntent(start);
		service.startCommand(0, ++starts);
	}

	@Test
	public void appLinkDownloadsWithProgressAndOpensTheInstaller() {
		File apk = new File(Constants.FACING_DIR, "qgzs.apk");
		// Deleted first so the first tap has to download rather than find an existing file.
		apk.delete();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.downloadQgzsView.performClick();
		Activity promo = Phone.next();
		page = (WebView) ((ViewGroup) promo.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://www.promo.example/index.php?channel=qianggou_bqw", shadowOf(page).getLastLoadedUrl());

		follow(APP);
		Notification progress = notes.getAllNotifications().get(0);
		assertEquals("正在下载抢抢购物助手", progress.tickerText);
		assertEquals("下载进度 : 0%", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// A tap during the download gives a toast and no second notification.
		follow(APP);
		assertEquals("正在下载，请稍后", ShadowToast.getTextOfLatestToast());
		assertEquals(1, notes.size());

		// The asserts after this hold only once the download has finished: full size, notification
		// removed, a time recorded in down_apptime, and the service stopped.
		Intent install = Phone.nextIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		assertEquals(150000, apk.length());
		assertEquals(0, notes.size());
		assertTrue(app.getSharedPreferences("down_apptime", 0).contains("com.renritor.android"));
		assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// The file now exists, so this tap starts the installer directly and posts no
		// notification.
		follow(APP);
		assertEquals(apk.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getData().getPath());
		assertEquals(0, notes.size());
	}

	@Test
	public void missingAppFailsWithNotificationAndLeavesNoFile() {
		page = (WebView) ((ViewGroup) Robolectric.buildActivity(DownLoadActivity.class).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		follow("http://www.promo.example/download/gone.apk");
		File part = new File(Constants.FACING_DIR, "gone.apk");
		// Polls until the failure ticker is shown and the partial file has been removed.
		assertTrue(Phone.idleUntil(() -> "下载失败".equals(String.valueOf(notes.getAllNotifications().get(0).tickerText)) && !part.exists()));
		assertEquals("下载失败 ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		// downloads is static, so an empty map means the failed entry was dropped.
		assertEquals(0, DownloadService.downloads.size());
	}
}
