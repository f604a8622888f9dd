/*
 * Robolectric tests of invitations. In the party detail screen, the test opens the sliding drawer
 * by tapping its handle. It presses every share button and checks that each one logs an analytics
 * event and a share post carrying the party link. It also checks that the text invite is copied to
 * the clipboard and shown in a dialog, and that a new party delivered to the open screen changes
 * the link. ShareActivity, started directly with a party-info extra, shares the app link and
 * closes on cancel. All party links come from parties made by party().
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renritor.facewriting.dialog.InviteConfirmDialog;
import com.renritor.facewriting.model.FaceBookPartyInfo;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J13: the detail's invite drawer shares the party link on every platform and copies the text invite; ShareActivity shares the app link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class InviteTest {
	/**
	 * BUTTONS, PLATFORMS and LABELS are read together by index: a button, the platform name
	 * expected in the share log, and the label expected in the analytics event.
	 */
	static final int[] BUTTONS = {R.id.share_ay_weixin, R.id.share_ay_pengyouquan, R.id.share_ay_qzone, R.id.share_ay_weibo, R.id.share_ay_qq};
	static final String[] PLATFORMS = {"WEIXIN", "WEIXIN_CIRCLE", "QZONE", "SINA", "QQ"};
	static final String[] LABELS = {"weixin", "weixin_circle", "q_zone", "sina", "qq"};

	@Before
	public void setUp() {
		Phone.server();
	}

	/** A 2x2 party with three seats, passers-by at the positions given, made by a new user as whom the app is signed in. */
	private static String party(int... passersBy) throws Exception {
		String user = Phone.login("Tester");
		// "0,0,0," gives four cells, three of them seats, and the last cell is empty.
		String party = Phone.createParty(user, 2, 2, "0,0,0,", passersBy);
		Phone.signIn(user);
		return party;
	}

	/** Presses each share button; each post carries the link and reports success with its analytics label. */
	static void shareAll(Activity screen, String link) {
		for (int i = 0; i < BUTTONS.length; i++) {
			String platform = PLATFORMS[i], label = LABELS[i];
			screen.findViewById(BUTTONS[i]).performClick();
			// Waits until the analytics log ends an event line with this button's label.
			assertTrue(platform, Phone.idleUntil(() -> Phone.log("MobclickAgent").contains("event invitation_share " + label + "\n")));
			// (?s) lets the pattern cross lines. The "?" in the link is escaped because it is a
			// regex quantifier, while the unescaped dots still match themselves.
			assertTrue(Phone.log("com.umeng.share"), Phone.log("com.umeng.share").matches("(?s).*share to " + platform + ": [^\n]*" + link.replace("?", "\\?") + ".*"));
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void drawerSharesPartyLinkAndCopiesTextInvite() throws Exception {
		// One passer-by at position 0 fills one of the three seats.
		String sign = party(0);
		ActivityController<AvatarTemplateDetailActivity> screen = Phone.detail(sign);
		AvatarTemplateDetailActivity detail = screen.get();
		assertEquals(View.GONE, detail.findViewById(R.id.avatar_template_detail_ay_center_download_poster).getVisibility());
		View handle = detail.findViewById(R.id.avatar_detail_hanlder);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		// The centre of the drawer handle in window coordinates; the tap goes to the decor view so
		// that it reaches the handle the way a touch would.
		float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
		Phone.finger(detail.getWindow().getDecorView(), x, y, x, y);
		// Gives the drawer's opening animation 400 ms before the test checks that it is open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(detail.slidingDrawer.isOpened());
		Phone.picture(detail, "target/invite-drawer.png");

		shareAll(detail, "http://poster.example/wap/share.html?facewrite_sign=" + sign);

		detail.shareWenziInviteText.performClick();
		Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		// Three seats with one taken leave 2 missing, and the invite text states that count before
		// ending with the party link.
		assertTrue(Phone.clipboard(), Phone.clipboard().startsWith("刷脸拼海报，还差2个人就完成了") && Phone.clipboard().endsWith("share.html?facewrite_sign=" + sign));
		InviteConfirmDialog dialog = (InviteConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(Phone.clipboard(), ((TextView) dialog.findViewById(R.id.dialog_wenzi_invite_clipboard_content)).getText().toString());
		dialog.findViewById(R.id.dialog_wenzi_invite_know).performClick();
		assertFalse(dialog.isShowing());

		detail.shareCancelText.performClick();
		assertFalse(detail.slidingDrawer.isOpened());

		// the open screen gets another party: its link is shared from then on
		String other = party(0, 1);
		// Pausing, delivering a new intent and resuming reuses the same activity, which must load
		// the other party.
		screen.pause().newIntent(new Intent().putExtra("facewriteSign", other)).resume();
		// The detail shows the new party's ID once it has loaded, and only then is the copied link
		// checked.
		assertTrue(Phone.idleUntil(() -> Phone.texts(detail).contains("ID:" + other)));
		detail.shareWenziInviteText.performClick();
		assertTrue(Phone.clipboard(), Phone.clipboard().endsWith("share.html?facewrite_sign=" + other));
	}

	/** ShareActivity has no starter in the code: started as its manifest entry allows, with its extra. */
	@Test
	public void shareActivitySharesAppLink() throws Exception {
		String sign = party();
		// The server's party JSON is parsed into the model that ShareActivity takes as its extra.
		FaceBookPartyInfo info = JSON.parseObject(Phone.partyInfo(sign).toString(), FaceBookPartyInfo.class);
		Activity share = Phone.open(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("faceBookDetailInfo", info));
		shareAll(share, "http://app.example/wap/share.html/");
		share.findViewById(R.id.share_ay_cancel).performClick();
		assertTrue(share.isFinishing());
	}
}
