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
import android.graphics.Color;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/** J9 party detail, J10 edit its title, intro and QQ group; set-up helpers for the party tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartyDetailTest {
	private String creator, party;

	/** A signed call to the server replacement, made as the app signs; GET when the path has a query. */
	static Object call(String path, String user, String... kv) throws Exception {
		TreeMap<String, String> p = new TreeMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		p.put("timestamp", "" + System.currentTimeMillis());
		p.put("usersign", user);
		StringBuilder form = new StringBuilder();
		p.forEach((k, v) -> form.append(k).append('=').append(Uri.encode(v)).append('&'));
		boolean get = path.endsWith("?");
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/facewrite/" + path + (get ? form : "")).openConnection();
		c.setRequestProperty("sign", CommonUtils.signParams(p));
		if (!get) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(reply.getString("errmsg"), "0", reply.getString("errno"));
		return reply.get("data");
	}

	static String login(String name) throws Exception {
		return ((JSONObject) call("user/login", "", "platform", "QQ", "uid", name + System.nanoTime(), "nick_name", name)).getString("user_sign");
	}

	/** Signs the app in as this user, as saveUserInfo leaves it. */
	static void use(String user) {
		PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("user_sign", user);
		GApplication.getInstance().userSign = user;
	}

	/** A party on the first server background; cells as template_str ("" no seat, "0" a seat). */
	static String create(String user, int rows, int columns, String cells) throws Exception {
		String bg = ((JSONArray) call("bg/list?", user, "offset", "0", "size", "1")).getJSONObject(0).getString("bg_picture_sign");
		return ((JSONObject) call("facewrite/create", user, "bg_picture_sign", bg, "row_num", "" + rows, "column_num", "" + columns,
				"template_str", cells)).getString("facewrite_sign");
	}

	/** Seats a passer-by (type 3) or the user (type 1). */
	static void addHole(String user, String party, int position, int type) throws Exception {
		call("facewrite/addhole", user, "facewrite_sign", party, "position_id", "" + position, "picture_sign", "0", "type", "" + type);
	}

	static JSONObject detail(String party) throws Exception {
		return (JSONObject) call("facewrite/getinfo?", "", "facewrite_sign", party);
	}

	static void idleUntil(BooleanSupplier done) {
		assertTrue(Phone.idleUntil(done));
	}

	/** Gives the detail's grid surface a canvas (Robolectric's has none) and says it is up; returns the frame. */
	static Bitmap surface(Activity detail) throws Exception {
		BaseSurfaceView view = detail.findViewById(R.id.avatar_template_detail_ay_sf);
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, m, args) -> m.getName().equals("lockCanvas") ? new Canvas(frame) : null);
		Field field = BaseSurfaceView.class.getDeclaredField("holder");
		field.setAccessible(true);
		field.set(view, holder);
		view.surfaceCreated(holder);
		return frame;
	}

	@Before
	public void setUp() throws Exception {
		Phone.server();
		creator = login("detail-creator");
		party = create(creator, 2, 3, "0,,0,0,0,0");
		addHole(creator, party, 0, 3);
		use(creator);
	}

	private ActivityController<AvatarTemplateDetailActivity> open() {
		AvatarTemplateDetailActivity.startDetail(Robolectric.buildActivity(MainActivity.class).setup().get(), party);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(AvatarTemplateDetailActivity.class, intent).setup();
	}

	private static String clip() {
		return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static void tap(Activity activity, int id, String toast) {
		activity.findViewById(id).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailShowsGridCountsAndCopies() throws Exception {
		AvatarTemplateDetailActivity detail = open().get();
		idleUntil(() -> Phone.texts(detail).contains("ID:" + party));
		Bitmap frame = surface(detail);
		int cell = frame.getWidth() / 3;
		idleUntil(() -> frame.getPixel(cell * 3 / 2, cell / 2) != Color.WHITE && frame.getPixel(cell * 3 / 2, cell / 2) != 0);
		try (FileOutputStream out = new FileOutputStream("target/party-detail-grid.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Phone.picture(detail, "target/party-detail.png");
		int taken = frame.getPixel(cell / 2, cell / 2), empty = frame.getPixel(cell * 3 / 2, cell / 2), open = frame.getPixel(cell * 5 / 2, cell / 2);
		assertTrue(taken != empty && empty != open && open != taken && open == frame.getPixel(cell / 2, cell * 3 / 2));
		String texts = Phone.texts(detail);
		for (String shown : new String[] {"还差: 4 人", "完成度：20.00%", "detail-creator的聚会", "QQ群未填写", "编辑"}) {
			assertTrue(texts, texts.contains(shown));
		}
		assertEquals(View.GONE, detail.downloadPosterImage.getVisibility());
		tap(detail, R.id.avatar_template_detail_ay_tm_id, "聚会ID已经复制到剪贴板");
		assertEquals(party, clip());
		tap(detail, R.id.avatar_template_detail_ay_edit_qq_group, "创建者还没有添加QQ群");
	}

	@Test
	public void posterOnlyWhenFullEditOnlyForCreator() throws Exception {
		for (int position = 2; position < 6; position++) {
			addHole(creator, party, position, 3);
		}
		AvatarTemplateDetailActivity detail = open().get();
		idleUntil(() -> detail.downloadPosterImage.getVisibility() == View.VISIBLE);
		surface(detail);
		assertEquals(View.GONE, detail.centerLayout.getVisibility());
		detail.downloadPosterImage.performClick();
		assertEquals(DownloadPosterActivity.class.getName(), Phone.next().getClass().getName());

		use(login("detail-guest"));
		AvatarTemplateDetailActivity other = open().get();
		idleUntil(() -> other.downloadPosterImage.getVisibility() == View.VISIBLE);
		surface(other);
		assertEquals(View.GONE, other.editWenziText.getVisibility());
	}

	@Test
	public void editTextsSavedAndShownOnReturn() throws Exception {
		ActivityController<AvatarTemplateDetailActivity> controller = open();
		AvatarTemplateDetailActivity detail = controller.get();
		idleUntil(() -> Phone.texts(detail).contains("ID:" + party));
		surface(detail);
		detail.editWenziText.performClick();
		controller.pause();
		EditWenZiActivity edit = (EditWenZiActivity) Phone.next();
		EditText title = edit.findViewById(R.id.edit_wenzi_ay_title), intro = edit.findViewById(R.id.edit_wenzi_ay_describe),
				qq = edit.findViewById(R.id.edit_wenzi_ay_qq_group);
		assertEquals("detail-creator的聚会", title.getText().toString());
		title.setText(" ");
		tap(edit, R.id.edit_wenzi_ay_confirm, edit.getString(R.string.eidt_shuoming_title_empty));
		title.setText("一二三四五六七八九十一二三四五六七八九十多余");
		assertEquals("一二三四五六七八九十一二三四五六七八九十", title.getText().toString());
		tap(edit, R.id.edit_wenzi_ay_confirm, edit.getString(R.string.eidt_shuoming_describe_empty));
		intro.setText("说".repeat(201));
		assertEquals(200, intro.getText().length());
		tap(edit, R.id.edit_wenzi_ay_confirm, edit.getString(R.string.eidt_shuoming_qq_empty));
		qq.setText("1234567890123456");
		assertEquals("123456789012345", qq.getText().toString());
		intro.setText("周六晚上七点");
		Phone.picture(edit, "target/party-edit.png");
		edit.findViewById(R.id.edit_wenzi_ay_confirm).performClick();
		idleUntil(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject saved = detail(party);
		assertEquals("一二三四五六七八九十一二三四五六七八九十/周六晚上七点/123456789012345",
				saved.getString("title") + "/" + saved.getString("intro") + "/" + saved.getString("qq_group"));

		controller.resume();
		idleUntil(() -> Phone.texts(detail).contains("QQ群123456789012345"));
		assertTrue(Phone.texts(detail).contains("周六晚上七点"));
		Phone.picture(detail, "target/party-detail-edited.png");
		tap(detail, R.id.avatar_template_detail_ay_edit_qq_group, "QQ群号码已经复制到剪贴板");
		assertEquals("123456789012345", clip());
	}
}
