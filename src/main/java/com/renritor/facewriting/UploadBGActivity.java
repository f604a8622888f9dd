/*
 * Screen where a picture is picked and cropped as a template background. It starts on the choose
 * panel. The album option opens the gallery picker with request code 2, and the returned image is
 * decoded with AppInfo.loadBitmap into CropImageView5 before the crop panel is shown. Save runs
 * BackgroundSaveTask on the cropped bitmap. templateBean arrives in the launching intent and is
 * kept across recreation through saved state.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.open.crop.CropImageView5;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.AppInfo;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

/**
 * 此界面应该是总用户直接更换自定义背景图的地方
 * 
 * 
 */
public class UploadBGActivity extends BaseActivity {

	/**
	 * One key serves both the launching intent extra and the saved-state entry.
	 */
	private static final String EXTRA_TEMPLATE_BEAN = "avatarShapeTemplateBean";

	@ViewInject(R.id.upload_bg_ay1)
	LinearLayout chooseLayout;
	@ViewInject(R.id.upload_bg_ay1_album)
	TextView albumTextView;
	@ViewInject(R.id.upload_bg_ay1_cancel)
	TextView cancelChooseTextView;

	@ViewInject(R.id.upload_bg_ay2)
	RelativeLayout cropLayout;
	@ViewInject(R.id.upload_bg_ay2_cropview)
	CropImageView5 cropImageView;
	@ViewInject(R.id.upload_bg_ay2_save)
	TextView saveCropTextView;
	@ViewInject(R.id.upload_bg_ay2_cancel)
	TextView cancelCropTextView;

	private Uri cameraUri;
	/**
	 * Restored in initData and written out in onSaveInstanceState.
	 */
	TemplateInfoBean templateBean;

	public static void start(Context context, TemplateInfoBean templateBean) {
		Intent intent = new Intent(context, UploadBGActivity.class);
		intent.putExtra(EXTRA_TEMPLATE_BEAN, templateBean);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_upload_bg);
	}

	@Override
	protected void initListener() {
		cancelChooseTextView.setOnClickListener(this);
		albumTextView.setOnClickListener(this);
		saveCropTextView.setOnClickListener(this);
		cancelCropTextView.setOnClickListener(this);

		// Every call of initListener starts on the choose panel, including after recreation.
		switchPanel(1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// TemplateInfoBean must be Serializable, both here and for the intent extra in start().
		outState.putSerializable(EXTRA_TEMPLATE_BEAN, templateBean);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// A first start reads the intent; after recreation the saved copy is used.
			templateBean = (TemplateInfoBean) getIntent().getSerializableExtra(EXTRA_TEMPLATE_BEAN);
		} else {
			templateBean = (TemplateInfoBean) savedInstanceState.getSerializable(EXTRA_TEMPLATE_BEAN);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_bg_ay1_album:
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 2 routes the picked image to loadImage in onActivityResult.
			startActivityForResult(intent, 2);
			break;
		case R.id.upload_bg_ay1_cancel:
			finish();
			break;
		case R.id.upload_bg_ay2_cancel:
			// Cancel on the crop panel returns to choosing instead of closing the screen.
			switchPanel(1);
			break;
		case R.id.upload_bg_ay2_save:
			// A null crop keeps the crop panel open and asks the user to adjust the picture again.
			if (cropImageView.getCropImage() != null) {
				new BackgroundSaveTask(this).execute(cropImageView.getCropImage());
			} else {
				ToastUtils.showShortToast("图片截取错误，请重新调整图片位置");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The image is the URI in data if present, otherwise cameraUri; a null data also falls
		// back to cameraUri.
		Uri selectedImage = null;
		if (data != null) {
			selectedImage = data.getData();
			if (selectedImage == null && cameraUri != null) {
				selectedImage = cameraUri;
			}
		} else {
			selectedImage = cameraUri;
		}
		// resultCode is not checked, so a cancelled pick with no data and no cameraUri ends in the
		// failure toast.
		if (selectedImage == null) {
			ToastUtils.showShortToast("图片获取失败");
		} else {
			// Codes 1 and 2 both load the image; other codes are ignored.
			switch (requestCode) {
			case 1:
				loadImage(selectedImage);
				break;
			case 2:
				loadImage(selectedImage);
				break;
			default:
				break;
			}
		}
	}

	private void loadImage(Uri uri) {
		Bitmap imageBitmap = null;
		try {
			// Decode errors are caught and treated the same as a null bitmap.
			imageBitmap = AppInfo.loadBitmap(this, uri, 2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (imageBitmap != null) {
			// The crop panel is shown before its drawable is set.
			switchPanel(2);
			BitmapDrawable bd = new BitmapDrawable(getResources(), imageBitmap);
			cropImageView.setDrawable(bd);
		} else {
			ToastUtils.showShortToast("图片获取失败");
		}
	}

	/**
	 * 选择界面还是裁剪界面
	 * 
	 * @param panelId
	 *            1--选择 2--裁剪
	 */
	private void switchPanel(int panelId) {
		// Any panelId other than 1 or 2 leaves both panels as they are.
		if (panelId == 1) {
			chooseLayout.setVisibility(View.VISIBLE);
			cropLayout.setVisibility(View.GONE);
		} else if (panelId == 2) {
			chooseLayout.setVisibility(View.GONE);
			cropLayout.setVisibility(View.VISIBLE);
		}
	}
}
