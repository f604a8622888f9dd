/*
 * Checks the "my parties" screen: a going-on tab and a finished tab, each a pull-to-refresh list
 * inside a view pager, loaded from the stub server in pages of 20. setUp gives the owner 23
 * unfinished parties (22 of its own plus one it joined) and one finished one. The first test opens
 * the list from the home screen, pages down, refreshes, and opens a finished party's detail. The
 * second starts offline, shows both tabs' network error, then retries each tab's empty view once
 * back online. Row counts leave out the header that the refresh list adds.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** J8 my parties: going on and finished tabs, 20 to a page, pull to refresh, tap to the detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartyListTest {
	/**
	 * Signs of the owner account, of the friend's party the owner joined, and of the owner's
	 * finished party.
	 */
	private String owner, joined, finished;

	@Before
	public void setUp() throws Exception {
		Phone.server();
		owner = Phone.login("list-owner");
		// A 1×1 party with a passer-by on its only seat is full, so it lands on the finished tab.
		finished = Phone.createParty(owner, 1, 1, "0", 0);
		for (int i = 0; i < 22; i++) {
			// 22 empty 1×2 parties, which with the joined one make 23 on the going-on tab: a first
			// page of 20, then 3.
			Phone.createParty(owner, 1, 2, "0,0");
		}
		joined = Phone.createParty(Phone.login("list-friend"), 2, 2, "0,0,0,0");
		// Seats the owner itself (type 1) at position 3 of the friend's four seats: 1/4 = 25.00%.
		Phone.addHole(owner, joined, 3, 1);
	}

	/**
	 * Finds the tab's list by the pager's child index, so 0 is going on and 1 is finished.
	 */
	private static PullToRefreshListView page(FaceBookListActivity list, int page) {
		return (PullToRefreshListView) list.viewPager.getChildAt(page).findViewById(R.id.listview_facebook_list_listview);
	}

	private static int rows(PullToRefreshListView page) {
		ListView list = page.getRefreshableView();
		// Leaves out the header rows that the refresh list places before the data.
		return list.getCount() - list.getHeaderViewsCount();
	}

	private static String row(PullToRefreshListView page, int index) {
		// getChildAt counts laid-out rows, so index must name a row currently on screen after the
		// headers.
		View row = page.getRefreshableView().getChildAt(page.getRefreshableView().getHeaderViewsCount() + index);
		return ((TextView) row.findViewById(R.id.item_facebook_list_title)).getText() + " " + ((TextView) row.findViewById(R.id.item_facebook_list_rush_num)).getText()
				+ " " + ((TextView) row.findViewById(R.id.item_facebook_list_rush_complete_percent)).getText();
	}

	/** Scrolls to the top (dy > 0) or the end and drags a finger down or up past the refresh distance. */
	private static void pull(PullToRefreshListView view, int dy) {
		// Runs the looper once so that pending list changes are laid out before scrolling.
		Phone.idleUntil(() -> true);
		// For dy > 0 it scrolls up while it can, to the top; for dy < 0 it scrolls down to the
		// end, so the drag starts at the edge where the list reacts.
		while (view.getRefreshableView().canScrollList(-Integer.signum(dy))) {
			view.getRefreshableView().scrollListBy(-dy);
		}
		Phone.pull(view, dy);
	}

	@Test
	public void listsPagesRefreshesAndOpens() throws Exception {
		Phone.signIn(owner);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ay_mine_facebook).performClick();
		FaceBookListActivity list = (FaceBookListActivity) Phone.next();
		PullToRefreshListView going = page(list, 0), done = page(list, 1);
		// First page: 20 going-on rows and the one finished party.
		assertTrue(Phone.idleUntil(() -> rows(going) == 20 && rows(done) == 1));
		// The friend's party, created last, is listed first; the owner's own parties show 0/2.
		assertEquals("list-friend的聚会 刷脸人数：1/4 完成度：25.00%", row(going, 0));
		assertEquals("list-owner的聚会 刷脸人数：0/2 完成度：0.00%", row(going, 1));
		assertEquals("list-owner的聚会 刷脸人数：1/1 完成度：100.00%", row(done, 0));
		Phone.picture(list, "target/party-list.png");

		// Pulling up at the end loads the next page: 20 + 3 = 23 rows.
		pull(going, -400);
		assertTrue(Phone.idleUntil(() -> rows(going) == 23));
		// A second pull finds nothing more: the toast shows and the count stays at 23.
		pull(going, -400);
		assertTrue(Phone.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(23, rows(going));
		// Pulling down at the top reloads from the first page, so the count goes back to 20.
		pull(going, 400);
		assertTrue(Phone.idleUntil(() -> rows(going) == 20));

		list.findViewById(R.id.facebook_list_ay_right_radio).performClick();
		assertEquals(1, list.viewPager.getCurrentItem());
		ListView doneList = done.getRefreshableView();
		// Item positions include the headers, so the first data row is at position headerCount.
		doneList.performItemClick(doneList.getChildAt(doneList.getHeaderViewsCount()), doneList.getHeaderViewsCount(), 0);
		Activity detail = Phone.next();
		// The detail screen is started with the tapped party's sign under "facewriteSign".
		assertEquals(finished, detail.getIntent().getStringExtra("facewriteSign"));
		Phone.detailShown(detail);
	}

	@Test
	public void offlineEmptyTabsRetry() throws Exception {
		String nobody = Phone.signIn(Phone.login("list-nobody"));
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be put back after the offline part.
		NetworkInfo online = manager.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(manager);
		// With no active network, the app sees itself as offline.
		network.setActiveNetworkInfo(null);
		// Opens the list directly on the finished tab (1).
		FaceBookListActivity.start(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
		FaceBookListActivity list = (FaceBookListActivity) Phone.next();
		assertEquals(1, list.viewPager.getCurrentItem());
		// split with limit -1 yields 3 parts only when the no-network, tap-to-refresh text appears
		// twice, once per tab; a match at the very end still counts, because trailing empty parts
		// are kept.
		assertTrue(Phone.idleUntil(() -> Phone.texts(list).split(list.getString(R.string.do_not_have_network) + "\n点击刷新", -1).length == 3));

		network.setActiveNetworkInfo(online);
		// Back online, the retry on tab 0 shows the empty message for a user with no parties.
		list.viewPager.getChildAt(0).findViewById(R.id.listview_facebook_list_empty_refresh).performClick();
		assertTrue(Phone.idleUntil(() -> Phone.texts(list).contains(list.getString(R.string.facebook_list_empty_join))));
		// A 1×1 party that the user fills with its own seat (type 1) is finished, so the retry on
		// tab 1 lists one row.
		Phone.addHole(nobody, Phone.createParty(nobody, 1, 1, "0"), 0, 1);
		list.viewPager.getChildAt(1).findViewById(R.id.listview_facebook_list_empty_refresh).performClick();
		assertTrue(Phone.idleUntil(() -> rows(page(list, 1)) == 1));
	}
}
