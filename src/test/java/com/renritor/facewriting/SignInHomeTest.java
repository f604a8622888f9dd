/*
 * Covers sign-in through Weibo, QQ and WeChat against the stub server, and the home screen with
 * its sliding menu. Screens are opened through Phone helpers. started() turns each newly started
 * activity into a short string so menu entries can be matched to screens. Some checks wait with
 * Phone.idleUntil because server replies are delivered later on the main looper. Back handling on
 * both screens needs two presses to finish.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.ChangeNameDialog;
import com.renritor.facewriting.util.PreferenceStore;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 sign-in with Weibo / QQ / WeChat and J4 home with its side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInHomeTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final PreferenceStore prefs = PreferenceStore.getInstance(app);

	@Before
	public void server() {
		Phone.server();
	}

	/**
	 * An empty party sign means no pending party; a sign makes the screen open that party after
	 * sign-in.
	 */
	private ThirdPartyLogIn signInScreen(String partySign) {
		return Phone.open(new Intent(app, ThirdPartyLogIn.class).putExtra("facewriteSign", partySign));
	}

	/**
	 * Runs pending main-looper work first, so clicks that post their navigation are seen. The
	 * result is the class name without its package plus the showWhichPage extra, or -1 when that
	 * extra is absent: for example ".FaceBookListActivity0". It returns null when nothing was
	 * started.
	 */
	private String started() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName().replace("com.renritor.facewriting", "") + intent.getIntExtra("showWhichPage", -1);
	}

	@Test
	public void weiboSignInStoresTheUserAndOpensHome() throws Exception {
		ThirdPartyLogIn screen = signInScreen("");
		screen.weiboLayout.performClick();
		assertTrue(Phone.next() instanceof MainActivity);
		assertTrue(screen.isFinishing());
		assertEquals(GApplication.getInstance().userSign, prefs.getString("user_sign", ""));
		// The stored user sign is the 32-character value the server gave and the application also
		// holds.
		assertEquals(32, prefs.getString("user_sign", "").length());
		assertEquals("SINA", prefs.getString("user_third_part_load", ""));
		assertEquals("sina_user", prefs.getString("user_nick_name", ""));
		assertTrue(prefs.getString("user_picture_url", "").startsWith("http://api.example/facewrite/picture/"));
		assertEquals("0", prefs.getString("user_addhole_facewrite_num", ""));
	}

	@Test
	public void weChatNeedsItsAppAndAPendingPartyOpensAfterSignIn() throws Exception {
		String party = Phone.createParty(Phone.login("阿20"), 1, 2, "0,0");
		ThirdPartyLogIn screen = signInScreen(party);
		screen.weixinLayout.performClick();
		// Without the WeChat package the tap only shows this toast and starts nothing.
		assertEquals("启动微信失败！你都不用这个的吗？", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registering a package named com.tencent.mm is enough for the next tap to sign in.
		shadowOf(app.getPackageManager()).installPackage(weChat);
		screen.weixinLayout.performClick();
		Activity detail = Phone.next();
		assertTrue(detail instanceof AvatarTemplateDetailActivity);
		// The pending party's sign is passed on to its detail screen.
		assertEquals(party, detail.getIntent().getStringExtra("facewriteSign"));
		Phone.detailShown(detail);
		assertEquals("WEIXIN", prefs.getString("user_third_part_load", ""));
		// a party the server does not know: the list of the user's parties, with a message
		signInScreen("999").qqLayout.performClick();
		assertTrue(Phone.next() instanceof FaceBookListActivity);
		assertEquals(app.getString(R.string.main_ay_join_not_find), ShadowToast.getTextOfLatestToast());
		// back twice leaves the sign-in screen
		screen = signInScreen("");
		// The first back only returns false and keeps the screen; the second finishes it.
		assertFalse(Phone.back(screen));
		assertFalse(screen.isFinishing());
		Phone.back(screen);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void homeMenuShowsTheProfileAndItsEntriesOpenTheirScreens() throws Exception {
		String user = Phone.login("阿21");
		Phone.createParty(user, 1, 2, "0,0");
		Phone.signIn(user);
		// Waits for the stored count of created parties, which arrives from the server after
		// sign-in.
		assertTrue(Phone.idleUntil(() -> "1".equals(prefs.getString("user_create_facewrite_num", ""))));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		// The profile stays hidden until the menu is opened.
		assertFalse(home.usernameView.isShown());
		home.showSlidingButton.performClick();
		ImageView avatar = home.userAvatarView;
		// Waits for the avatar download to end up as a bitmap in the view.
		assertTrue(Phone.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable));
		Phone.picture(home, "target/home-menu.png");
		assertTrue(home.usernameView.isShown());
		assertTrue(Phone.texts(home).contains("阿21\n发起聚会：1\n完成聚会：0\n签到次数：0\n"));
		// Paired by index with screens: each click must start exactly the activity and page given
		// there.
		int[] entries = {R.id.main_ay_create_facebook, R.id.main_ay_mine_facebook, R.id.main_ay_slidingmenu_useravatar_parent,
				R.id.main_ay_slidingmenu_create_num, R.id.main_ay_slidingmenu_finish_num, R.id.main_ay_slidingmenu_join_num,
				R.id.main_ay_slidingmenu_feedback, R.id.main_ay_slidingmenu_setting, R.id.main_ay_sliding_download_qgzs};
		String[] screens = {".ChooseTemplateActivity-1", ".FaceBookListActivity0", ".SetImageActivity-1", ".FaceBookListActivity0",
				".FaceBookListActivity1", ".FaceBookListActivity0", ".UmengFeedBackActivity-1", ".SettingActivity-1", ".DownLoadActivity-1"};
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			assertEquals(screens[i], started());
		}
		// coming back to home asks the server again; the next showing has the new nickname
		Phone.call("user/updateinfo", user, "nick_name", "新名字");
		// A full stop and restart makes home fetch the user again; the new nickname is stored
		// before it is shown.
		controller.pause().stop().restart().start().resume();
		assertTrue(Phone.idleUntil(() -> "新名字".equals(prefs.getString("user_nick_name", ""))));
		// Pausing and resuming shows the stored nickname on the existing view.
		controller.pause().resume();
		assertEquals("新名字", home.usernameView.getText().toString());
		home.usernameView.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChangeNameDialog);
		ShadowDialog.getLatestDialog().dismiss();
		assertFalse(Phone.back(home));
		assertFalse(home.isFinishing());
		Phone.back(home);
		assertTrue(home.isFinishing());
	}
}
