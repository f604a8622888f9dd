/*
 * Shows the templates the user has saved, as a grid of stored thumbnails, each labelled with its
 * creation date, and offers an import dialog. Loading runs through MyTemplateLoadTask, which is
 * started with execute(). onResume starts it with the current time as the timestamp and refresh
 * set to true, so every return to the screen reloads from the start. Pulling from the end of the
 * grid is handed to MyTemplateRefreshListener. Clicks, long clicks and refreshes each go to a
 * separate listener class built around this activity; the adapter renders the templates list.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.dialog.ImportExportDialog;
import com.renritor.facewriting.dialog.LongClickDialog;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.view.DynamicHeightImageView;
import com.renritor.facing.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ChooseMyTemplateActivity extends BaseActivity {

	@ViewInject(R.id.choose_my_template_ay_back)
	RelativeLayout backLayout;

	@ViewInject(R.id.choose_my_template_ay_import)
	RelativeLayout importLayout;

	@ViewInject(R.id.choose_my_template_ay_gridview)
	PullToRefreshGridView gridView;

	/**
	 * The adapter reads rows from this list; the code shown here never fills it.
	 */
	List<TemplateInfoBean> templates = new ArrayList<TemplateInfoBean>();
	TemplateAdapter adapter;

	/**
	 * Created on the first import click and reused on later clicks.
	 */
	ImportExportDialog importDialog;
	LongClickDialog longClickDialog;
	/**
	 * The page size passed on each resume reload.
	 */
	final int pageSize = 20;

	public static void start(Context from) {
		Intent intent = new Intent(from, ChooseMyTemplateActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_choose_my_template);
	}

	@Override
	protected void initListener() {
		importLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// Only pull-from-end is enabled, so the grid has no pull-down refresh; reloads from the
		// start happen in onResume instead.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The long-click listener is set on the inner grid returned by getRefreshableView, not on
		// the pull-to-refresh wrapper.
		gridView.getRefreshableView().setOnItemLongClickListener(new MyTemplateLongClickListener(this));
		gridView.setOnItemClickListener(new MyTemplateClickListener(this));
		gridView.setOnRefreshListener(new MyTemplateRefreshListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new TemplateAdapter();
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return to this activity, always with refresh true and a
		// page size of 20.
		loadTemplates(System.currentTimeMillis() + "", true, pageSize);
	}

	final void loadTemplates(String timeStamp, boolean refresh, int size) {
		// Each call starts a new task, so calls made close together can overlap.
		new MyTemplateLoadTask(this, timeStamp, size, refresh).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_my_template_ay_back:
			finish();
			break;
		case R.id.choose_my_template_ay_import:
			if (importDialog == null)
				importDialog = new ImportExportDialog(this);
			// Resets the dialog with 0 and an empty string before each showing, because the same
			// instance is reused.
			importDialog.setData(0, "");
			importDialog.show();
			break;
		default:
			break;
		}
	}

	class TemplateViewHolder {
		DynamicHeightImageView imageView;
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
				convertView = View.inflate(ChooseMyTemplateActivity.this, R.layout.item_choose_my_template_gridview, null);
				holder.imageView = (DynamicHeightImageView) convertView.findViewById(R.id.item_choose_my_template_view);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_choose_my_template_describe);
				convertView.setTag(holder);
			} else {
				holder = (TemplateViewHolder) convertView.getTag();
			}

			// The stored thumbnail bytes are decoded to a new bitmap each time a row is bound,
			// including recycled rows.
			holder.imageView.setImageBitmap(CommonUtils.bytesToBitmap(templates.get(position).getThumb_image()));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// The creation time is stored as a string and parsed as epoch milliseconds. A
			// non-numeric value throws NumberFormatException while the row is being bound. A new
			// formatter is built for each row.
			String date = formatter.format(Long.parseLong(templates.get(position).getTemplate_create_time()));
			holder.nameView.setText(date);
			return convertView;
		}
	}
}
