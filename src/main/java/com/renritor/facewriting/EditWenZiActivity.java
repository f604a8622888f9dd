/*
 * Lets the user edit the title, description and QQ group of a face-writing entry and post the
 * changes to the server. start opens the screen with a FaceBookPartyInfo extra, which initData
 * reads back to fill the three fields; after re-creation it reads the saved bundle instead. On
 * confirm the trimmed fields are checked in order. If all are non-empty, submit sends a signed
 * POST, and handleCodedResponse turns the JSON reply into a toast, closing the screen on success.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.FaceBookPartyInfo;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

import java.util.TreeMap;

public class EditWenZiActivity extends BaseActivity {

	private static final int INTRO_MAX_LENGTH = 200;
	private static final int QQ_GROUP_MAX_LENGTH = 15;

	private static final int TITLE_MAX_LENGTH = 20;

	@ViewInject(R.id.edit_wenzi_ay_back)
	RelativeLayout backView;

	@ViewInject(R.id.edit_wenzi_ay_confirm)
	TextView confirmView;

	@ViewInject(R.id.edit_wenzi_ay_title)
	EditText titleEdit;

	@ViewInject(R.id.edit_wenzi_ay_describe)
	EditText describeEdit;

	@ViewInject(R.id.edit_wenzi_ay_qq_group)
	EditText qqGroupEdit;

	private FaceBookPartyInfo info;

	/**
	 * Logs the analytics event before launching; the info travels under the same key that
	 * onSaveInstanceState and initData use.
	 */
	public static void start(Context ctx, FaceBookPartyInfo info) {
		// 友盟统计事件
		com.umeng.analytics.MobclickAgent.onEvent(ctx, "change_desc");

		Intent intent = new Intent(ctx, EditWenZiActivity.class);
		intent.putExtra("faceBookDetailInfo", info);
		ctx.startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps info across re-creation; initData reads it from this bundle instead of the intent
		// whenever a bundle is present.
		outState.putSerializable("faceBookDetailInfo", info);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_edit_wenzi);
	}

	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		titleEdit.addTextChangedListener(new WenZiLimit20Watcher(this));

		describeEdit.addTextChangedListener(new WenZiLimit200Watcher(this));

		 qqGroupEdit.addTextChangedListener(new QqGroupNameLimit15Watcher(this));
	}


	@Override
	protected void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			info = (FaceBookPartyInfo) getIntent().getSerializableExtra("faceBookDetailInfo");
		} else {
			info = (FaceBookPartyInfo) savedInstanceState.getSerializable("faceBookDetailInfo");
		}

		// info is dereferenced directly, so the screen needs the extra or the saved value to be
		// present.
		titleEdit.setText(info.getTitle());
		describeEdit.setText(info.getIntro());
		qqGroupEdit.setText(info.getQq_group());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_wenzi_ay_back:
			EditWenZiActivity.this.finish();
			break;
		case R.id.edit_wenzi_ay_confirm:// 上传
			// Checks run title, then description, then QQ group; the first field that is empty
			// after trimming shows its toast and returns, so nothing is sent. A field of only
			// spaces counts as empty.
			if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
				ToastUtils.showShortToast(getResources().getString(R.string.eidt_shuoming_title_empty));
				return;
			}
			if (TextUtils.isEmpty(describeEdit.getText().toString().trim())) {
				ToastUtils.showShortToast(getResources().getString(R.string.eidt_shuoming_describe_empty));
				return;
			}
			if (TextUtils.isEmpty(qqGroupEdit.getText().toString().trim())) {
				ToastUtils.showShortToast(getResources().getString(R.string.eidt_shuoming_qq_empty));
				return;
			}
			submit(titleEdit.getText().toString().trim(), describeEdit.getText().toString().trim(), qqGroupEdit.getText().toString().trim());
			break;
		}
	}

	private void submit(String title, String introString, String qqNum) {
		String param_facewrite_sign = info.getFacewrite_sign();
		String param_usersign = GApplication.getInstance().userSign;
		// Millisecond epoch time as a decimal string; the same value is signed and also handed to
		// the request.
		String param_timestamp = System.currentTimeMillis() + "";
		String url = "http://api.example/facewrite/facewrite/update";
		// A TreeMap keeps keys sorted, so signParams sees them in a fixed key order whatever the
		// insertion order.
		TreeMap<String, String> params = new TreeMap<String, String>();

		params.put("facewrite_sign", param_facewrite_sign);
		params.put("title", title);
		params.put("qq_group", qqNum);
		params.put("intro", introString);
		params.put("timestamp", param_timestamp);
		params.put("usersign", param_usersign);
		String sign = CommonUtils.signParams(params);
		// This activity acts as both the response and the error listener; the timestamp and
		// signature go to the request separately from the params.
		WenZiRequest request = new WenZiRequest(this, Method.POST, url, this, this, params, param_timestamp, sign);

		GApplication.getInstance().getRequestQueue().add(request);
	}

	@Override
	public void handleCodedResponse(int requestId, String response) {
		super.handleCodedResponse(requestId, response);
		try {
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
			// errno is compared as a string: "0" counts as success and closes the screen, and any
			// other value shows the server's errmsg.
			if ("0".equals(jsonObject.getString("errno"))) {
				ToastUtils.showShortToast("修改成功");
				this.finish();
			} else {
				ToastUtils.showShortToast(jsonObject.getString("errmsg"));
			}
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
	}

}
