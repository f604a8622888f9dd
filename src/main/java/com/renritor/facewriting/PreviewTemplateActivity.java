/*
 * Shows a read-only preview of one seat template: its grid, its size, how many seats are taken,
 * its author and its creation date. The template bean comes from the intent or, after recreation,
 * from saved state. renderTemplate builds the seat grid and both summary labels from it. Generate
 * moves on to choosing a background with the same template; back and cancel just close.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.view.JustShowTemplateSurfaceView;
import com.renritor.facing.R;

import java.text.SimpleDateFormat;

public class PreviewTemplateActivity extends BaseActivity {

	@ViewInject(R.id.preview_template_ay_back)
	RelativeLayout backView;
	@ViewInject(R.id.preview_template_ay_cancel)
	TextView cancelView;
	@ViewInject(R.id.preview_template_ay_generate)
	TextView generateView;
	@ViewInject(R.id.preview_template_ay_space_size)
	TextView spaceSizeView;
	@ViewInject(R.id.preview_template_ay_can_hold)
	TextView canHoldView;
	@ViewInject(R.id.preview_template_ay_surfaceview)
	JustShowTemplateSurfaceView surfaceView;
	@ViewInject(R.id.preview_template_ay_surfaceview_parent)
	RelativeLayout surfaceParent;

	@ViewInject(R.id.preview_template_ay_creator_and_time)
	LinearLayout creatorAndTimeLayout;
	@ViewInject(R.id.preview_template_ay_creator)
	TextView creatorView;
	@ViewInject(R.id.preview_template_ay_creat_time)
	TextView createTimeView;

	private TemplateInfoBean template;
	private float availableWidth;
	/**
	 * Starts at 0 and is raised by renderTemplate, which initData calls once per activity
	 * instance.
	 */
	private int holdCount = 0;

	/**
	 * 打开模版预览界面的静态方法<b>需要传递当前的模版数据对象</b>。
	 */
	public static void start(Context context, TemplateInfoBean template) {
		Intent intent = new Intent(context, PreviewTemplateActivity.class);
		intent.putExtra("avatarShapeTemplateBean", template);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_preview_template);
	}

	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		generateView.setOnClickListener(this);

		generateView.setCompoundDrawables(null, CommonUtils.createPressedDrawable(R.drawable.preview_templ_confirm, 0), null, null);
		cancelView.setCompoundDrawables(null, CommonUtils.createPressedDrawable(R.drawable.preview_templ_cancel, 0), null, null);

		// 90 percent of the window width, e.g. 1080 px gives 972 px; the surface parent becomes a
		// square of that side and the author row takes the same width.
		availableWidth = (float) (GApplication.getInstance().windowWidth * 0.9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) availableWidth, (int) availableWidth);
		params.gravity = Gravity.CENTER;
		surfaceParent.setLayoutParams(params);
		LinearLayout.LayoutParams creatorAndTimeParams = new LinearLayout.LayoutParams((int) availableWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		creatorAndTimeParams.gravity = Gravity.CENTER;
		creatorAndTimeLayout.setLayoutParams(creatorAndTimeParams);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the template is saved; holdCount is rebuilt when initData renders it again.
		outState.putSerializable("avatarShapeTemplateBean", template);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		if (savedInstanceState == null) {
			template = (TemplateInfoBean) getIntent().getSerializableExtra("avatarShapeTemplateBean");
		} else {
			template = (TemplateInfoBean) savedInstanceState.getSerializable("avatarShapeTemplateBean");
		}

		renderTemplate(template);
		creatorView.setText("作者：" + template.getTemplate_creator());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Creation time is a string of epoch milliseconds; a non-numeric value throws
		// NumberFormatException here, and formatting uses the default locale and time zone.
		String time = sdf.format(Long.parseLong(template.getTemplate_create_time()));
		createTimeView.setText(time);
	}

	private void renderTemplate(TemplateInfoBean template) {

		int row = template.getRow_num();
		int column = template.getColumn_num();

		setSeatScale(column);

		// Split with limit -1 so trailing empty cells are kept; entries are read row-major at r ×
		// column + c, so in a 3-column template cell (2,0) uses index 6.
		String[] seatEntries = template.getTemplate_str().split(",", -1);
		SeatBean[][] seats = new SeatBean[row][column];
		for (int r = 0; r < row; r++) {
			for (int c = 0; c < column; c++) {

				SeatBean seat = new SeatBean();
				seat.row = r;
				seat.column = c;

				if (!TextUtils.isEmpty(seatEntries[r * column + c])) {
					// 座位被占用了
					holdCount++;
					// Each non-empty entry is a taken seat, and its text is kept as the seat's
					// choseOrderNum.
					seat.choseOrderNum = seatEntries[r * column + c];
					seat.status = SeatBean.STATUS_ALREADY_CHOOSE;
				} else {
					seat.choseOrderNum = "";
					seat.status = SeatBean.STATUS_NOT_CHOOSE;
				}
				seats[r][c] = seat;
			}
		}

		surfaceView.setShowRuler(false);
		surfaceView.setRowSize(row);
		surfaceView.setColumnSize(column);
		surfaceView.setSeatTable(seats);

		// E.g. 4 rows and 5 columns show 4×5; holdCount counts only taken seats, not the row ×
		// column total.
		spaceSizeView.setText("空间大小：" + template.getRow_num() + "×" + template.getColumn_num());
		canHoldView.setText("可容纳人数：" + holdCount);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void setSeatScale(int columnCount) {
		// Cells are sized so that all columns fill the width, e.g. 972 px over 9 columns gives 108
		// px each; scale and offsets are reset.
		float avaliableDefWidth = availableWidth / columnCount;
		surfaceView.setDefWidth(avaliableDefWidth);
		surfaceView.scale = 1f;
		surfaceView.offsetX = 0;
		surfaceView.offsetY = 0;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.preview_template_ay_back:
			finish();
			break;
		case R.id.preview_template_ay_cancel:
			finish();
			break;
		case R.id.preview_template_ay_generate:
			com.umeng.analytics.MobclickAgent.onEvent(this, "confirm_create");
			// Passes the same template bean on, so the next screen builds on the layout previewed
			// here.
			ChooseBGActivity.start(this, template);
			break;
		default:
			break;
		}
	}

}
