/*
 * Shows a server-supplied grid of backgrounds for one template, and lets the user preview a
 * background, open the upload screen, or retry after a failed load. The template comes in as an
 * intent extra from start() and is written back into the saved-state bundle, so initData can
 * restore it after the activity is recreated. initData builds the adapter over the shared
 * backgrounds list and asks for the first page. loadBackgrounds queues a signed GET request whose
 * response listener is given the requested offset. Failures arrive in onErrorResponse, which
 * switches the empty view to an error state and ends any pull gesture.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.BackgroundBean;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facing.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The activity passes itself as the item-click listener, as the click listener for the back,
 * upload and retry views, and as the error callback of each request it builds.
 */
public class ChooseBGActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.choose_bg_ay_back)
	RelativeLayout backLayout;

	@ViewInject(R.id.choose_bg_ay_upload_bg)
	RelativeLayout uploadBgLayout;

	@ViewInject(R.id.choose_bg_ay_upload_bg_iv)
	ImageView uploadBgImage;

	@ViewInject(R.id.empty_view)
	LinearLayout emptyView;

	@ViewInject(R.id.tishi_refresh)
	ImageView refreshIcon;

	@ViewInject(R.id.choose_bg_ay_gridview)
	PullToRefreshGridView gridView;

	BgAdapter adapter;
	/**
	 * Both the adapter and onItemClick read this list, so a grid position is always an index into
	 * it; nothing in this class adds to it.
	 */
	List<BackgroundBean> backgrounds = new ArrayList<BackgroundBean>();
	/**
	 * One key serves both the launch intent and the saved-state bundle, so both branches of
	 * initData look up the same name.
	 */
	private static final String EXTRA_TEMPLATE_BEAN = "avatarShapeTemplateBean";
	private TemplateInfoBean templateBean;
	/**
	 * Sets the size of the first page requested from initData; the retry button asks for 200
	 * instead.
	 */
	final int pageSize = 20;

	/**
	 * Records the "change_bg_img" analytics event before launching. The bean is read back with
	 * getSerializableExtra, so it travels as a Serializable.
	 */
	public static void start(Context from, TemplateInfoBean bean) {
		com.umeng.analytics.MobclickAgent.onEvent(from, "change_bg_img");
		Intent intent = new Intent(from, ChooseBGActivity.class);
		intent.putExtra(EXTRA_TEMPLATE_BEAN, bean);
		from.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_choose_bg);
	}

	@Override
	protected void initListener() {
		// The grid shows emptyView while the adapter has no rows, so showLoading and showError
		// draw their states into this view.
		gridView.setEmptyView(emptyView);

		gridView.setOnItemClickListener(this);
		// BOTH allows pulling from the top and from the bottom; ChooseBGRefreshListener handles
		// both gestures.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		gridView.setOnRefreshListener(new ChooseBGRefreshListener(this));

		uploadBgImage.setImageDrawable(CommonUtils.createPressedDrawable(R.drawable.icon_upload_bg, 0));
		backLayout.setOnClickListener(this);
		refreshIcon.setOnClickListener(this);
		uploadBgLayout.setOnClickListener(this);
		// Puts the loading animation in place before initData sends the first request, so the
		// empty grid does not show a blank or stale state.
		showLoading(emptyView);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this, a recreated activity would have no template to pass on to the preview and
		// upload screens.
		outState.putSerializable(EXTRA_TEMPLATE_BEAN, templateBean);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A null bundle means a fresh launch, so the template comes from the intent; otherwise it
		// comes from the state saved by onSaveInstanceState.
		if (savedInstanceState == null) {
			templateBean = (TemplateInfoBean) getIntent().getSerializableExtra(EXTRA_TEMPLATE_BEAN);
		} else {
			templateBean = (TemplateInfoBean) savedInstanceState.getSerializable(EXTRA_TEMPLATE_BEAN);
		}
		adapter = new BgAdapter();
		gridView.setAdapter(adapter);
		// Asks for the first page: offset 0 and 20 items.
		loadBackgrounds(0, pageSize);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_bg_ay_back:
			finish();
			break;
		case R.id.choose_bg_ay_upload_bg:
			UploadBGActivity.start(this, templateBean);
			break;
		// Retry shows the loading state and reloads from offset 0 with a size of 200. The case has
		// no break, but the default branch only breaks, so nothing else runs.
		case R.id.tishi_refresh:
			showLoading(emptyView);
			loadBackgrounds(0, 200);
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position goes straight into backgrounds, not through getItem, which always returns
		// null.
		PreviewBackgroundActivity.start(this, templateBean, backgrounds.get(position));
	}

	/**
	 * Offset and size appear twice: in the URL query and in the signed parameter map. The
	 * timestamp and user sign appear only in the map and in the request's own arguments. For
	 * example, offset 20 and size 20 give "?offset=20&size=20".
	 */
	void loadBackgrounds(int offset, int size) {
		String url = "http://api.example/facewrite/bg/list?offset=" + offset + "&size=" + size;
		// The timestamp that is signed must be the same one handed to the request, so both uses
		// read this single value.
		String timeStamp = System.currentTimeMillis() + "";
		// sorted parameters for the request signature
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("offset", offset + "");
		params.put("size", size + "");
		params.put("timestamp", timeStamp);
		params.put("usersign", GApplication.getInstance().userSign);
		// The TreeMap keeps its keys in sorted order, so the signature sees offset, size,
		// timestamp, usersign in that order whatever order they were put in.
		String serverSign = CommonUtils.signParams(params);
		ChooseBGHeadersRequest request = new ChooseBGHeadersRequest(this, Method.GET, url,new ChooseBGResponseListener(this,offset), this, timeStamp, serverSign);
		// The request is only queued; this method returns before any response or error arrives.
		GApplication.getInstance().getRequestQueue().add(request);
	}

	class BgViewHolder {
		ImageView thumbView;
		TextView describeView;
	}

	class BgAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return backgrounds.size();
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
			// A recycled row already carries its holder as a tag, so child views are looked up
			// only when a row is first inflated.
			BgViewHolder holder = null;
			if (convertView == null) {
				holder = new BgViewHolder();
				convertView = View.inflate(ChooseBGActivity.this, R.layout.item_choose_bg_gridview, null);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.item_choose_bg_img);
				holder.describeView = (TextView) convertView.findViewById(R.id.item_choose_bg_describe);
				convertView.setTag(holder);
			} else {
				holder = (BgViewHolder) convertView.getTag();
			}
			// The thumbnail is fetched by URL through the image loader, so a recycled row's image
			// view is pointed at the new row's URL.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(backgrounds.get(position).getBg_thumb_url(), holder.thumbView);
			holder.describeView.setText(backgrounds.get(position).getBg_name());
			return convertView;
		}
	}

	/**
	 * Reuses the empty view's image slot for the frame_loading animation and hides the message and
	 * retry icon, leaving only the loading image visible.
	 */
	private void showLoading(View view) {
		((ImageView) view.findViewById(R.id.empty_view_imageview)).setImageResource(R.anim.frame_loading);
		view.findViewById(R.id.empty_view_textview).setVisibility(View.GONE);
		view.findViewById(R.id.tishi_refresh).setVisibility(View.GONE);
	}

	/**
	 * Both branches set the same image and make the message and retry icon visible; they differ
	 * only in the text, chosen by whether the device reports a network connection.
	 */
	final void showError(View view) {
		if (!CommonUtils.isNetworkAvailable(this)) {
			((ImageView) view.findViewById(R.id.empty_view_imageview)).setImageResource(R.drawable.loading_style2);
			((TextView) view.findViewById(R.id.empty_view_textview)).setText(getResources().getString(R.string.do_not_have_network1));
			view.findViewById(R.id.empty_view_textview).setVisibility(View.VISIBLE);
			view.findViewById(R.id.tishi_refresh).setVisibility(View.VISIBLE);
		} else {// 服务不正常
			((ImageView) view.findViewById(R.id.empty_view_imageview)).setImageResource(R.drawable.loading_style2);
			((TextView) view.findViewById(R.id.empty_view_textview)).setText(getResources().getString(R.string.server_have_problem));
			view.findViewById(R.id.empty_view_textview).setVisibility(View.VISIBLE);
			view.findViewById(R.id.tishi_refresh).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The error code is not used. onRefreshComplete stops the pull indicator even when the failed
	 * request came from a pull gesture.
	 */
	@Override
	public void onErrorResponse(int code, VolleyError error) {
		showError(emptyView);
		gridView.onRefreshComplete();
	}	
}
