package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renritor.facewriting.base.BaseSurfaceView;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.db.TemplateDao;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.view.JustShowTemplateSurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import example.server.StubServer;

/** Runs the app under Robolectric as a phone would (server replacement, main looper, screens, touches, pictures), and the set-up the tests share. */
final class Phone {
	private Phone() {
	}

	/** Starts the server replacement once and points this JVM's http and https at it. */
	static void server() {
		try {
			StubServer.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper, letting background threads work, until the condition holds (10 s at most). */
	static boolean idleUntil(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	/** Runs the main looper, letting background threads work, for this many milliseconds of real time. */
	static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		idleUntil(() -> System.currentTimeMillis() > end);
	}

	/** Waits for the next activity the app starts; returns its intent. */
	static Intent nextIntent() {
		Intent[] started = new Intent[1];
		if (!idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
			throw new AssertionError("no screen was started");
		}
		return started[0];
	}

	/** Waits for the next activity the app starts and brings it up as the system would. */
	static Activity next() {
		return open(nextIntent());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Presses the back key on the screen (onKeyDown, as the system passes it); returns whether the screen handled it. */
	static boolean back(Activity activity) {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The texts of the visible views on the screen, one per line. */
	static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Draws the screen at 480x800 into a PNG file, as a frame drawn now (animations show their state at this time). */
	static void picture(Activity activity, String path) throws IOException {
		View view = activity.getWindow().getDecorView();
		ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		save(bitmap, path);
	}

	static void save(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** A one-colour 400x300 picture file in the app's cache, as the album or the camera hands it back. */
	static Uri photo(String name, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		save(bitmap, file.getPath());
		return Uri.fromFile(file);
	}

	/**
	 * Gives a seat surface the canvas Robolectric's surface lacks (a bitmap of the view's size) and draws one frame.
	 * A showing surface (JustShowTemplateSurfaceView) is also told it is created, as the system does, so its waiting
	 * draw threads draw and end; the seat editors' surfaceCreated starts a render loop that only surfaceDestroyed ends,
	 * so they draw when asked here. Returns the last frame posted; a draw thread that locked an earlier holder's canvas
	 * posts nothing here.
	 */
	static Supplier<Bitmap> surface(BaseSurfaceView view) {
		AtomicReference<Bitmap> posted = new AtomicReference<>();
		ThreadLocal<Bitmap> drawing = new ThreadLocal<>();
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
			if (method.getName().equals("lockCanvas")) {
				drawing.set(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
				return new Canvas(drawing.get());
			}
			if (method.getName().equals("unlockCanvasAndPost") && drawing.get() != null) {
				posted.set(drawing.get());
			}
			return null;
		});
		ReflectionHelpers.setField(BaseSurfaceView.class, view, "holder", holder);
		if (view instanceof JustShowTemplateSurfaceView) {
			view.surfaceCreated(holder);
		}
		view.drawFrame();
		return posted::get;
	}

	/** A finger on the view: down at the first (x, y), moving through the next ones, up at the last, 20 ms apart. */
	static void finger(View view, float... xy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, xy[i], xy[i + 1], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Drags a finger down (dy > 0) from the top of the view or up (dy < 0) from its bottom, as a pull to refresh. */
	static void pull(View view, int dy) {
		float y = dy > 0 ? 5 : view.getHeight() - 5;
		finger(view, 50, y, 50, y + dy / 2f, 50, y + dy, 50, y + dy);
	}

	/** Draws a frame of the seat surface (which places the grid) and taps the middle of cell (row, column). */
	static void tapSeat(BaseSurfaceView view, int row, int column) {
		surface(view);
		float x = view.offsetX + (column + .5f) * view.getSeatWidth(), y = view.offsetY + (row + .5f) * view.getSeatWidth();
		finger(view, x, y, x, y);
	}

	static String clipboard() {
		return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** The messages logged under the tag, one per line. */
	static String log(String tag) {
		StringBuilder out = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.append(item.msg).append('\n');
		}
		return out.toString();
	}

	/** A call to the server replacement as user, a form POST signed as the app signs (CommonUtils.signParams); checks errno 0, returns "data". */
	static JSONObject call(String path, String user, String... pairs) throws IOException {
		TreeMap<String, String> params = new TreeMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		params.put("timestamp", "" + System.currentTimeMillis());
		params.put("usersign", user);
		params.put("sign", CommonUtils.signParams(params));
		StringBuilder form = new StringBuilder();
		params.forEach((key, value) -> form.append(key).append('=').append(Uri.encode(value)).append('&'));
		HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/facewrite/" + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		JSONObject reply = JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(reply.getString("errmsg"), "0", reply.getString("errno"));
		return reply.getJSONObject("data");
	}

	/** A new account (user/login) with this nickname; returns its user_sign. */
	static String login(String nick) throws IOException {
		return call("user/login", "", "platform", "QQ", "uid", "u" + System.nanoTime(), "nick_name", nick, "head_picture_url", "").getString("user_sign");
	}

	/**
	 * Signs the app in as this user ("" signs out) as the app starts after a sign-in: user_sign stored, GApplication
	 * started again (it reads the sign and asks the server for the profile); waits until the profile is stored. Returns the user.
	 */
	static String signIn(String user) {
		PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
		prefs.putString("user_sign", user);
		prefs.putString("user_nick_name", "");
		GApplication.getInstance().onCreate();
		assertTrue(user.isEmpty() || idleUntil(() -> !prefs.getString("user_nick_name", "").isEmpty()));
		return user;
	}

	/** A party over picture 5, the server's first background; cells as template_str ("" no seat, "0" a seat); passers-by seated at the positions given. */
	static String createParty(String creator, int rows, int columns, String cells, int... passersBy) throws IOException {
		String party = call("facewrite/create", creator, "bg_picture_sign", "5", "row_num", "" + rows, "column_num", "" + columns, "template_str", cells)
				.getString("facewrite_sign");
		for (int position : passersBy) {
			addHole(creator, party, position, 3);
		}
		return party;
	}

	/** Seats a passer-by (type 3) or the user (type 1). */
	static void addHole(String user, String party, int position, int type) throws IOException {
		call("facewrite/addhole", user, "facewrite_sign", party, "position_id", "" + position, "picture_sign", "0", "type", "" + type);
	}

	static JSONObject partyInfo(String party) throws IOException {
		return call("facewrite/getinfo", "", "facewrite_sign", party);
	}

	/** The party's detail screen as the app opens it, once shown. */
	static ActivityController<AvatarTemplateDetailActivity> detail(String party) {
		ActivityController<AvatarTemplateDetailActivity> detail = Robolectric.buildActivity(AvatarTemplateDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AvatarTemplateDetailActivity.class).putExtra("facewriteSign", party)).setup();
		detailShown(detail.get());
		return detail;
	}

	/** Waits until the detail screen shows its party's data, then puts up its seat surface (so its draw threads end). */
	static void detailShown(Activity detail) {
		String party = detail.getIntent().getStringExtra("facewriteSign");
		assertTrue(idleUntil(() -> texts(detail).contains("ID:" + party)));
		surface(((AvatarTemplateDetailActivity) detail).templateSurfaceView);
	}

	/** TemplateDao's singleton opens this test's app DB (it outlives one Application here, not on a phone). */
	static void freshTemplateDatabase() {
		ReflectionHelpers.setStaticField(TemplateDao.class, "instance", null);
	}
}
