/*
 * Tests how the launch screen routes when it is started the way a launcher starts it. On the first
 * run, the launch screen shows a four-page guide. Its last button leads to sign-in or to home,
 * depending on whether a user is signed in. On later runs, a stored user reaches home and the
 * profile is refreshed. Party links open the party at once, open sign-in (carrying the party sign)
 * when no user is stored, or fall back to home, with a message when the party is unknown.
 */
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
import android.view.View;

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

import java.time.Duration;

/** J1 launch routing and J2 guide, started from the launcher as a phone starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Before
	public void server() {
		Phone.server();
	}

	/** The app as it starts again after an earlier run: this version seen, the user (if any) stored. */
	private static void restart(String user) {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceStore.getInstance(app).putString("version_name", CommonUtils.getVersionName(app));
		Phone.signIn(user);
	}

	private static Activity launch(String link) {
		// A null link gives a VIEW intent without data, as a plain launcher start would.
		Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
		Robolectric.buildActivity(LoadScreenActivity.class, intent).setup();
		return Phone.next();
	}

	@Test
	public void firstRunShowsTheAnimatedGuideWhoseLastPageLeadsToSignInOrHome() throws Exception {
		// No version is stored yet, so this launch is a first run and goes to the guide.
		Robolectric.buildActivity(LoadScreenActivity.class).setup();
		GuideActivity guide = (GuideActivity) Phone.next();
		View logo = guide.findViewById(R.id.guide_ay1_bottom);
		assertTrue(Phone.idleUntil(() -> logo.getVisibility() == View.VISIBLE));
		// Lets the guide's entrance animation finish before the screenshot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Phone.picture(guide, "target/guide0.png");
		assertEquals("一人一张脸\n拼成一张聚会海报\n刷脸聚会\n", Phone.texts(guide));
		for (int page = 1; page < 4; page++) {
			// A 360 px leftward drag in 60 px steps turns one page. The checked indicator id then
			// equals the page number 1, 2 or 3.
			Phone.finger(guide.viewPager, 400, 400, 340, 400, 280, 400, 220, 400, 160, 400, 100, 400, 40, 400);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(page, guide.indicatorGroup.getCheckedRadioButtonId());
			Phone.picture(guide, "target/guide" + page + ".png");
		}
		assertTrue(Phone.texts(guide).contains("4. 坐满后生成聚会海报"));
		assertFalse(Phone.back(guide));
		// With no user, the last page's button opens sign-in; once a user is signed in, the same
		// button opens home.
		guide.findViewById(R.id.guide_ay3_bottom).performClick();
		assertTrue(Phone.next() instanceof ThirdPartyLogIn);
		Phone.signIn(Phone.login("1"));
		guide.findViewById(R.id.guide_ay3_bottom).performClick();
		assertTrue(Phone.next() instanceof MainActivity);
	}

	@Test
	public void storedUserReachesHomeRefreshedAndALinkOpensThePartyAfterSignInOrAtOnceOrHomeWithAMessage() throws Exception {
		String user = Phone.login("阿2");
		// A 1×2 party with two seats; it makes this user's creation count 1.
		String party = Phone.createParty(user, 1, 2, "0,0");
		restart(user);
		assertTrue(launch(null) instanceof MainActivity);
		PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
		// Home refreshes the stored profile from the server: the nickname arrives first, and the
		// count of created parties is "1".
		assertTrue(Phone.idleUntil(() -> "阿2".equals(prefs.getString("user_nick_name", ""))));
		assertEquals("1", prefs.getString("user_create_facewrite_num", ""));
		restart("");
		// With no stored user, a party link goes to sign-in and carries the sign as facewriteSign.
		Activity signIn = launch("http://app.example/" + party);
		assertTrue(signIn instanceof ThirdPartyLogIn);
		assertEquals(party, signIn.getIntent().getStringExtra("facewriteSign"));
		restart(user);
		Activity detail = launch("http://app.example/" + party);
		assertTrue(detail instanceof AvatarTemplateDetailActivity);
		assertEquals(party, detail.getIntent().getStringExtra("facewriteSign"));
		Phone.detailShown(detail);
		// A link without a party path, or with an unknown ID, ends on home; the unknown ID also
		// shows the not-found toast.
		assertTrue(launch("http://app.example") instanceof MainActivity);
		assertTrue(launch("http://app.example/999") instanceof MainActivity);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_ay_join_not_find), ShadowToast.getTextOfLatestToast());
	}
}
