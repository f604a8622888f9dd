/*
 * Previews a chosen seat template drawn over a chosen background, then creates the party on the
 * server. Template and background arrive as intent extras and are saved and restored across
 * recreation. initListener sizes the square surface that renderTemplate relies on when it turns
 * the template string into a seat grid. Generate uploads the background first when it has no
 * bg_url, otherwise it posts the create request at once, and the submitting flag blocks repeat
 * presses until an error clears it.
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

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.LoadingDialog;
import com.renritor.facewriting.dialog.UploadBackgroundDialog;
import com.renritor.facewriting.model.BackgroundBean;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facewriting.view.JustShowTemplateSurfaceView;
import com.renritor.facing.R;

import java.io.File;
import java.util.TreeMap;

public class PreviewBackgroundActivity extends BaseActivity {

	private static final String templateExtraKey = "avatarShapeTemplateBean";

	@ViewInject(R.id.preview_background_ay_back)
	RelativeLayout backView;
	@ViewInject(R.id.preview_background_ay_cancel)
	TextView cancelView;
	@ViewInject(R.id.preview_background_ay_generate)
	TextView generateView;
	@ViewInject(R.id.preview_background_ay_surfaceview)
	JustShowTemplateSurfaceView surfaceView;

	private TemplateInfoBean template;
	private BackgroundBean background;
	/**
	 * Side of the square drawing area in pixels; set in initListener and read later by
	 * setSeatScale, so it has to be set before initData runs.
	 */
	private float availableWidth;

	LoadingDialog loadingDialog;// 提交聚会草稿时显示等待的对话框
	/**
	 * Set on the first generate press and cleared only in onErrorResponse here, so a press while
	 * it is true just shows a wait message.
	 */
	boolean submitting;// 是否正在提交中（防止多次提交）
	UploadBackgroundDialog waitDialog;// 上传背景图对话框

	public static void start(Context context, TemplateInfoBean template, BackgroundBean bg) {
		Intent intent = new Intent(context, PreviewBackgroundActivity.class);
		intent.putExtra(templateExtraKey, template);
		intent.putExtra("backgroundBean", bg);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_preview_background);
	}

	@Override
	protected void initListener() {
		loadingDialog = new LoadingDialog(this);

		backView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		generateView.setOnClickListener(this);

		generateView.setCompoundDrawables(
			null,
			CommonUtils.createPressedDrawable(R.drawable.preview_templ_confirm, 0),
			null,
			null);
		cancelView.setCompoundDrawables(
			null,
			CommonUtils.createPressedDrawable(R.drawable.preview_templ_cancel, 0),
			null,
			null);

		// Window width minus 20 dp of margin, e.g. 1080 px at density 3 gives 1080 - 60 = 1020 px,
		// used as both sides of the square surface.
		availableWidth = GApplication.getInstance().windowWidth - 20 * GApplication.getInstance().pixelDensity;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) availableWidth, (int) availableWidth);
		params.gravity = Gravity.CENTER;
		surfaceView.setLayoutParams(params);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable(templateExtraKey, template);
		outState.putSerializable("backgroundBean", background);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// On first launch the beans come from the intent; after recreation they come from the
		// bundle written in onSaveInstanceState.
		if (savedInstanceState == null) {
			template = (TemplateInfoBean) getIntent().getSerializableExtra(templateExtraKey);
			background = (BackgroundBean) getIntent().getSerializableExtra("backgroundBean");
		} else {
			template = (TemplateInfoBean) savedInstanceState.getSerializable(templateExtraKey);
			background = (BackgroundBean) savedInstanceState.getSerializable("backgroundBean");
		}

		renderTemplate(template);
	}

	private void renderTemplate(TemplateInfoBean template) {

		int row = template.getRow_num();
		int column = template.getColumn_num();
		setSeatScale(column);

		// A limit of -1 keeps trailing empty entries, so each cell keeps its slot; entries are
		// row-major and there must be at least row × column of them. Example: 2 rows, 3 columns,
		// "1,,2,,,3": cell (1,2) reads index 1 × 3 + 2 = 5, "3", and is taken, while (1,1) reads
		// index 4, which is empty.
		String[] seatEntries = template.getTemplate_str().split(",", -1);
		SeatBean[][] seats = new SeatBean[row][column];
		for (int r = 0; r < row; r++) {
			for (int c = 0; c < column; c++) {

				SeatBean seat = new SeatBean();
				seat.row = r;
				seat.column = c;

				if (!TextUtils.isEmpty(seatEntries[r * column + c])) {
					// 座位被占用了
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
		// The background loads asynchronously into PreviewImageLoadListener; the redraw below does
		// not wait for it.
		ImageLoader.getInstance().loadImage(background.getBg_thumb_url(), new PreviewImageLoadListener(this));
		surfaceView.redraw();

	}

	private void setSeatScale(int columnCount) {

		// Cell width is the available width split evenly across columns, e.g. 1020 px over 10
		// columns is 102 px; scale is reset to 1 and offsets to 0.
		float avaliableDefWidth = availableWidth / columnCount;
		surfaceView.setDefWidth(avaliableDefWidth);
		surfaceView.scale = 1f;
		surfaceView.offsetX = 0;
		surfaceView.offsetY = 0;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.preview_background_ay_back:
			finish();
			break;
		case R.id.preview_background_ay_cancel:
			finish();
			break;
		case R.id.preview_background_ay_generate:
			if (!submitting) {
				submitting = true;
				// An empty bg_url means the background is not on the server yet, so it is uploaded
				// first; otherwise its existing picture sign is reused.
				if (TextUtils.isEmpty(background.getBg_url())) {
					// 先上传背景图
					uploadBackground();
				} else {
					// 背景图已上传，不用重新上传了
					submitCreateParty(background.getBg_picture_sign());
				}
			} else {
				ToastUtils.showShortToast("不要心急哦，正在筹备聚会中...请稍后");
			}
			break;
		default:
			break;
		}
	}

	// 提交数据 生成聚会
	final void submitCreateParty(String bgSign) {
		// Package-private so other classes in this package can call it with a picture sign; posts
		// the template string, grid size and that sign.
		loadingDialog.startLoading();

		String url = "http://api.example/facewrite/facewrite/create";

		String timestamp = String.valueOf(System.currentTimeMillis());
		// Keys are sorted by the TreeMap before signing; this same map is sent as the POST
		// parameters, with the same timestamp string.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("bg_picture_sign", bgSign);
		params.put("template_str", template.getTemplate_str());
		params.put("row_num", String.valueOf(template.getRow_num()));
		params.put("column_num", String.valueOf(template.getColumn_num()));
		params.put("timestamp", timestamp);
		params.put("usersign", GApplication.getInstance().userSign);

		String sign = CommonUtils.signParams(params);

		ParamsStringRequest request = new ParamsStringRequest(this, Method.POST, url, new PreviewSignResponseListener(this), this, params, timestamp, sign);
		GApplication.getInstance().getRequestQueue().add(request);

	}

	@Override
	public void onErrorResponse(int requestId, VolleyError error) {
		super.onErrorResponse(requestId, error);

		// Clearing the flag lets the user press generate again after a failed request.
		submitting = false;
		loadingDialog.dismissDelayed();
	}

	private void updateBackground(String facewriteSign, String bgSign) {

		String url = "http://api.example/facewrite/facewrite/updatebg";

		String timestamp = String.valueOf(System.currentTimeMillis());
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("facewrite_sign", facewriteSign);
		params.put("bg_sign", bgSign);
		params.put("timestamp", timestamp);
		params.put("usersign", GApplication.getInstance().userSign);

		String sign = CommonUtils.signParams(params);

		ParamsStringRequest request = new ParamsStringRequest(this, Method.POST, url, new PreviewModifyResponseListener(this), this, params, timestamp, sign);
		GApplication.getInstance().getRequestQueue().add(request);
	}

	private void uploadBackground() {
		if (waitDialog == null) {
			waitDialog = new UploadBackgroundDialog(this);
		}
		waitDialog.show();

		RequestParams params = new RequestParams();
		TreeMap<String, String> map = new TreeMap<String, String>();
		// Only timestamp, usersign and type are signed; the signature travels in headers, while
		// the file and type go in the multipart body.
		map.put("timestamp", String.valueOf(System.currentTimeMillis()));
		map.put("usersign", GApplication.getInstance().userSign);
		map.put("type", "bg");
		String sign = CommonUtils.signParams(map);
		params.addHeader("usersign", map.get("usersign"));
		params.addHeader("timestamp", map.get("timestamp"));
		params.addHeader("sign", sign);
		// The first seven characters of the thumbnail URL are dropped and the rest is used as the
		// file path; with no thumbnail URL an empty path is used.
		params.addBodyParameter("uploadfile", new File(TextUtils.isEmpty(background.getBg_thumb_url()) ? "" : background.getBg_thumb_url().substring(7)), "image/png");
		params.addBodyParameter("type", map.get("type"));
		// Sent with xUtils HttpUtils instead of the Volley queue; the result goes to
		// PreviewUploadCallback.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example/facewrite/picture/upload", params, new PreviewUploadCallback(
			this));
	}

}
