package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.InviteConfirmDialog;
import com.renritor.facewriting.model.FaceBookDetailInfo1;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/** J13: the detail's invite drawer shares the party link on every platform and copies the text invite; ShareActivity shares the app link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class InviteTest {
	static final int[] BUTTONS = {R.id.share_ay_weixin, R.id.share_ay_pengyouquan, R.id.share_ay_qzone, R.id.share_ay_weibo, R.id.share_ay_qq};
	static final String[] PLATFORMS = {"WEIXIN", "WEIXIN_CIRCLE", "QZONE", "SINA", "QQ"};
	static final String[] LABELS = {"weixin", "weixin_circle", "q_zone", "sina", "qq"};

	@Before
	public void setUp() {
		Phone.server();
	}

	/** A signed form POST to the server replacement as the app's requests make it; returns data. */
	@SuppressWarnings("unchecked")
	static <T> T call(String user, String path, String... pairs) throws Exception {
		String ts = String.valueOf(System.currentTimeMillis());
		TreeMap<String, String> p = new TreeMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			p.put(pairs[i], pairs[i + 1]);
		}
		p.put("timestamp", ts);
		p.put("usersign", user);
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/facewrite/" + path).openConnection();
		c.setRequestProperty("usersign", user);
		c.setRequestProperty("timestamp", ts);
		c.setRequestProperty("sign", CommonUtils.signParams(p));
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(reply.toString(), "0", reply.getString("errno"));
		return (T) reply.get("data");
	}

	/** Logs a user in, makes a 2x2 party with three seats, fills `filled` of them; the app starts signed in as that user. */
	static String party(int filled) throws Exception {
		String user = InviteTest.<JSONObject>call("", "user/login", "platform", "qq", "uid", "u" + System.nanoTime(), "nick_name", "Tester").getString("user_sign");
		String bg = InviteTest.<com.alibaba.fastjson.JSONArray>call(user, "bg/list", "offset", "0", "size", "1").getJSONObject(0).getString("bg_picture_sign");
		String sign = InviteTest.<JSONObject>call(user, "facewrite/create", "bg_picture_sign", bg, "row_num", "2", "column_num", "2", "template_str", "0,0,0,").getString("facewrite_sign");
		for (int i = 0; i < filled; i++) {
			call(user, "facewrite/addhole", "facewrite_sign", sign, "picture_sign", "0", "position_id", "" + i, "type", "3");
		}
		GApplication app = (GApplication) RuntimeEnvironment.getApplication();
		PreferenceStore.getInstance(app).putString("user_sign", user);
		app.onCreate();
		assertTrue(Phone.idleUntil(() -> "Tester".equals(PreferenceStore.getInstance(app).getString("user_nick_name", ""))));
		return sign;
	}

	/** The detail screen opened as the app opens it, once its data has arrived. */
	static AvatarTemplateDetailActivity detail(String sign) {
		AvatarTemplateDetailActivity detail = Phone.open(new Intent(RuntimeEnvironment.getApplication(), AvatarTemplateDetailActivity.class).putExtra("facewriteSign", sign));
		assertTrue(Phone.idleUntil(() -> Phone.texts(detail).contains("ID:" + sign)));
		return detail;
	}

	static String log(String tag) {
		StringBuilder out = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.append(item.msg).append('\n');
		}
		return out.toString();
	}

	static String clipboard() {
		return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** Presses each share button; each post carries the link and reports success with its analytics label. */
	static void shareAll(Activity screen, String link) {
		for (int i = 0; i < BUTTONS.length; i++) {
			String platform = PLATFORMS[i], label = LABELS[i];
			screen.findViewById(BUTTONS[i]).performClick();
			assertTrue(platform, Phone.idleUntil(() -> log("MobclickAgent").contains("event invitation_share " + label + "\n")));
			assertTrue(log("com.umeng.share"), log("com.umeng.share").matches("(?s).*share to " + platform + ": [^\n]*" + link.replace("?", "\\?") + ".*"));
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void drawerSharesPartyLinkAndCopiesTextInvite() throws Exception {
		String sign = party(1);
		AvatarTemplateDetailActivity detail = detail(sign);
		assertEquals(View.GONE, detail.findViewById(R.id.avatar_template_detail_ay_center_download_poster).getVisibility());
		View handle = detail.findViewById(R.id.avatar_detail_hanlder);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(detail.slidingDrawer.isOpened());
		Phone.picture(detail, "target/invite-drawer.png");

		shareAll(detail, "http://poster.example/wap/share.html?facewrite_sign=" + sign);

		detail.shareWenziInviteText.performClick();
		Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(clipboard(), clipboard().startsWith("刷脸拼海报，还差2个人就完成了") && clipboard().endsWith("share.html?facewrite_sign=" + sign));
		InviteConfirmDialog dialog = (InviteConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(clipboard(), ((TextView) dialog.findViewById(R.id.dialog_wenzi_invite_clipboard_content)).getText().toString());
		dialog.findViewById(R.id.dialog_wenzi_invite_know).performClick();
		assertFalse(dialog.isShowing());

		detail.shareCancelText.performClick();
		assertFalse(detail.slidingDrawer.isOpened());
	}

	/** ShareActivity has no starter in the code: started as its manifest entry allows, with its extra. */
	@Test
	public void shareActivitySharesAppLink() throws Exception {
		String sign = party(0);
		FaceBookDetailInfo1 info = JSON.parseObject(InviteTest.<JSONObject>call("", "facewrite/getinfo", "facewrite_sign", sign).toString(), FaceBookDetailInfo1.class);
		Activity share = Phone.open(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("faceBookDetailInfo", info));
		shareAll(share, "http://app.example/wap/share.html/");
		share.findViewById(R.id.share_ay_cancel).performClick();
		assertTrue(share.isFinishing());
	}
}
