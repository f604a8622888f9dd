/*
 * Robolectric tests that drive the check-in screen end to end against the server set up by
 * Phone.server. They cover pinching the seat grid, tapping seats, the popups and toasts that
 * follow, and the seats the server stores as read back by positions. The static helpers find views
 * in popup windows through the shadow window manager and gather all shown texts. They also paint
 * the SurfaceView's frame into screenshots, and swap the seat view's holder to count pictures
 * drawn after a frame is posted. setUp runs before each test because every test logs in and
 * creates parties through that server.
 */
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
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.facewriting.base.BaseSurfaceView;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** J11: the check-in page reached from the party detail's grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckInTest {
	@Before
	public void setUp() {
		Phone.server();
	}

	static JSONObject positions(String user, String party) throws Exception {
		// Asks the server directly as that user, so the assertions check the stored seats
		// independently of what the screen shows.
		return Phone.call("facewrite/getpositioninfo", user, "facewrite_sign", party);
	}

	static List<View> windows(Activity activity) {
		// Lists every window the app has added, popups included; popup treats the last entries as
		// the topmost.
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** The shown view with this id in the topmost popup window that holds one. */
	static View popup(Activity activity, int id) {
		List<View> windows = windows(activity);
		// Searching from the end means a newer popup wins over an older one with the same id, and
		// isShown skips views that are dismissed or hidden.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View view = windows.get(i).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		throw new AssertionError("no popup holds " + id);
	}

	static void clickPopup(Activity activity, int id) {
		// performClick returns false when no click listener is set, so this also asserts that the
		// button is wired.
		assertTrue(popup(activity, id).performClick());
	}

	/** The screen with the seat surface drawn in (a SurfaceView's pixels are not in the window's drawing). */
	static void shot(EditTemplateAvatarActivity page, String path) throws Exception {
		Phone.picture(page, path); // lays the screen out at 480x800
		Phone.surface(page.seatView);
		Phone.runFor(1500); // pictures loading
		// The 480x800 size matches the size Phone.picture lays the screen out at.
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		// The decor view draws the window without the SurfaceView's pixels, so the surface frame
		// is drawn on top at the seat view's location in the window.
		page.getWindow().getDecorView().draw(canvas);
		int[] at = new int[2];
		page.seatView.getLocationInWindow(at);
		canvas.drawBitmap(Phone.surface(page.seatView).get(), at[0], at[1], null);
		Phone.save(screen, path);
	}

	/** Draws a frame of the seat surface on a canvas that counts the pictures drawn on it after it was posted. */
	static AtomicInteger lateDraws(BaseSurfaceView view) {
		// posted turns true on unlockCanvasAndPost and never turns back. Every drawBitmap after
		// that counts as late: a picture drawn onto a frame that was already handed off.
		AtomicInteger late = new AtomicInteger();
		AtomicBoolean posted = new AtomicBoolean();
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
				// Only these two drawBitmap overloads, with a source and a destination rectangle,
				// are counted.
				late.addAndGet(posted.get() ? 1 : 0);
				super.drawBitmap(bitmap, src, dst, paint);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				late.addAndGet(posted.get() ? 1 : 0);
				super.drawBitmap(bitmap, src, dst, paint);
			}
		};
		// The private holder field is replaced by a proxy. lockCanvas returns the counting canvas,
		// and every other SurfaceHolder call returns null, with unlockCanvasAndPost recorded in
		// posted.
		ReflectionHelpers.setField(BaseSurfaceView.class, view, "holder", Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						return canvas;
					}
					posted.set(posted.get() || method.getName().equals("unlockCanvasAndPost"));
					return null;
				}));
		// The holder stays replaced after this returns, so any later drawing through lockCanvas
		// also lands on this canvas and, once posted, counts as late.
		view.drawFrame();
		return late;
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
		// Texts are gathered depth-first in view-tree order, each followed by a newline, so a test
		// can match a name followed by the next button's text.
		if (view instanceof TextView && view.isShown()) {
			out.append(((TextView) view).getText()).append('\n');
		}
		// The condition checks for ViewGroup on every pass, so leaf views run zero iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	@Test
	public void guestPinchesAndChecksInOnceFromPartyDetail() throws Exception {
		String creator = Phone.login("发起人"), guest = Phone.login("小明");
		String party = Phone.createParty(creator, 3, 3, "0,0,0,0,0,0,0,0,0", 0);
		Phone.signIn(guest);
		ActivityController<AvatarTemplateDetailActivity> detail = Phone.detail(party);
		// The detail screen shows 8 seats still missing before the guest checks in, and 7
		// afterwards.
		assertTrue(Phone.idleUntil(() -> Phone.texts(detail.get()).contains("还差: 8")));
		detail.get().findViewById(R.id.avatar_template_detail_ay_sf_parent).performClick();
		EditTemplateAvatarActivity page = (EditTemplateAvatarActivity) Phone.next();
		// faceBook stays null until the party's seats have loaded, and every later step reads it.
		assertTrue(Phone.idleUntil(() -> page.faceBook != null));

		// two fingers spread from 180 to 240 px apart (the scale begins), then to 320: the grid zooms by 4/3
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		fingers[1].id = 1;
		// Each row gives the two fingers' x for one event, all at y 200: first finger down at 70,
		// second down at 250 (180 apart), moves to 240 and then 320 apart, and the second finger
		// lifts.
		float[][] xs = {{70, 250}, {70, 250}, {40, 280}, {0, 320}, {0, 320}};
		// The pointer index 1 is shifted into the action so the pointer down and pointer up refer
		// to the second finger.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
			at[0].x = xs[i][0];
			at[1].x = xs[i][1];
			at[0].y = at[1].y = 200;
			// Events are 50 ms apart; only the first carries one pointer. Measured from the 240 px
			// spread, the spread to 320 gives 320 / 240 = 1.333, the scale asserted below within
			// 0.01.
			page.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], i == 0 ? 1 : 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		// The last finger lifts 200 ms after the start, which ends the gesture.
		page.seatView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 200, 0));
		assertTrue("scale " + page.seatView.scale, Math.abs(page.seatView.scale - 4 / 3f) < 0.01f);

		// someone else's seat: name shown, nothing to delete
		Phone.tapSeat(page.seatView, 0, 0);
		// Entry 0 of hole_list is the seat already held at (0, 0), and its popup must show that
		// user's name followed by the cancel text.
		String held = page.faceBook.getHole_list().get(0).getUser_name();
		assertTrue(popups(page), popups(page).contains(held + "\n取消"));
		// Clicking delete on someone else's seat removes nothing: the server still lists only two
		// seats at the end.
		clickPopup(page, R.id.popupwindow_eidt_delete_btn);
		Phone.tapSeat(page.seatView, 1, 1);
		assertTrue(popups(page).contains("就选择这个位置，把脸刷上？"));
		clickPopup(page, R.id.popup_confirm);
		assertTrue(Phone.idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
		JSONObject seats = positions(guest, party);
		// is_self_addhole 1 marks that this user now has a seat. The guest's entry comes second in
		// hole_list, after the one held before.
		assertEquals(1, seats.getIntValue("is_self_addhole"));
		assertEquals("小明", seats.getJSONArray("hole_list").getJSONObject(1).getString("user_name"));
		shot(page, "target/checkin.png");

		page.findViewById(R.id.edit_template_avatar_ay_back).performClick();
		assertTrue(page.isFinishing());
		// Taking the detail screen through stop and restart makes it show the new count, down from
		// 8 to 7.
		detail.pause().stop().restart().start().resume();
		assertTrue(Phone.idleUntil(() -> Phone.texts(detail.get()).contains("还差: 7")));

		// once per user: a second open seat is refused before the server is asked; the own seat may be deleted
		detail.get().findViewById(R.id.avatar_template_detail_ay_sf_parent).performClick();
		EditTemplateAvatarActivity again = (EditTemplateAvatarActivity) Phone.next();
		assertTrue(Phone.idleUntil(() -> again.faceBook != null));
		Phone.tapSeat(again.seatView, 2, 2);
		clickPopup(again, R.id.popup_confirm);
		// This is asserted without idleUntil, so the refusal toast must already be showing when
		// the confirm click returns.
		assertEquals(again.getString(R.string.already_add_hole), ShadowToast.getTextOfLatestToast());
		Phone.tapSeat(again.seatView, 1, 1);
		// The user's own seat shows the name followed by the delete text, not the cancel text.
		assertTrue(popups(again).contains("小明\n删除"));
		// The seat count is still two, so neither the second seat nor the earlier popups changed
		// the server.
		assertEquals(2, positions(guest, party).getJSONArray("hole_list").size());
	}

	@Test
	public void creatorSeatsPhotoWithNameAndPasserByDeletesUntilComplete() throws Exception {
		String creator = Phone.login("团长");
		String party = Phone.createParty(creator, 2, 2, "0,0,0,");
		Phone.signIn(creator);
		// The seat page is opened directly with the party sign as templateId, without going
		// through the detail screen.
		EditTemplateAvatarActivity page = Phone.open(new Intent(GApplication.getInstance(), EditTemplateAvatarActivity.class).putExtra("templateId", party));
		assertTrue(Phone.idleUntil(() -> page.faceBook != null));

		// photo with a name: album pick, crop, upload, name required
		Phone.tapSeat(page.seatView, 0, 0);
		clickPopup(page, R.id.eidt_plate_popup_upload);
		SetImageActivity set = (SetImageActivity) Phone.next();
		// The intent started for a result is kept so that its result can be delivered to the seat
		// page later.
		Intent forResult = shadowOf(page).getNextStartedActivityForResult().intent;
		// A name of spaces is refused before the missing picture is checked, so the name is
		// trimmed and checked first.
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
		// A photo made from this color comes back as the album pick; the same color is read from
		// the seat popup's avatar at the end.
		shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Phone.photo("guest.png", Color.rgb(40, 160, 90))));
		// 100 ms of main-looper time lets the picked photo reach the crop view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(set.cropView.isShown());
		set.findViewById(R.id.set_image_ay3_save).performClick();
		// pictureId stays 0 until the cropped picture has been uploaded.
		assertTrue(Phone.idleUntil(() -> set.pictureId != 0));
		assertTrue(set.showImage.isShown());
		set.findViewById(R.id.set_image_ay1_confirm).performClick();
		assertTrue(Phone.idleUntil(set::isFinishing));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		// The seat page gets its result only now, and only after that does it show the one new
		// seat.
		shadowOf(page).receiveResult(forResult, Activity.RESULT_CANCELED, null);
		assertTrue(Phone.idleUntil(() -> page.faceBook.getHole_list().size() == 1));
		assertEquals("王小花", positions(creator, party).getJSONArray("hole_list").getJSONObject(0).getString("user_name"));

		// a random passer-by
		Phone.tapSeat(page.seatView, 0, 1);
		clickPopup(page, R.id.eidt_plate_popup_random);
		assertTrue(popups(page).contains("到街上随便拉个路人充数？"));
		clickPopup(page, R.id.popup_confirm);
		// The toast starts with text saying a passer-by was brought in, followed by that person's
		// name.
		assertTrue(Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("成功拉来一个叫")));
		AtomicInteger late = lateDraws(page.seatView); // the passer-by's picture arrives after this frame is posted
		Phone.runFor(1500);
		// Zero means nothing was drawn onto the frame after it was posted, during the 1.5 s in
		// which the passer-by's picture loads.
		assertEquals(0, late.get());
		shot(page, "target/checkin-creator.png");

		// the creator deletes the photo seat
		Phone.tapSeat(page.seatView, 0, 0);
		assertTrue(popups(page).contains("王小花\n删除"));
		ImageView face = (ImageView) popup(page, R.id.popupwindow_user_avatar);
		// The avatar loads later; pixel (50, 50) having the picked color shows the popup holds
		// this seat's own photo.
		assertTrue(Phone.idleUntil(() -> face.getDrawable() instanceof BitmapDrawable));
		assertEquals(Color.rgb(40, 160, 90), ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(50, 50));
		clickPopup(page, R.id.popupwindow_eidt_delete_btn);
		assertTrue(popups(page).contains("确定要删除该头像吗？"));
		clickPopup(page, R.id.popup_confirm);
		assertTrue(Phone.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, positions(creator, party).getJSONArray("hole_list").size());

		// complete: deleting is refused
		Phone.addHole(creator, party, 0, 3);
		Phone.addHole(creator, party, 2, 3);
		// A new page is opened so that it loads the filled seat list.
		EditTemplateAvatarActivity full = Phone.open(new Intent(GApplication.getInstance(), EditTemplateAvatarActivity.class).putExtra("templateId", party));
		assertTrue(Phone.idleUntil(() -> full.faceBook != null));
		Phone.tapSeat(full.seatView, 1, 0);
		clickPopup(full, R.id.popupwindow_eidt_delete_btn);
		clickPopup(full, R.id.popup_confirm);
		assertEquals(full.getString(R.string.already_finish_part), ShadowToast.getTextOfLatestToast());
		// The refusal leaves all three seats on the server.
		assertEquals(3, positions(creator, party).getJSONArray("hole_list").size());
	}
}
