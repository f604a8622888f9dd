/*
 * Covers joining a party by the ID typed on the home screen. Blank input gets the empty-ID
 * message, and an unknown ID gets the not-found message once the lookup returns. A valid ID with
 * spaces around it opens the detail screen with the exact party sign. One user creates the party
 * and a different user is signed in to join it.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5 join a party by the ID typed on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class JoinPartyTest {
	/**
	 * The sign of the party made by the creator in setUp.
	 */
	private String party;

	@Before
	public void setUp() throws Exception {
		Phone.server();
		party = Phone.createParty(Phone.login("join-creator"), 2, 2, "0,0,0,");
		Phone.signIn(Phone.login("join-guest"));
	}

	@Test
	public void joinById() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText id = main.findViewById(R.id.main_ay_input_id_et);
		// Input made only of spaces counts as empty.
		id.setText("  ");
		main.findViewById(R.id.main_ay_confirm_input_id).performClick();
		assertEquals(main.getString(R.string.main_ay_join_empty), ShadowToast.getTextOfLatestToast());

		id.setText("999999");
		main.findViewById(R.id.main_ay_confirm_input_id).performClick();
		// The not-found toast appears only after the lookup finishes, so the test waits for it.
		assertTrue(Phone.idleUntil(() -> main.getString(R.string.main_ay_join_not_find).equals(ShadowToast.getTextOfLatestToast())));

		// The spaces around the ID are dropped: the detail receives the bare sign.
		id.setText(" " + party + " ");
		main.findViewById(R.id.main_ay_confirm_input_id).performClick();
		Activity detail = Phone.next();
		assertEquals(AvatarTemplateDetailActivity.class, detail.getClass());
		assertEquals(party, detail.getIntent().getStringExtra("facewriteSign"));
		Phone.detailShown(detail);
	}
}
