package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/** J1 launch routing and J2 guide, started from the launcher as a phone starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Before
	public void server() {
		Phone.server();
	}

	/** Calls the server as the app signs its calls; returns "data". */
	static JSONObject api(String path, String user, String... pairs) throws Exception {
		TreeMap<String, String> p = new TreeMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			p.put(pairs[i], pairs[i + 1]);
		}
		p.put("timestamp", "" + System.currentTimeMillis());
		p.put("usersign", user);
		StringBuilder form = new StringBuilder("sign=" + CommonUtils.signParams(p));
		for (Map.Entry<String, String> e : p.entrySet()) {
			form.append('&').append(e.getKey()).append('=').append(Uri.encode(e.getValue()));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/facewrite/" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
	}

	static String login(String uid) throws Exception {
		return api("user/login", "", "platform", "QQ", "uid", uid, "nick_name", "阿" + uid, "head_picture_url", "").getString("user_sign");
	}

	static String party(String user) throws Exception {
		return api("facewrite/create", user, "bg_picture_sign", "1", "row_num", "1", "column_num", "2", "template_str", "0,0").getString("facewrite_sign");
	}

	/** The app as it starts again after an earlier run: this version seen, the user (if any) stored. */
	static PreferenceStore restart(String user) {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceStore prefs = PreferenceStore.getInstance(app);
		prefs.putString("version_name", CommonUtils.getVersionName(app));
		prefs.putString("user_sign", user);
		GApplication.getInstance().onCreate();
		return prefs;
	}

	static Activity launch(String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
		Robolectric.buildActivity(LoadScreenActivity.class, intent).setup();
		return Phone.next();
	}

	/** A finger moving right to left across the view. */
	static void swipe(View view) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 6; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 400 - i * 60, 400, 0));
		}
	}

	/** Draws the screen as a frame drawn now, so animations show their state at the current time. */
	static void picture(Activity activity, String path) throws Exception {
		ReflectionHelpers.setField(ReflectionHelpers.getField(activity.getWindow().getDecorView(), "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		Phone.picture(activity, path);
	}

	@Test
	public void firstRunShowsTheAnimatedGuideWhoseLastPageLeadsToSignInOrHome() throws Exception {
		Robolectric.buildActivity(LoadScreenActivity.class).setup();
		GuideActivity guide = (GuideActivity) Phone.next();
		View logo = guide.findViewById(R.id.guide_ay1_bottom);
		assertTrue(Phone.idleUntil(() -> logo.getVisibility() == View.VISIBLE));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		picture(guide, "target/guide0.png");
		assertEquals("一人一张脸\n拼成一张聚会海报\n刷脸聚会\n", Phone.texts(guide));
		for (int page = 1; page < 4; page++) {
			swipe(guide.viewPager);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(page, guide.indicatorGroup.getCheckedRadioButtonId());
			picture(guide, "target/guide" + page + ".png");
		}
		assertTrue(Phone.texts(guide).contains("4. 坐满后生成聚会海报"));
		assertFalse(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		guide.findViewById(R.id.guide_ay3_bottom).performClick();
		assertTrue(Phone.next() instanceof ThirdPartyLogIn);
		GApplication.getInstance().userSign = login("1");
		guide.findViewById(R.id.guide_ay3_bottom).performClick();
		assertTrue(Phone.next() instanceof MainActivity);
		// from Settings the guide is not the first one, so back leaves it
		GuideActivity.start(guide, false);
		assertTrue(Phone.next().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void storedUserReachesHomeAndItsProfileIsRefreshed() throws Exception {
		String user = login("2");
		party(user);
		PreferenceStore prefs = restart(user);
		assertTrue(launch(null) instanceof MainActivity);
		assertTrue(Phone.idleUntil(() -> "阿2".equals(prefs.getString("user_nick_name", ""))));
		assertEquals("1", prefs.getString("user_create_facewrite_num", ""));
	}

	@Test
	public void linkOpensThePartyAfterSignInOrAtOnceOrHomeWithAMessage() throws Exception {
		String user = login("3");
		String party = party(user);
		restart("");
		Activity signIn = launch("http://app.example/" + party);
		assertTrue(signIn instanceof ThirdPartyLogIn);
		assertEquals(party, signIn.getIntent().getStringExtra("facewriteSign"));
		restart(user);
		Activity detail = launch("http://app.example/" + party);
		assertTrue(detail instanceof AvatarTemplateDetailActivity);
		assertEquals(party, detail.getIntent().getStringExtra("facewriteSign"));
		assertTrue(launch("http://app.example/999") instanceof MainActivity);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_ay_join_not_find), ShadowToast.getTextOfLatestToast());
	}
}
