package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renritor.facewriting.base.BaseSurfaceView;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeMap;

/** J11: the check-in page reached from the party detail's grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckInTest {
	private static int uid;

	@Before
	public void setUp() {
		Phone.server();
	}

	/** POSTs a call to the server replacement as `user`, signed as CommonUtils.signParams does; returns the reply. */
	static JSONObject api(String path, String user, String... pairs) throws Exception {
		TreeMap<String, String> p = new TreeMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			p.put(pairs[i], pairs[i + 1]);
		}
		p.put("timestamp", String.valueOf(System.currentTimeMillis()));
		p.put("usersign", user);
		p.put("sign", CommonUtils.signParams(p));
		StringBuilder form = new StringBuilder();
		for (String key : p.keySet()) {
			form.append(form.length() == 0 ? "" : "&").append(key).append('=').append(URLEncoder.encode(p.get(key), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/facewrite/" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** A new account (user/login); returns its user_sign. */
	static String login(String nick) throws Exception {
		return api("user/login", "", "platform", "qq", "uid", "seats" + ++uid, "nick_name", nick, "head_picture_url", "")
				.getJSONObject("data").getString("user_sign");
	}

	/** Stores the user's sign and starts the application again, as a launch after sign-in does. */
	static void actAs(String user) {
		PreferenceStore.getInstance(GApplication.getInstance()).putString("user_sign", user);
		GApplication.getInstance().onCreate();
	}

	/** A party over picture 5, the server's first catalogue background; cells as in template_str. */
	static String createParty(String creator, int rows, int columns, String cells) throws Exception {
		return api("facewrite/create", creator, "bg_picture_sign", "5", "row_num", "" + rows, "column_num", "" + columns,
				"template_str", cells).getJSONObject("data").getString("facewrite_sign");
	}

	static JSONObject positions(String user, String party) throws Exception {
		return api("facewrite/getpositioninfo", user, "facewrite_sign", party).getJSONObject("data");
	}

	/** Draws one frame of the seat surface as the system's surface would, into a bitmap it returns. */
	static Bitmap frame(BaseSurfaceView view) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Field holder = BaseSurfaceView.class.getDeclaredField("holder");
		holder.setAccessible(true);
		holder.set(view, Proxy.newProxyInstance(CheckInTest.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> "lockCanvas".equals(method.getName()) ? canvas : null));
		view.drawFrame();
		return bitmap;
	}

	/** A finger down and up on the seat's centre. */
	static void tap(EditTemplateAvatarActivity page, int row, int column) throws Exception {
		frame(page.seatView);
		float w = page.seatView.getSeatWidth();
		float x = page.seatView.offsetX + (column + 0.5f) * w, y = page.seatView.offsetY + (row + 0.5f) * w;
		long t = SystemClock.uptimeMillis();
		page.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		page.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
	}

	static List<View> windows(Activity activity) {
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** The shown view with this id in the topmost popup window that holds one. */
	static View popup(Activity activity, int id) {
		List<View> windows = windows(activity);
		for (int i = windows.size() - 1; i >= 0; i--) {
			View view = windows.get(i).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		throw new AssertionError("no popup holds " + id);
	}

	static void clickPopup(Activity activity, int id) {
		assertTrue(popup(activity, id).performClick());
	}

	/** The screen with the seat surface drawn in (a SurfaceView's pixels are not in the window's drawing). */
	static void shot(EditTemplateAvatarActivity page, String path) throws Exception {
		Phone.picture(page, path); // lays the screen out at 480x800
		frame(page.seatView);
		settle();
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		page.getWindow().getDecorView().draw(canvas);
		int[] at = new int[2];
		page.seatView.getLocationInWindow(at);
		canvas.drawBitmap(frame(page.seatView), at[0], at[1], null);
		try (FileOutputStream out = new FileOutputStream(path)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Runs the main looper for a second and a half (pictures loading). */
	static void settle() {
		long end = System.currentTimeMillis() + 1500;
		Phone.idleUntil(() -> System.currentTimeMillis() > end);
	}

	/** A real picture file for the album to hand back. */
	static Uri photo(String name, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(GApplication.getInstance().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** The texts shown in the app's windows, popups included. */
	static String popups(Activity activity) {
		StringBuilder out = new StringBuilder();
		for (View window : windows(activity)) {
			collect(window, out);
		}
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown()) {
			out.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	@Test
	public void guestPinchesAndChecksInOnceFromPartyDetail() throws Exception {
		String creator = login("发起人"), guest = login("小明");
		String party = createParty(creator, 3, 3, "0,0,0,0,0,0,0,0,0");
		api("facewrite/addhole", creator, "facewrite_sign", party, "position_id", "0", "picture_sign", "0", "type", "3");
		actAs(guest);
		ActivityController<AvatarTemplateDetailActivity> detail = Robolectric.buildActivity(AvatarTemplateDetailActivity.class,
				new Intent(GApplication.getInstance(), AvatarTemplateDetailActivity.class).putExtra("facewriteSign", party)).setup();
		assertTrue(Phone.idleUntil(() -> Phone.texts(detail.get()).contains("还差: 8")));
		detail.get().findViewById(R.id.avatar_template_detail_ay_sf_parent).performClick();
		EditTemplateAvatarActivity page = (EditTemplateAvatarActivity) Phone.next();
		assertTrue(Phone.idleUntil(() -> page.faceBook != null));

		// two fingers spread from 180 to 240 px apart (the scale begins), then to 320: the grid zooms by 4/3
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		fingers[1].id = 1;
		float[][] xs = {{70, 250}, {70, 250}, {40, 280}, {0, 320}, {0, 320}};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
			at[0].x = xs[i][0];
			at[1].x = xs[i][1];
			at[0].y = at[1].y = 200;
			page.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], i == 0 ? 1 : 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		page.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 200, 0));
		assertTrue("scale " + page.seatView.scale, Math.abs(page.seatView.scale - 4 / 3f) < 0.01f);

		// someone else's seat: name shown, nothing to delete
		tap(page, 0, 0);
		String held = page.faceBook.getHole_list().get(0).getUser_name();
		assertTrue(popups(page), popups(page).contains(held + "\n取消"));
		clickPopup(page, R.id.popupwindow_eidt_delete_btn);
		tap(page, 1, 1);
		assertTrue(popups(page).contains("就选择这个位置，把脸刷上？"));
		clickPopup(page, R.id.popup_confirm);
		assertTrue(Phone.idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
		JSONObject seats = positions(guest, party);
		assertEquals(1, seats.getIntValue("is_self_addhole"));
		assertEquals("小明", seats.getJSONArray("hole_list").getJSONObject(1).getString("user_name"));
		shot(page, "target/checkin.png");

		page.findViewById(R.id.edit_template_avatar_ay_back).performClick();
		assertTrue(page.isFinishing());
		detail.pause().stop().restart().start().resume();
		assertTrue(Phone.idleUntil(() -> Phone.texts(detail.get()).contains("还差: 7")));

		// once per user: a second open seat is refused before the server is asked; the own seat may be deleted
		detail.get().findViewById(R.id.avatar_template_detail_ay_sf_parent).performClick();
		EditTemplateAvatarActivity again = (EditTemplateAvatarActivity) Phone.next();
		assertTrue(Phone.idleUntil(() -> again.faceBook != null));
		tap(again, 2, 2);
		clickPopup(again, R.id.popup_confirm);
		assertEquals(again.getString(R.string.already_add_hole), ShadowToast.getTextOfLatestToast());
		tap(again, 1, 1);
		assertTrue(popups(again).contains("小明\n删除"));
		assertEquals(2, positions(guest, party).getJSONArray("hole_list").size());
	}

	@Test
	public void creatorSeatsPhotoWithNameAndPasserByDeletesUntilComplete() throws Exception {
		String creator = login("团长");
		String party = createParty(creator, 2, 2, "0,0,0,");
		actAs(creator);
		EditTemplateAvatarActivity page = Phone.open(new Intent(GApplication.getInstance(), EditTemplateAvatarActivity.class).putExtra("templateId", party));
		assertTrue(Phone.idleUntil(() -> page.faceBook != null));

		// photo with a name: album pick, crop, upload, name required
		tap(page, 0, 0);
		clickPopup(page, R.id.eidt_plate_popup_upload);
		SetImageActivity set = (SetImageActivity) Phone.next();
		Intent forResult = shadowOf(page).getNextStartedActivityForResult().intent;
		set.userNameInput.setText("  ");
		set.findViewById(R.id.set_image_ay1_confirm).performClick();
		assertEquals("很抱歉，姓名不能为空", ShadowToast.getTextOfLatestToast());
		set.userNameInput.setText("王小花");
		set.findViewById(R.id.set_image_ay1_confirm).performClick();
		assertEquals("您还没有上传图片", ShadowToast.getTextOfLatestToast());
		set.findViewById(R.id.set_image_ay1_popup_nextpage).performClick();
		set.findViewById(R.id.set_image_ay2_photo_album).performClick();
		Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("guest.png", Color.rgb(40, 160, 90))));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(set.cropView.isShown());
		set.findViewById(R.id.set_image_ay3_save).performClick();
		assertTrue(Phone.idleUntil(() -> set.pictureId != 0));
		assertTrue(set.showImage.isShown());
		set.findViewById(R.id.set_image_ay1_confirm).performClick();
		assertTrue(Phone.idleUntil(set::isFinishing));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		shadowOf(page).receiveResult(forResult, Activity.RESULT_CANCELED, null);
		assertTrue(Phone.idleUntil(() -> page.faceBook.getHole_list().size() == 1));
		assertEquals("王小花", positions(creator, party).getJSONArray("hole_list").getJSONObject(0).getString("user_name"));

		// a random passer-by
		tap(page, 0, 1);
		clickPopup(page, R.id.eidt_plate_popup_random);
		assertTrue(popups(page).contains("到街上随便拉个路人充数？"));
		clickPopup(page, R.id.popup_confirm);
		assertTrue(Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("成功拉来一个叫")));
		shot(page, "target/checkin-creator.png");

		// the creator deletes the photo seat
		tap(page, 0, 0);
		assertTrue(popups(page).contains("王小花\n删除"));
		ImageView face = (ImageView) popup(page, R.id.popupwindow_user_avatar);
		assertTrue(Phone.idleUntil(() -> face.getDrawable() instanceof BitmapDrawable));
		assertEquals(Color.rgb(40, 160, 90), ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(50, 50));
		clickPopup(page, R.id.popupwindow_eidt_delete_btn);
		assertTrue(popups(page).contains("确定要删除该头像吗？"));
		clickPopup(page, R.id.popup_confirm);
		assertTrue(Phone.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, positions(creator, party).getJSONArray("hole_list").size());

		// complete: deleting is refused
		for (String at : new String[] {"0", "2"}) {
			api("facewrite/addhole", creator, "facewrite_sign", party, "position_id", at, "picture_sign", "0", "type", "3");
		}
		EditTemplateAvatarActivity full = Phone.open(new Intent(GApplication.getInstance(), EditTemplateAvatarActivity.class).putExtra("templateId", party));
		assertTrue(Phone.idleUntil(() -> full.faceBook != null));
		tap(full, 1, 0);
		clickPopup(full, R.id.popupwindow_eidt_delete_btn);
		clickPopup(full, R.id.popup_confirm);
		assertEquals(full.getString(R.string.already_finish_part), ShadowToast.getTextOfLatestToast());
		assertEquals(3, positions(creator, party).getJSONArray("hole_list").size());
	}
}
