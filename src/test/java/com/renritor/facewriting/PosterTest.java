/*
 * Covers the poster screen of a full party. It downloads the poster from the stub server, shows
 * it, saves it to the album, shares it, follows the HD dialog's QQ group link, and reads the
 * poster again from the saved file. Both tests make a full party, open its detail screen, and go
 * through download(). download() needs the poster button to be visible and waits for the poster
 * layout. The assertions read the files, the log lines of the analytics and share libraries,
 * toasts and started intents. The screen is fixed at 480×800 dp, mdpi.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renritor.facewriting.dialog.HighDefinitionPosterDialog;
import com.renritor.facewriting.dialog.SharePosterDialog;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Constants;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J16: the finished party's poster is downloaded, shown, saved to the album, shared, and read again from the file (416). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PosterTest {
	@Before
	public void setUp() {
		// Starts the stub server; each test makes its own user and party.
		Phone.server();
	}

	/**
	 * Opens the poster screen from the detail screen and starts the download; it fails on a party
	 * that is not full, because the button is then hidden.
	 */
	static DownloadPosterActivity download(AvatarTemplateDetailActivity detail) {
		assertEquals(View.VISIBLE, detail.downloadPosterImage.getVisibility());
		detail.downloadPosterImage.performClick();
		DownloadPosterActivity poster = (DownloadPosterActivity) Phone.next();
		poster.downloadNowView.performClick();
		// The poster layout turns visible once the image is ready.
		assertTrue(Phone.idleUntil(() -> poster.posterLayout.getVisibility() == View.VISIBLE));
		return poster;
	}

	@Test
	public void downloadViewSaveShareAndReadAgain() throws Exception {
		String user = Phone.login("Tester");
		// Four cells with the last one seatless; passers-by at 0, 1 and 2 fill all three seats.
		String sign = Phone.createParty(user, 2, 2, "0,0,0,", 0, 1, 2);
		Phone.signIn(user);
		AvatarTemplateDetailActivity detail = Phone.detail(sign).get();
		// The address from which the stub server serves this party's poster.
		String url = "http://poster.example/facewrite/poster/" + sign + ".png";
		DownloadPosterActivity poster = download(detail);
		// The finished download is detected by the analytics event logged under the MobclickAgent
		// tag.
		assertTrue(Phone.idleUntil(() -> Phone.log("MobclickAgent").contains("event poster_download\n")));
		// The file is named by the md5 of the poster URL, so the same poster always maps to the
		// same file.
		assertEquals(Constants.POSTER_DIR + "/" + CommonUtils.md5(url) + ".png", poster.savePath);
		byte[] served = new URL(url).openStream().readAllBytes();
		assertArrayEquals(served, Files.readAllBytes(new File(poster.savePath).toPath()));
		// The progress bar's maximum equals the poster's byte length.
		assertEquals(served.length, poster.progressBar.getMax());
		Phone.picture(poster, "target/poster.png");

		poster.saveInAlbumView.performClick();
		assertTrue(Phone.idleUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));

		poster.shareToFriendView.performClick();
		SharePosterDialog share = (SharePosterDialog) ShadowDialog.getLatestDialog();
		share.findViewById(R.id.dialog_share_weixin).performClick();
		assertTrue(Phone.idleUntil(() -> Phone.log("MobclickAgent").contains("event poster_share weixin\n")));
		// The share library logs the image path it was given, and that path must be the saved
		// poster file.
		Matcher image = Pattern.compile("share to WEIXIN: .* image=(.*)\n").matcher(Phone.log("com.umeng.share"));
		assertTrue(image.find());
		assertEquals(poster.savePath, image.group(1));

		poster.highDefinitionView.performClick();
		HighDefinitionPosterDialog hd = (HighDefinitionPosterDialog) ShadowDialog.getLatestDialog();
		hd.findViewById(R.id.dialog_get_high_definition_poster_add_qq_group).performClick();
		// Without the QQ package installed, the link is refused with a toast.
		assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Registering a package named com.tencent.mobileqq makes the app see QQ as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
		hd.findViewById(R.id.dialog_get_high_definition_poster_add_qq_group).performClick();
		Intent join = shadowOf(poster).getNextStartedActivity();
		// The started intent's data is a QQ group link.
		assertTrue(join.getDataString(), join.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
		poster.closeView.performClick();
		assertTrue(poster.isFinishing());

		// A second download of the same party finds the saved file: "读取缓存" is shown and the bytes
		// are unchanged.
		DownloadPosterActivity again = download(detail);
		assertEquals("读取缓存", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(served, Files.readAllBytes(new File(again.savePath).toPath()));
	}

	/** A poster narrower than its view stands in the middle; the screen turned keeps its party. */
	@Test
	public void narrowPosterCentredAndKeptWhenTurned() throws Exception {
		String user = Phone.login("Tester");
		// One column of three seats, all taken by passers-by, gives the narrow poster.
		String sign = Phone.createParty(user, 3, 1, "0,0,0", 0, 1, 2);
		Phone.signIn(user);
		DownloadPosterActivity poster = download(Phone.detail(sign).get());
		assertTrue(Phone.idleUntil(() -> Phone.log("MobclickAgent").contains("event poster_download\n")));
		View view = poster.posterImageView;
		// Draws the image view into a bitmap of its own size.
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		int y = shown.getHeight() / 2, left = 0, right = shown.getWidth() - 1;
		// Scans the middle row from each side for the first pixel that is not transparent.
		while (shown.getPixel(left, y) == 0) {
			left++;
		}
		while (shown.getPixel(right, y) == 0) {
			right--;
		}
		// The poster must leave a margin on the left, and the two margins must match to within one
		// pixel.
		assertTrue(left + " " + right, left > 0 && Math.abs(left - (shown.getWidth() - 1 - right)) <= 1);

		// Builds a second screen from the same intent and recreates it, as turning the screen
		// would; its download must use the same file.
		DownloadPosterActivity turned = Robolectric.buildActivity(DownloadPosterActivity.class, poster.getIntent()).setup().recreate().get();
		turned.downloadNowView.performClick();
		assertEquals(poster.savePath, turned.savePath);
	}
}
