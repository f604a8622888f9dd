/*
 * Browses templates fetched from the server, as a grid of thumbnails and names; a tap opens the
 * template's preview. The custom-template button goes straight to CustomTemplateSizeActivity when
 * the stored "custom_create_pw" string equals CommonUtils.computeDailyToken(1); otherwise it shows
 * a create dialog. loadTemplates shows the loading state, signs the paging parameters and queues a
 * GET request whose response listener is given the offset. Failures reach onErrorResponse, which
 * draws the no-network or server-problem message into the empty view.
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
import com.renritor.facewriting.dialog.CreateTemplateDialog;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facing.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The activity passes itself as the item-click listener, as the click listener for the back,
 * custom and retry views, and as the error callback of each request.
 */
public class ChooseTemplateActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.choose_template_ay_back)
	RelativeLayout backLayout;

	@ViewInject(R.id.choose_template_ay_custom_template)
	RelativeLayout customButton;

	@ViewInject(R.id.empty_view)
	LinearLayout emptyView;

	@ViewInject(R.id.tishi_refresh)
	ImageView refreshIcon;

	@ViewInject(R.id.choose_template_ay_gridview)
	PullToRefreshGridView gridView;

	TemplateAdapter adapter;
	/**
	 * Read by the adapter and by onItemClick, so a grid position is always an index into this
	 * list.
	 */
	List<TemplateInfoBean> templates = new ArrayList<TemplateInfoBean>();

	/**
	 * Built lazily on the first custom-button click and reused afterwards.
	 */
	private CreateTemplateDialog createDialog;
	final int pageSize = 20;

	public static void start(Context from) {
		// Records the "open_template_design" analytics event before launching.
		com.umeng.analytics.MobclickAgent.onEvent(from, "open_template_design");
		Intent intent = new Intent(from, ChooseTemplateActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_choose_template);
	}

	@Override
	protected void initListener() {
		// While the adapter is empty the grid shows emptyView, the same view the loading and error
		// helpers draw into.
		gridView.setEmptyView(emptyView);
		backLayout.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		refreshIcon.setOnClickListener(this);
		customButton.setOnClickListener(this);
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		// BOTH enables pulling from the top and the bottom, and both gestures go to
		// ChooseTemplateRefreshListener.
		gridView.setOnRefreshListener(new ChooseTemplateRefreshListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new TemplateAdapter();
		gridView.setAdapter(adapter);
		// Asks for the first page: offset 0 and 20 items.
		loadTemplates(0, pageSize);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tishi_refresh:
			// loadTemplates calls showLoading itself, so the loading state is set twice on retry;
			// the retry reloads offset 0 with the normal page size.
			showLoading(emptyView);
			loadTemplates(0, pageSize);
			break;
		case R.id.choose_template_ay_back:
			finish();
			break;
		case R.id.choose_template_ay_custom_template:
			if (createDialog == null)
				createDialog = new CreateTemplateDialog(this);

			// The preference defaults to the empty string, so until a value has been saved the
			// dialog path is taken unless the token is also empty.
			if (PreferenceStore.getInstance(this).getString("custom_create_pw", "").equals(CommonUtils.computeDailyToken(1))) {
				CustomTemplateSizeActivity.start(this);
			} else {
				// Mode 1 is set on each showing because the dialog instance is reused.
				createDialog.setMode(1);
				createDialog.show();
			}
			break;
		default:
			break;
		}
	}

	class TemplateViewHolder {
		ImageView thumbView;
		TextView nameView;
	}

	class TemplateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return templates.size();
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
			TemplateViewHolder holder = null;
			if (convertView == null) {
				holder = new TemplateViewHolder();
				// Rows reuse the background grid's item layout and its view ids.
				convertView = View.inflate(ChooseTemplateActivity.this, R.layout.item_choose_bg_gridview, null);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.item_choose_bg_img);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_choose_bg_describe);
				convertView.setTag(holder);
			} else {
				holder = (TemplateViewHolder) convertView.getTag();
			}
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(templates.get(position).getTemplate_thumb_url(), holder.thumbView);
			holder.nameView.setText(templates.get(position).getTemplate_name());
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes templates directly, since getItem always returns null.
		PreviewTemplateActivity.start(this, templates.get(position));
	}

	void loadTemplates(int offset, int size) {
		// Runs for every load, including pull refreshes, so emptyView shows the loading state
		// whenever the grid is empty.
		showLoading(emptyView);
		// Offset and size go both into the query string and into the signed map below; for
		// example, offset 40 and size 20 give "?offset=40&size=20".
		String url = "http://api.example/facewrite/template/list?offset=" + offset + "&size=" + size;
		// This single timestamp is both signed and handed to the request, so the two stay equal.
		String timeStamp = System.currentTimeMillis() + "";
		// sorted parameters for the request signature
		TreeMap<String, String> params = new TreeMap<String, String>();
		// The TreeMap sorts its keys, so the signature always sees offset, size, timestamp,
		// usersign in that order.
		params.put("offset", offset + "");
		params.put("size", size + "");
		params.put("timestamp", timeStamp);
		params.put("usersign", GApplication.getInstance().userSign);
		String serverSign = CommonUtils.signParams(params);
		ChooseTemplateHeadersRequest request = new ChooseTemplateHeadersRequest(this, Method.GET, url, new ChooseTemplateResponseListener(this, offset), this, timeStamp, serverSign);
		// The request is only queued here; results arrive later through the listener or
		// onErrorResponse.
		GApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Shows the frame_loading animation in the empty view's image and hides the message and retry
	 * icon.
	 */
	private void showLoading(View view) {
		((ImageView) view.findViewById(R.id.empty_view_imageview)).setImageResource(R.anim.frame_loading);
		view.findViewById(R.id.empty_view_textview).setVisibility(View.GONE);
		view.findViewById(R.id.tishi_refresh).setVisibility(View.GONE);
	}

	/**
	 * Both branches show the same image, message view and retry icon; only the text differs,
	 * picked by whether the device reports a network connection.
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

	@Override
	public void onErrorResponse(int code, VolleyError error) {
		showError(emptyView);
		gridView.onRefreshComplete();
	}
}
