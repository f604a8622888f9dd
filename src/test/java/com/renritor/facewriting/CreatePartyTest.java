/*
 * Robolectric tests for creating a party. They pick a server template and background through the
 * list screens, upload an own background picture through crop and preview, and check that refused
 * picks, uploads and creates let the user try again. logIn runs before each test: it sets up the
 * server through Phone and signs in a user whose sign is kept in user, so the created party's
 * creator can be checked. Results are checked on screen (texts, thumbnails, surface frames) and on
 * the server through Phone.partyInfo, and screenshots are saved under target.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renritor.facewriting.model.BackgroundBean;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

/** J12 create a party from a server template and background; J12b with an own background picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class CreatePartyTest {
	private String user;

	@Before
	public void logIn() throws Exception {
		Phone.server();
		user = Phone.signIn(Phone.login("Creator"));
	}

	/** Whether the frame shows the background (neither white nor undrawn) in the empty cell at x on the top row. */
	private static boolean drawnOver(Bitmap frame, int x) {
		// Row 5 lies in the top row of cells. White means the cell is still blank, and an alpha
		// below 255 means nothing was drawn there yet.
		int c = frame.getPixel(x, 5);
		return c != Color.WHITE && Color.alpha(c) == 255;
	}

	private static boolean thumbnailsShown(GridView grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			// A grid item counts as loaded when its thumbnail ImageView has a drawable; only the
			// grid's current child views are checked.
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.item_choose_bg_img)).getDrawable() == null) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void createFromServerTemplateAndBackground() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ay_create_facebook).performClick();
		ChooseTemplateActivity templates = (ChooseTemplateActivity) Phone.next();
		GridView grid = templates.gridView.getRefreshableView();
		// The server's template list fills the grid with 4 items.
		assertTrue(Phone.idleUntil(() -> grid.getCount() == 4));
		assertTrue(Phone.texts(templates), Phone.texts(templates).contains("菱形"));
		// Pulling up by 300 px asks for another page, and with none left the no-more-data toast
		// appears.
		Phone.pull(templates.gridView, -300);
		assertTrue(Phone.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
		// The toast count is reset so the reload below can be shown to raise no toast.
		ShadowToast.reset();
		// The check is by identity: a reload puts a new object at index 0 even if the data is the
		// same.
		Object first = templates.templates.get(0);
		Phone.pull(templates.gridView, 300);
		assertTrue(Phone.idleUntil(() -> templates.templates.get(0) != first)); // reloaded, with no error shown
		assertEquals(View.GONE, templates.emptyView.findViewById(R.id.empty_view_textview).getVisibility());
		assertEquals(4, grid.getCount());
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(Phone.idleUntil(() -> thumbnailsShown(grid)));
		Phone.picture(templates, "target/create-templates.png");

		// Item 1 is the template checked next on the preview: 7×7 with room for 25, by author OM.
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		PreviewTemplateActivity preview = (PreviewTemplateActivity) Phone.next();
		String texts = Phone.texts(preview);
		for (String shown : new String[] {"空间大小：7×7", "可容纳人数：25", "作者：OM", "2015-05-29"}) {
			assertTrue(texts, texts.contains(shown));
		}
		Phone.picture(preview, "target/create-preview-template.png");
		preview.findViewById(R.id.preview_template_ay_generate).performClick();
		ChooseBGActivity backgrounds = (ChooseBGActivity) Phone.next();
		GridView bgGrid = backgrounds.gridView.getRefreshableView();
		assertTrue(Phone.idleUntil(() -> bgGrid.getCount() == 3));
		assertTrue(Phone.idleUntil(() -> thumbnailsShown(bgGrid)));
		Phone.picture(backgrounds, "target/create-backgrounds.png");
		// The background at index 1 is picked, and its bg_url must end up in the created party.
		bgGrid.performItemClick(bgGrid.getChildAt(1), 1, 0);

		PreviewBackgroundActivity bg = (PreviewBackgroundActivity) Phone.next();
		Supplier<Bitmap> frame = Phone.surface(bg.surfaceView);
		// The surface frame is polled until the top-left empty cell shows the background.
		assertTrue(Phone.idleUntil(() -> drawnOver(frame.get(), 5)));
		Phone.save(frame.get(), "target/create-preview-background.png");
		bg.generateView.performClick();
		// The second click comes while the first create is still running and must get the
		// be-patient toast, so only one party is created.
		bg.generateView.performClick();
		assertEquals("不要心急哦，正在筹备聚会中...请稍后", ShadowToast.getTextOfLatestToast());

		Activity detail = Phone.next();
		assertEquals(AvatarTemplateDetailActivity.class, detail.getClass());
		JSONObject party = Phone.partyInfo(detail.getIntent().getStringExtra("facewriteSign"));
		assertEquals(user, party.getString("create_user_sign"));
		assertEquals(7, party.getIntValue("row_num"));
		assertEquals(25, party.getIntValue("total_hole_num"));
		// The party's row count, seat total and background all come from the template and
		// background picked on the screens.
		assertEquals(backgrounds.backgrounds.get(1).getBg_url(), party.getString("bg_url"));
	}

	@Test
	public void createWithOwnBackground() throws Exception {
		// A 2-row, 3-column template is parsed locally, so this test skips the server's template
		// list.
		TemplateInfoBean template = JSON.parseObject("{row_num:2,column_num:3,template_str:'0,,0,0,0,'}", TemplateInfoBean.class);
		ChooseBGActivity choose = Phone.open(new Intent(RuntimeEnvironment.getApplication(), ChooseBGActivity.class).putExtra("avatarShapeTemplateBean", template));
		choose.findViewById(R.id.choose_bg_ay_upload_bg).performClick();
		// The upload screen is built from the intent the choose screen started.
		ActivityController<UploadBGActivity> screen = Robolectric.buildActivity(UploadBGActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		screen.get().findViewById(R.id.upload_bg_ay1_album).performClick();
		// the system may drop the screen while the album is up: it comes back from its saved state
		UploadBGActivity upload = screen.recreate().get();
		Intent pick = shadowOf(upload).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
		// The 600x400 photo is 0xff3366cc with its left half painted 0xffcc3333, so the upload can
		// be checked for keeping left and right in place.
		photo.eraseColor(0xff3366cc);
		Canvas half = new Canvas(photo);
		half.clipRect(0, 0, 300, 400);
		half.drawColor(0xffcc3333);
		File album = new File(upload.getCacheDir(), "album.png");
		Phone.save(photo, album.getPath());
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
		// The crop view is ready once it has been laid out with a non-zero width.
		assertTrue(Phone.idleUntil(() -> upload.cropImageView.getWidth() > 0));
		Phone.picture(upload, "target/create-crop.png");
		upload.findViewById(R.id.upload_bg_ay2_save).performClick();

		PreviewBackgroundActivity preview = (PreviewBackgroundActivity) Phone.next();
		Supplier<Bitmap> frame = Phone.surface(preview.surfaceView);
		// The horizontal middle of the top row is checked here, since this template's cells differ
		// from the server template's.
		assertTrue(Phone.idleUntil(() -> drawnOver(frame.get(), preview.surfaceView.getWidth() / 2)));
		Phone.save(frame.get(), "target/create-own-background.png");
		preview.generateView.performClick();
		ProgressBar bar = (ProgressBar) preview.waitDialog.findViewById(R.id.dialog_upload_bg_progressbar);
		assertTrue(preview.waitDialog.isShowing());
		Activity detail = Phone.next();
		// By the time the detail screen starts, the progress bar is full: its progress equals a
		// non-zero max.
		assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());
		JSONObject party = Phone.partyInfo(detail.getIntent().getStringExtra("facewriteSign"));
		// The server reports 4 seats for this template.
		assertEquals(4, party.getIntValue("total_hole_num"));
		Bitmap uploaded = BitmapFactory.decodeStream(new URL(party.getString("bg_url")).openStream());
		String file = ((BackgroundBean) preview.getIntent().getSerializableExtra("backgroundBean")).getBg_thumb_url();
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file.substring(7)));
		assertEquals(saved.getWidth(), uploaded.getWidth());
		assertEquals(saved.getHeight(), uploaded.getHeight());
		// The uploaded picture has the saved crop's size, and its left and right colors are where
		// the photo had them, so it is neither mirrored nor resized.
		assertEquals(0xffcc3333, uploaded.getPixel(5, 5));
		assertEquals(0xff3366cc, uploaded.getPixel(uploaded.getWidth() - 5, 5));
	}

	/** A cancelled pick, a refused upload and a refused create each say so and leave generate working for another try. */
	@Test
	public void refusalsLeaveTheUserToTryAgain() throws Exception {
		UploadBGActivity upload = Robolectric.buildActivity(UploadBGActivity.class).setup().get();
		upload.findViewById(R.id.upload_bg_ay1_album).performClick();
		// A cancelled pick with no data shows the failure toast and leaves the choose layout
		// visible for another try.
		shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, upload.chooseLayout.getVisibility());

		File text = new File(upload.getCacheDir(), "note.png");
		// A .png file holding text, so decoding it as a picture fails.
		Files.write(text.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
		TemplateInfoBean template = JSON.parseObject("{row_num:1,column_num:2,template_str:'0,'}", TemplateInfoBean.class);
		// There are two backgrounds: a local file that is not a picture, and a server picture sign
		// the server does not have. Each is paired with the toast it must cause.
		String[][] cases = {{"{bg_url:'',bg_thumb_url:'file://" + text + "'}", "上传的不是图片"}, {"{bg_url:'x',bg_picture_sign:'0',bg_thumb_url:''}", "图片不存在: 0"}};
		for (String[] bg : cases) {
			PreviewBackgroundActivity preview = Phone.open(new Intent(RuntimeEnvironment.getApplication(), PreviewBackgroundActivity.class)
					.putExtra("avatarShapeTemplateBean", template).putExtra("backgroundBean", JSON.parseObject(bg[0], BackgroundBean.class)));
			Phone.surface(preview.surfaceView);
			// The second attempt shows that submitting was cleared and generate runs again after a
			// refusal.
			for (int attempt = 0; attempt < 2; attempt++) {
				preview.generateView.performClick();
				assertTrue(Phone.idleUntil(() -> !preview.submitting));
				assertEquals(bg[1], ShadowToast.getTextOfLatestToast());
				// Resetting means each attempt has to show its own toast.
				ShadowToast.reset();
			}
			// The wait dialog is either never created or closed again after the refusals.
			assertTrue(preview.waitDialog == null || !preview.waitDialog.isShowing());
		}
	}
}
