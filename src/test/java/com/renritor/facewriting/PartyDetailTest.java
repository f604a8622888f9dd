/*
 * Drives a party's detail screen and its text editor against the stub server. It checks the seat
 * grid, the counts, the copy actions, and who sees the poster and edit controls. Before each test,
 * setUp gives a new account a 2×3 party and signs that account in. One test fills the party and
 * switches to another user. Another edits the texts on a second screen and resumes the first to
 * see them. Results are read from toasts, the clipboard, the visible texts and the server's own
 * party record.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** J9 party detail, J10 edit its title, intro and QQ group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartyDetailTest {
	/**
	 * Sign of the signed-in creator account and of the party it created, both set anew before each
	 * test.
	 */
	private String creator, party;

	@Before
	public void setUp() throws Exception {
		Phone.server();
		creator = Phone.login("detail-creator");
		// Cells "0,,0,0,0,0" give positions 0 and 2–5 a seat and position 1 none; a passer-by
		// takes position 0, so 4 of 5 seats stay open: "还差: 4 人" and 1/5 = 20.00%.
		party = Phone.createParty(creator, 2, 3, "0,,0,0,0,0", 0);
		// Signed in last, so the screens the tests open see the creator as the current user.
		Phone.signIn(creator);
	}

	/**
	 * Clicks the view and compares the latest toast; a click that shows no new toast is compared
	 * against an earlier one.
	 */
	private static void tap(Activity activity, int id, String toast) {
		activity.findViewById(id).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailShowsGridCountsAndCopies() throws Exception {
		AvatarTemplateDetailActivity detail = Phone.detail(party).get();
		Supplier<Bitmap> frames = Phone.surface(detail.templateSurfaceView);
		// The grid has three columns, so a cell is a third of the width; (cell*3/2, cell/2) is the
		// middle of row 0, column 1, the seatless position.
		int cell = detail.templateSurfaceView.getWidth() / 3;
		// Waits until the seatless cell is drawn as neither white nor transparent (0), that is,
		// until a real frame has been posted.
		assertTrue(Phone.idleUntil(() -> frames.get().getPixel(cell * 3 / 2, cell / 2) != Color.WHITE && frames.get().getPixel(cell * 3 / 2, cell / 2) != 0));
		Bitmap frame = frames.get();
		Phone.save(frame, "target/party-detail-grid.png");
		Phone.picture(detail, "target/party-detail.png");
		// Middle pixels of row 0: column 0 holds the passer-by, column 1 has no seat, and column 2
		// is open.
		int taken = frame.getPixel(cell / 2, cell / 2), empty = frame.getPixel(cell * 3 / 2, cell / 2), open = frame.getPixel(cell * 5 / 2, cell / 2);
		// The three kinds of cell must differ in colour, and row 1 column 0, another open seat,
		// must match column 2.
		assertTrue(taken != empty && empty != open && open != taken && open == frame.getPixel(cell / 2, cell * 3 / 2));
		String texts = Phone.texts(detail);
		for (String shown : new String[] {"还差: 4 人", "完成度：20.00%", "detail-creator的聚会", "QQ群未填写", "编辑"}) {
			assertTrue(texts, texts.contains(shown));
		}
		// The poster download stays hidden while seats are open.
		assertEquals(View.GONE, detail.downloadPosterImage.getVisibility());
		tap(detail, R.id.avatar_template_detail_ay_tm_id, "聚会ID已经复制到剪贴板");
		assertEquals(party, Phone.clipboard());
		tap(detail, R.id.avatar_template_detail_ay_edit_qq_group, "创建者还没有添加QQ群");
	}

	@Test
	public void posterOnlyWhenFullEditOnlyForCreator() throws Exception {
		// Passers-by at positions 2–5 fill, together with position 0, all five seats.
		for (int position = 2; position < 6; position++) {
			Phone.addHole(creator, party, position, 3);
		}
		// A different user opens the full party: the poster is offered, but the creator's controls
		// stay hidden.
		Phone.signIn(Phone.login("detail-guest"));
		AvatarTemplateDetailActivity other = Phone.detail(party).get();
		assertTrue(Phone.idleUntil(() -> other.downloadPosterImage.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, other.centerLayout.getVisibility());
		assertEquals(View.GONE, other.editWenziText.getVisibility());
	}

	@Test
	public void editTextsSavedAndShownOnReturn() throws Exception {
		ActivityController<AvatarTemplateDetailActivity> controller = Phone.detail(party);
		AvatarTemplateDetailActivity detail = controller.get();
		detail.editWenziText.performClick();
		// Paused as the system would pause it before the editor comes up, so that the later resume
		// refreshes it.
		controller.pause();
		EditWenZiActivity edit = (EditWenZiActivity) Phone.next();
		EditText title = edit.findViewById(R.id.edit_wenzi_ay_title), intro = edit.findViewById(R.id.edit_wenzi_ay_describe),
				qq = edit.findViewById(R.id.edit_wenzi_ay_qq_group);
		assertEquals("detail-creator的聚会", title.getText().toString());
		// A lone space is refused as an empty title.
		title.setText(" ");
		tap(edit, R.id.edit_wenzi_ay_confirm, edit.getString(R.string.eidt_shuoming_title_empty));
		// 21 characters are typed; the field keeps the first 20.
		title.setText("一二三四五六七八九十一二三四五六七八九十多余");
		assertEquals("一二三四五六七八九十一二三四五六七八九十", title.getText().toString());
		// With a valid title, the empty intro is refused next, and then the QQ group, so the
		// fields are checked in that order.
		tap(edit, R.id.edit_wenzi_ay_confirm, edit.getString(R.string.eidt_shuoming_describe_empty));
		intro.setText("说".repeat(201));
		// 201 characters are typed; the intro keeps 200.
		assertEquals(200, intro.getText().length());
		tap(edit, R.id.edit_wenzi_ay_confirm, edit.getString(R.string.eidt_shuoming_qq_empty));
		qq.setText("1234567890123456");
		// 16 digits are typed; the field keeps 15.
		assertEquals("123456789012345", qq.getText().toString());
		intro.setText("周六晚上七点");
		Phone.picture(edit, "target/party-edit.png");
		edit.findViewById(R.id.edit_wenzi_ay_confirm).performClick();
		// The editor closes itself once the change is accepted.
		assertTrue(Phone.idleUntil(edit::isFinishing));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Reads the party back from the server to check that all three fields were stored as
		// capped.
		JSONObject saved = Phone.partyInfo(party);
		assertEquals("一二三四五六七八九十一二三四五六七八九十/周六晚上七点/123456789012345",
				saved.getString("title") + "/" + saved.getString("intro") + "/" + saved.getString("qq_group"));

		// Resuming the detail screen shows the new QQ group and intro.
		controller.resume();
		assertTrue(Phone.idleUntil(() -> Phone.texts(detail).contains("QQ群123456789012345")));
		assertTrue(Phone.texts(detail).contains("周六晚上七点"));
		Phone.picture(detail, "target/party-detail-edited.png");
		// With a group set, the same tap copies the number instead of warning.
		tap(detail, R.id.avatar_template_detail_ay_edit_qq_group, "QQ群号码已经复制到剪贴板");
		assertEquals("123456789012345", Phone.clipboard());
	}
}
