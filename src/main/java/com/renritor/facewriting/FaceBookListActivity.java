/*
 * Shows two paged lists of face-writing entries, chosen by a pair of radio tabs above a ViewPager;
 * the page index also serves as the list type sent to the server. Each page built by
 * FaceBookPagerAdapter gets its own backing list, FaceBookListAdapter and empty view. The refresh,
 * retry and response listeners share these by reference. loadFaceBooks issues a signed GET for a
 * batch after a cursor, while showLoading and showEmptyState switch the empty view between
 * loading, no-network and nothing-found states. Back, by button or key, opens MainActivity.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.FaceBookListInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facing.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FaceBookListActivity extends BaseActivity {

	private static final String EXTRA_SHOW_WHICH_PAGE = "showWhichPage";

	@ViewInject(R.id.facebook_list_ay_back)
	RelativeLayout backView;

	/** 组成标题的两个RadioButton */
	@ViewInject(R.id.facebook_list_ay_left_radio)
	RadioButton leftRadio;
	@ViewInject(R.id.facebook_list_ay_right_radio)
	RadioButton rightRadio;

	@ViewInject(R.id.facebook_list_ay_left_radio_group)
	RadioGroup radioGroup;

	@ViewInject(R.id.facebook_list_ay_viewpager)
	ViewPager viewPager;

	private FaceBookPagerAdapter pagerAdapter;

	/**
	 * Index of the page to show, 0 or 1; on re-creation from saved state it is not read from the
	 * intent and keeps its default 0.
	 */
	private int currentPage;


	/**
	 * which becomes currentPage: 0 selects the left tab and page, 1 the right.
	 */
	public static void start(Context context, int which) {
		Intent intent = new Intent(context, FaceBookListActivity.class);
		intent.putExtra(EXTRA_SHOW_WHICH_PAGE, which);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_facebook_list);
	}

	@Override
	protected void initListener() {
		radioGroup.check(R.id.facebook_list_ay_left_radio);

		backView.setOnClickListener(this);

		leftRadio.setOnClickListener(this);
		rightRadio.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			currentPage = getIntent().getIntExtra(EXTRA_SHOW_WHICH_PAGE, 0);
		}

		// Attached before the tab checks below, so a tab change made there reaches this listener.
		radioGroup.setOnCheckedChangeListener(new FaceBookTabCheckListener(this));

		pagerAdapter = new FaceBookPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage);

		// Values of currentPage other than 0 and 1 leave the tab selection as it is.
		if (currentPage == 0) {
			radioGroup.check(R.id.facebook_list_ay_left_radio);
		} else if (currentPage == 1) {
			radioGroup.check(R.id.facebook_list_ay_right_radio);
		}

		viewPager.setOnPageChangeListener(new FaceBookPageChangeListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.facebook_list_ay_back:// 返回
			// Opens MainActivity; this activity is not finished here.
			MainActivity.start(this);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.start(this);
			// Returns false without calling super, so Activity's default back-key handling is
			// skipped and MainActivity is started instead.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/** 刷脸活动的ViewPager的Adapter */
	class FaceBookPagerAdapter extends PagerAdapter {
		/**
		 * Holds the enclosing activity; the adapter itself, not the activity, is what the
		 * listeners below receive.
		 */
		final FaceBookListActivity activity = FaceBookListActivity.this;
		@Override
		public int getCount() {
			// Fixed at two pages; positions 0 and 1 also act as the list type for loading and for
			// FaceBookListAdapter.
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Items are always the FrameLayout returned by instantiateItem, so the cast holds.
			container.removeView((FrameLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each call builds a fresh page with a new list, so a page the pager destroys and
			// rebuilds starts empty and loads again from cursor "0".
			final FrameLayout layout = (FrameLayout) View.inflate(FaceBookListActivity.this, R.layout.listview_facebook_list, null);
			final PullToRefreshListView listView = (PullToRefreshListView) layout.findViewById(R.id.listview_facebook_list_listview);
			final View emptyView = layout.findViewById(R.id.listview_facebook_list_empty_view);

			// BOTH enables pull-down and pull-up gestures, both handled by
			// FaceBookRefreshListener.
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			listView.getRefreshableView().setEmptyView(emptyView);
			// The empty view stands in for the list while it has no rows, first in the loading
			// state.
			showLoading(emptyView);

			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// 建立集合,准备存储刷脸活动信息
			final List<FaceBookListInfoBean> faceBooks = new ArrayList<FaceBookListInfoBean>();
			// The same list object goes to the adapter and every listener below, so they all see
			// the same entries. Because faceBooks is empty here, the first load uses cursor "0",
			// size 20, type = position and isPulled false.
			final FaceBookListAdapter adapter = new FaceBookListAdapter(faceBooks, position);

			// 首次加载
			loadFaceBooks(faceBooks.size() == 0 ? "0" : faceBooks.get(faceBooks.size() - 1).getFacewrite_sign(), 20, position, faceBooks, adapter, listView,
					false, emptyView);

			// The empty view's refresh button retries through FaceBookLoadMoreClickListener with
			// this page's list, type, adapter and list view.
			emptyView.findViewById(R.id.listview_facebook_list_empty_refresh).setOnClickListener(
					new FaceBookLoadMoreClickListener(this, emptyView, faceBooks, position, adapter, listView));

			// 设置点击事件
			listView.setOnItemClickListener(new FaceBookItemClickListener(this, faceBooks));

			// 设置刷新事件监听
			listView.setOnRefreshListener(new FaceBookRefreshListener(this, position, faceBooks, adapter, listView, emptyView));

			listView.setAdapter(adapter);

			// Long clicks are set on the inner ListView from getRefreshableView rather than on the
			// pull-to-refresh wrapper.
			listView.getRefreshableView().setOnItemLongClickListener(new FaceBookItemLongClickListener(this));

			container.addView(layout);

			return layout;
		}

	}

	/** 刷脸活动的ListView的Adapter */
	class FaceBookListAdapter extends BaseAdapter {

		/** 存储刷脸活动的基本信息的集合 */
		private List<FaceBookListInfoBean> faceBooks;
		/**
		 * Page index from the pager: 1 picks the finish icon variants, any other value the plain
		 * ones.
		 */
		private int listType;

		public FaceBookListAdapter(List<FaceBookListInfoBean> faceBooks, int listType) {
			this.faceBooks = faceBooks;
			this.listType = listType;
		}

		@Override
		public int getCount() {
			return faceBooks.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Only new rows inflate the layout and look up their views; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(FaceBookListActivity.this, R.layout.item_facebook_list, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.item_facebook_list_title);
				holder.modelView = (ImageView) convertView.findViewById(R.id.item_facebook_list_model);
				holder.rushNumView = (TextView) convertView.findViewById(R.id.item_facebook_list_rush_num);
				holder.percentView = (TextView) convertView.findViewById(R.id.item_facebook_list_rush_complete_percent);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 设置参加的刷脸活动的标题
			holder.titleView.setText(faceBooks.get(position).getTitle());
			// 设置参加的刷脸活动的模式：发起or参加
			if (faceBooks.get(position).getCreate_user_sign().equals(GApplication.getInstance().userSign)) {
				// Entries whose creator sign equals the current user sign get the faqi icons,
				// others the join icons; listType 1 picks the finish variant of either.
				if (listType == 1) {
					holder.modelView.setImageResource(R.drawable.icon_faqi_finish);
				} else {
					holder.modelView.setImageResource(R.drawable.icon_faqi);
				}
			} else {
				if (listType == 1) {
					holder.modelView.setImageResource(R.drawable.icon_join_finish);
				} else {
					holder.modelView.setImageResource(R.drawable.icon_join);
				}
			}
			// 设置参加的刷脸活动的进展
			holder.rushNumView.setText("刷脸人数：" + faceBooks.get(position).getFinished_hole_num() + "/" + faceBooks.get(position).getTotal_hole_num());
			// 设置参加的刷脸活动的完成度
			float percent = (float) faceBooks.get(position).getFinished_hole_num() / faceBooks.get(position).getTotal_hole_num();
			// The float cast avoids integer division. For example, 3 of 4 gives 0.75, shown as
			// "75.00%", and 1 of 3 gives 33.333..., shown as "33.33%". "#0.00" keeps at least one
			// integer digit and exactly two decimals.
			DecimalFormat df = new DecimalFormat("#0.00");
			holder.percentView.setText("完成度：" + df.format(percent * 100) + "%");

			return convertView;
		}

	}

	/** 刷脸活动参加记录的条目的ViewHolder */
	class ViewHolder {
		/** 参加刷脸活动的标题 */
		TextView titleView;
		/** 参加刷脸活动的模式 */
		ImageView modelView;
		/** 参加的刷脸活动的人数进展 */
		TextView rushNumView;
		/** 参加的刷脸活动的完成度 */
		TextView percentView;
	}

	/**
	 * 加载刷脸参与记录的方法
	 * 
	 * @param last_join_time
	 *            集合中最后一个刷脸活动的facewrite_sign，集合为空时为"0"
	 * @param isPulled
	 *            true是刷新 false是初始化
	 */
	final void loadFaceBooks(String last_join_time, int size, int type, List<FaceBookListInfoBean> list, FaceBookListAdapter adapter,
			PullToRefreshListView listView, boolean isPulled, View emptyView) {
		// 签名需要的值
		TreeMap<String, String> params = new TreeMap<String, String>();
		// size and type are sent as decimal strings; type is the pager position.
		String param_size = size + "";
		String param_type = type + "";
		String param_user_sign = GApplication.getInstance().userSign;
		params.put("last_join_time", last_join_time);
		params.put("size", param_size);
		params.put("type", param_type);
		params.put("usersign", param_user_sign);
		// The user sign is added under both usersign and user_sign, and both are signed; the URL
		// carries only user_sign.
		params.put("user_sign", GApplication.getInstance().userSign);
		String param_time_stamp = System.currentTimeMillis() + "";
		// The key is timeStamp here, and the same millisecond value is passed to the request
		// beside the signature.
		params.put("timeStamp", param_time_stamp);

		// Signs all six entries in key order. The query string carries only four of them; the
		// timestamp reaches the request as its own argument, and usersign appears only inside the
		// signature.
		String sign = CommonUtils.signParams(params);

		// With an empty list on page 1 the query is last_join_time=0&size=20&type=1&user_sign=
		// followed by the user sign.
		String url = "http://api.example/facewrite/user/listfacewrite" + "?last_join_time=" + last_join_time + "&size=" + param_size + "&type=" + param_type
				+ "&user_sign=" + param_user_sign;
		// The response listener gets the list, adapter, cursor and isPulled so it can update the
		// page; the error listener gets only the list view, type and empty view.
		FaceBookListRequest request = new FaceBookListRequest(FaceBookListActivity.this, Method.GET, url, new FaceBookListResponseListener(FaceBookListActivity.this,
				listView, type, emptyView, isPulled, last_join_time, list, adapter), new FaceBookListErrorListener(FaceBookListActivity.this, listView, type, emptyView),
				param_time_stamp, sign);

		GApplication.getInstance().getRequestQueue().add(request);
	}

	void showLoading(View emptyView) {
		// Hides the retry button and message and puts the frame_loading animation resource on the
		// image.
		emptyView.findViewById(R.id.listview_facebook_list_empty_refresh).setVisibility(View.GONE);
		emptyView.findViewById(R.id.listview_facebook_list_empty_textview).setVisibility(View.GONE);
		((ImageView) emptyView.findViewById(R.id.listview_facebook_list_empty_iamgeview)).setImageResource(R.anim.frame_loading);
	}

	void showEmptyState(int listType, View emptyView) {
		// A missing network takes precedence over list type, and only that case shows the retry
		// button.
		if (!CommonUtils.isNetworkAvailable(this)) {
			emptyView.findViewById(R.id.listview_facebook_list_empty_refresh).setVisibility(View.VISIBLE);
			emptyView.findViewById(R.id.listview_facebook_list_empty_textview).setVisibility(View.VISIBLE);
			((ImageView) emptyView.findViewById(R.id.listview_facebook_list_empty_iamgeview)).setImageResource(R.drawable.loading_style3);
			((TextView) emptyView.findViewById(R.id.listview_facebook_list_empty_textview)).setText(getResources().getString(R.string.do_not_have_network));
		} else {
			// When online, page 0 shows the join-empty message and any other page the finish-empty
			// message, with retry hidden in both.
			if (listType == 0) {
				emptyView.findViewById(R.id.listview_facebook_list_empty_refresh).setVisibility(View.GONE);
				emptyView.findViewById(R.id.listview_facebook_list_empty_textview).setVisibility(View.VISIBLE);
				((ImageView) emptyView.findViewById(R.id.listview_facebook_list_empty_iamgeview)).setImageResource(R.drawable.loading_style3);
				((TextView) emptyView.findViewById(R.id.listview_facebook_list_empty_textview)).setText(getResources().getString(R.string.facebook_list_empty_join));
			} else {
				emptyView.findViewById(R.id.listview_facebook_list_empty_refresh).setVisibility(View.GONE);
				emptyView.findViewById(R.id.listview_facebook_list_empty_textview).setVisibility(View.VISIBLE);
				((ImageView) emptyView.findViewById(R.id.listview_facebook_list_empty_iamgeview)).setImageResource(R.drawable.loading_style3);
				((TextView) emptyView.findViewById(R.id.listview_facebook_list_empty_textview)).setText(getResources().getString(R.string.facebook_list_empty_finish));
			}
		}
	}
}
