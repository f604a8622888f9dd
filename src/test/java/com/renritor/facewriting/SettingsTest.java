/*
 * Checks the settings screen reached from the home menu, starting from the stub server and a
 * signed-in QQ user. Logging out must blank the stored sign and login platform and leave the
 * sign-in screen as the only live activity. The clear buttons must report, in their toasts, the
 * megabytes that megabytes() measured on disk beforehand, and must empty the cache and poster
 * folders. The guide opened from settings must let back leave it.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.Constants;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.DecimalFormat;

/** J17: settings reached from the home menu; log out, clear image cache, clear posters, show guide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	@Before
	public void signedIn() throws Exception {
		Phone.server();
		Phone.signIn(Phone.login("qq_user"));
		// Gives logout a stored platform to clear.
		PreferenceStore.getInstance(GApplication.getInstance()).putString("user_third_part_load", "QQ");
	}

	@Test
	public void logOutFromHomeMenuClearsUserAndReturnsToSignIn() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.settingView.performClick();
		Activity settings = Phone.next();
		assertTrue(settings instanceof SettingActivity);
		Phone.picture(settings, "target/settings.png");

		settings.findViewById(R.id.setting_ay_tuichu).performClick();
		assertTrue(Phone.next() instanceof ThirdPartyLogIn);
		PreferenceStore prefs = PreferenceStore.getInstance(settings);
		// getString with a null default gives "", so logout keeps the key with an empty value
		// rather than removing it.
		assertEquals("", prefs.getString("user_sign", null));
		assertEquals("", prefs.getString("user_third_part_load", null));
		assertEquals("", GApplication.getInstance().userSign);
		assertTrue(home.isFinishing() && settings.isFinishing());
	}

	@Test
	public void clearingReportsTheFreedSizeAndEmptiesTheFoldersAndTheGuideOpensForBackToLeave() throws Exception {
		DiskCache cache = ImageLoader.getInstance().getDiskCache();
		String image = "http://api.example/facewrite/picture/1.png";
		// 700000 bytes in the disk cache become "0.6676" MB in the toast (700000 / 1048576 =
		// 0.66757).
		cache.save(image, new ByteArrayInputStream(new byte[700000]), null);
		File poster = new File(Constants.POSTER_DIR, "0cc175b9c0f1b6a831c399e269772661.png");
		poster.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(poster)) {
			out.write(new byte[300000]);
		}
		// Measured before clicking, because clearing deletes what is measured; the poster folder
		// gives 300000 / 1048576 = "0.2861".
		String cacheFreed = megabytes(cache.getDirectory()), postersFreed = megabytes(poster.getParentFile());
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

		settings.findViewById(R.id.setting_ay_clear_image).performClick();
		assertEquals("成功清理：" + cacheFreed + "MB 内存空间", ShadowToast.getTextOfLatestToast());
		assertNull(cache.get(image));
		// "0.0000" means no bytes remain in any regular file under the cache directory.
		assertEquals("0.0000", megabytes(cache.getDirectory()));

		settings.findViewById(R.id.setting_ay_clear_poster).performClick();
		assertEquals("成功清理：" + postersFreed + "MB 内存空间", ShadowToast.getTextOfLatestToast());
		assertFalse(poster.exists());

		// from Settings the guide is not the first one, so back leaves it
		settings.findViewById(R.id.setting_ay_show_guide).performClick();
		assertTrue(Phone.back((GuideActivity) Phone.next()));
	}

	/**
	 * Sums the lengths of every regular file below dir, at any depth, then formats them as
	 * megabytes with exactly four decimals, matching the toast text.
	 */
	private static String megabytes(File dir) throws Exception {
		try (var files = Files.walk(dir.toPath())) {
			return new DecimalFormat("#0.0000").format(files.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum() / 1048576.0);
		}
	}
}
