/*
 * Tests changing the nickname and the avatar from the home screen's side menu, against the stub
 * server. Before each test, a new account named "老名字" is signed in, the home screen is built, and
 * the side menu is opened. The nickname test goes through the dialog's checks and length cap, then
 * sends the update while plain http is closed. The avatar tests drive the image screen through
 * album or camera, crop, upload and confirm, recreating it along the way. They check the stored
 * URL, the server's record and the home screen's image. Pictures come from Phone.photo as
 * one-colour files, so a single pixel shows which one is displayed.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.Constants;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

/** J6 nickname and J7 avatar, from the home screen's side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
	/**
	 * Sign of the signed-in account, used to query the server.
	 */
	private String user;
	/**
	 * Kept to take the home screen through its lifecycle after the avatar changes.
	 */
	private ActivityController<MainActivity> main;
	private MainActivity home;

	@Before
	public void signedInHome() throws Exception {
		Phone.server();
		user = Phone.signIn(Phone.login("老名字"));
		PreferenceStore prefs = PreferenceStore.getInstance(GApplication.getInstance());
		// The profile stored at sign-in must carry the new account's nickname.
		assertTrue(Phone.idleUntil(() -> "老名字".equals(prefs.getString("user_nick_name", ""))));
		main = Robolectric.buildActivity(MainActivity.class).setup();
		home = main.get();
		// Opens the side menu, which holds the name and the avatar.
		home.findViewById(R.id.main_ay_show_sliding).performClick();
	}

	private String server(String field) throws Exception {
		// Reads one field of the user's profile as the server holds it.
		return Phone.call("user/info", user, "user_sign", user).getString(field);
	}

	@Test
	public void nicknameEmptyRefusedCappedSavedAndShown() throws Exception {
		assertEquals("老名字", home.usernameView.getText().toString());
		home.usernameView.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.dialog_change_user_name_et);
		assertEquals("老名字", name.getText().toString());
		// A name of only spaces counts as empty and is refused with a toast.
		name.setText("   ");
		dialog.findViewById(R.id.dialog_change_user_name_confirm).performClick();
		assertEquals(home.getString(R.string.change_nick_name), ShadowToast.getTextOfLatestToast());
		// 21 characters are typed; the field keeps 20.
		name.setText("一二三四五六七八九十一二三四五六七八九十多");
		assertEquals("一二三四五六七八九十一二三四五六七八九十", name.getText().toString());
		name.setText("新名字");
		// The old port is put back in finally, so later calls reach the server over http again.
		String httpPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // plain http closed: the update goes over https
		try {
			dialog.findViewById(R.id.dialog_change_user_name_confirm).performClick();
			// The dialog closes once the update succeeds.
			assertTrue(Phone.idleUntil(() -> !dialog.isShowing()));
		} finally {
			System.setProperty("http.proxyPort", httpPort);
		}
		assertEquals("名称修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("新名字", home.usernameView.getText().toString());
		// The server holds the new name as well.
		assertEquals("新名字", server("nick_name"));
	}

	@Test
	public void avatarFromAlbumCroppedUploadedAndShown() throws Exception {
		home.userAvatarParent.performClick();
		// Built through a controller, not Phone.next, so the screen can be recreated later.
		ActivityController<SetImageActivity> screen = Robolectric.buildActivity(SetImageActivity.class, Phone.nextIntent()).setup();
		SetImageActivity uploaded = screen.get();
		// The name input is not shown when the screen is opened from the avatar.
		assertFalse(uploaded.userNameInput.isShown());
		uploaded.findViewById(R.id.set_image_ay1_popup_nextpage).performClick();
		uploaded.findViewById(R.id.set_image_ay2_photo_album).performClick();
		Intent pick = shadowOf(uploaded).getNextStartedActivityForResult().intent;
		// The album returns a 400×300 blue picture as a file Uri.
		shadowOf(uploaded).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Phone.photo("me.png", Color.rgb(30, 90, 200))));
		// Advances the main looper's clock by 100 ms so that delayed work after the pick runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		uploaded.findViewById(R.id.set_image_ay3_save).performClick();
		// pictureId becomes non-zero once the upload has returned.
		assertTrue(Phone.idleUntil(() -> uploaded.pictureId != 0));
		SetImageActivity set = screen.recreate().get(); // turned after the upload: the confirm still names the file
		set.findViewById(R.id.set_image_ay1_confirm).performClick();
		assertTrue(Phone.idleUntil(set::isFinishing));
		assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
		String url = PreferenceStore.getInstance(home).getString("user_picture_url", "");
		// The avatar is stored as a local file URL under the cache dir, named avatar_ followed by
		// digits.
		assertTrue(url, url.matches("file://" + Constants.CACHE_DIR + "/avatar_\\d+\\.png"));
		assertTrue(new File(url.substring(7)).isFile());
		// The server's head URL names the uploaded picture id.
		assertTrue(server("head_picture_url").endsWith("/" + set.pictureId + ".png"));

		// Leaves the home screen and comes back, so that it reloads the avatar.
		main.pause().stop().restart().start().resume();
		assertTrue(Phone.idleUntil(() -> home.userAvatarView.getDrawable() instanceof BitmapDrawable));
		Bitmap shown = ((BitmapDrawable) home.userAvatarView.getDrawable()).getBitmap();
		// The centre pixel keeps the album picture's colour.
		assertEquals(Color.rgb(30, 90, 200), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		Phone.picture(home, "target/avatar.png");
	}

	@Test
	public void avatarFromCameraAndRefusals() throws Exception {
		home.userAvatarParent.performClick();
		ActivityController<SetImageActivity> screen = Robolectric.buildActivity(SetImageActivity.class, Phone.nextIntent()).setup();
		SetImageActivity set = screen.get();
		// Confirming before any upload is refused.
		set.findViewById(R.id.set_image_ay1_confirm).performClick();
		assertEquals("您还没有上传图片", ShadowToast.getTextOfLatestToast());
		set.findViewById(R.id.set_image_ay1_popup_nextpage).performClick();
		set.findViewById(R.id.set_image_ay2_photo_album).performClick();
		// A cancelled album pick shows the failure toast.
		shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("头像获取失败", ShadowToast.getTextOfLatestToast());

		set.findViewById(R.id.set_image_ay2_camera).performClick();
		Intent cancelled = shadowOf(set).getNextStartedActivityForResult().intent;
		shadowOf(set).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
		assertEquals("头像获取失败", ShadowToast.getTextOfLatestToast());
		// A cancelled camera shot deletes the output Uri that the camera was given.
		assertTrue(shadowOf(set.getContentResolver()).getDeletedUris().contains(cancelled.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));

		set.findViewById(R.id.set_image_ay2_camera).performClick();
		Intent camera = shadowOf(set).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		set = screen.recreate().get(); // turned while the camera app is open: its picture is still found
		File taken = new File(Phone.photo("taken.png", Color.rgb(200, 60, 60)).getPath());
		// Makes the camera's output Uri read back the red picture, as if the camera had written it
		// there.
		shadowOf(set.getContentResolver()).registerInputStreamSupplier(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), () -> {
			try {
				return new FileInputStream(taken);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// The camera returns no data, so the picture is read from its output Uri.
		shadowOf(set).receiveResult(camera, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(set.cropView.isShown());
		// The crop view holds the red picture.
		assertEquals(Color.rgb(200, 60, 60), set.cropView.getCropImage().getPixel(10, 10));

		// another source cancelled after the camera: no old picture comes back
		set.findViewById(R.id.set_image_ay3_cancel).performClick();
		set.findViewById(R.id.set_image_ay2_photo_album).performClick();
		shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("头像获取失败", ShadowToast.getTextOfLatestToast());
		assertFalse(set.cropView.isShown());
	}
}
