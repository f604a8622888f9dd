/*
 * Two Robolectric tests for a signed-in user. From the home screen, the feedback entry opens an
 * activity whose fragment carries conversation_id "default", and its back button finishes it. From
 * the template size screen, the "?" button opens a page whose WebView loads an article address.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J18 feedback screen from the home menu, J19 help page from the template size screen's "?". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpFeedbackTest {

	/**
	 * Every test signs in a freshly logged-in user before any screen is built.
	 */
	@Before
	public void signedIn() throws Exception {
		Phone.server();
		Phone.signIn(Phone.login("help"));
	}

	@Test
	public void feedbackOpensWithItsConversationAndBackClosesIt() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.feedbackView.performClick();
		Activity feedback = Phone.next();
		Phone.picture(feedback, "target/feedback.png");
		// The feedback UI is the fragment placed in R.id.container, and its arguments name the
		// conversation.
		Fragment fragment = ((FragmentActivity) feedback).getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals("default", fragment.getArguments().getString("conversation_id"));
		assertTrue(fragment.getView().isShown());
		feedback.findViewById(R.id.umeng_feedback_ay_back).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void helpShowsTheArticle() throws Exception {
		Activity size = Robolectric.buildActivity(CustomTemplateSizeActivity.class).setup().get();
		size.findViewById(R.id.custom_template_size_ay_wenhao).performClick();
		Activity help = Phone.next();
		// The help activity's content holds the WebView as its first child; the test reads the URL
		// it last loaded.
		WebView page = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://mp.weixin.qq.com/s?__biz="));
	}
}
