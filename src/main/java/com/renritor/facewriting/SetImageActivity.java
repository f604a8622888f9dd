/*
 * Runs a three-panel flow inside one activity: a preview panel with confirm and cancel, a source
 * panel that opens the camera or the gallery, and a crop panel that saves the crop to the cache
 * directory and uploads it with signed headers. A picture from either source comes back through
 * onActivityResult, which loads it into the crop view. The confirm button then sends a signed form
 * request, and its answer reaches handleCodedResponse under request id 0 for check-in or 1 for the
 * avatar update. Confirm sends nothing while pictureId is 0. The fields that drive this flow go
 * into the saved state, because Android may destroy the activity while the camera or gallery is in
 * front.
 */
package com.renritor.facewriting;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.open.crop.CropImageView5;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.AppInfo;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Constants;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facewriting.view.DynamicHeightImageView;
import com.renritor.facing.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

/**
 * Picks, crops and uploads a picture.
 * whichState 0: the picture becomes the user's avatar.
 * whichState 1: the picture and a name are checked in at positionId of facewriteSign.
 * whichState 2: confirming only closes the screen.
 */
public class SetImageActivity extends BaseActivity {

    /**
     * Values for whichState, read from the "whichState" extra; initData falls back to
     * STATE_CONFIRM when the extra is missing.
     */
    public static final int STATE_CONFIRM = 0;
    public static final int STATE_SIGN_IN = 1;
    public static final int STATE_FINISH = 2;

    private static final int PANEL_FIRST = 0;
    private static final int PANEL_SECOND = 1;

    @ViewInject(R.id.set_image_ay1)
    LinearLayout firstPanel;
    @ViewInject(R.id.set_image_ay2)
    LinearLayout secondPanel;
    @ViewInject(R.id.set_image_ay3)
    RelativeLayout thirdPanel;

    @ViewInject(R.id.set_image_ay1_popup_nextpage)
    TextView nextPageButton;
    @ViewInject(R.id.set_image_ay1_show_iamge)
    DynamicHeightImageView showImage;
    @ViewInject(R.id.set_image_ay1_username)
    EditText userNameInput;
    @ViewInject(R.id.set_image_ay1_confirm)
    TextView confirmButton;
    @ViewInject(R.id.set_image_ay1_cancel)
    ImageView cancelButton;
    @ViewInject(R.id.set_image_ay1_content)
    RelativeLayout contentLayout;

    @ViewInject(R.id.set_image_ay2_photo_album)
    TextView photoAlbumButton;
    @ViewInject(R.id.set_image_ay2_camera)
    TextView cameraButton;
    @ViewInject(R.id.set_image_ay2_cancel)
    TextView secondCancelButton;

    @ViewInject(R.id.set_image_ay3_cropview)
    CropImageView5 cropView;
    @ViewInject(R.id.set_image_ay3_cancel)
    TextView cropCancelButton;
    @ViewInject(R.id.set_image_ay3_save)
    TextView saveButton;

    /**
     * Chooses the confirm behaviour and the upload file name; it is fixed in initData and kept in
     * the saved state.
     */
    private int whichState;
    /**
     * Becomes -1 when launched without a "positionId" extra, for example through startWithState.
     * It is only sent in the check-in request.
     */
    private int positionId;
    private String facewriteSign;
    private Uri cameraOutputUri;// 相机拍照输出的 uri

    /**
     * Stays 0 until a picture is known, and 0 is treated as "no picture": both confirm branches
     * refuse to send while it is 0.
     */
    int pictureId;

    private String avatarFileName;// 设置头像时截取出的图片文件名

    /**
     * Passes no facewriteSign or positionId, so initData reads null and -1 for them.
     */
    public static void startWithState(Context context, final int whichstate) {
        Intent intent = new Intent(context, SetImageActivity.class);
        intent.putExtra("whichState", whichstate);
        context.startActivity(intent);
    }

    /**
     * The context must be an EditTemplateAvatarActivity, or the cast below throws
     * ClassCastException. The result arrives there under request code 666.
     */
    public static void startForResult(Context context,int whichstate,String facewriteSign,int positionId) {
        Intent intent = new Intent(context, SetImageActivity.class);
        intent.putExtra("whichState", whichstate);
        intent.putExtra("facewriteSign", facewriteSign);
        intent.putExtra("positionId", positionId);
        ((EditTemplateAvatarActivity) context).startActivityForResult(intent, 666);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_image);
    }

    @Override
    protected void initListener() {

        // Every start begins on the preview panel, including a recreation, so a crop in progress
        // is not shown again.
        showPanel(1);

        // The content box takes two thirds of the window width; a 1080-pixel-wide window gives
        // 720.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(GApplication.getInstance().windowWidth * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT));

        showImage.setVisibility(View.GONE);

        nextPageButton.setVisibility(View.VISIBLE);
        nextPageButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        photoAlbumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        secondCancelButton.setOnClickListener(this);
        cropCancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        firstPanel.setOnClickListener(this);

        userNameInput.addTextChangedListener(new WenZiLimit20Watcher(this));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the launch extras are read; otherwise the extras
        // are ignored.
        if (savedInstanceState == null) {
            whichState = getIntent().getIntExtra("whichState", STATE_CONFIRM);
            facewriteSign = getIntent().getStringExtra("facewriteSign");
            positionId = getIntent().getIntExtra("positionId",-1);


        } else {
            // Recreated: the six values written in onSaveInstanceState are restored instead of
            // the extras.
            whichState = savedInstanceState.getInt("whichState");
            positionId = savedInstanceState.getInt("positionId");
            pictureId = savedInstanceState.getInt("pictureId");
            facewriteSign = savedInstanceState.getString("facewriteSign");
            avatarFileName = savedInstanceState.getString("avatarFileName");
            cameraOutputUri = savedInstanceState.getParcelable("cameraOutputUri");
        }

        // STATE_FINISH matches neither branch, so the name field and the button text keep whatever
        // the layout defines.
        if (whichState == STATE_CONFIRM) {
            userNameInput.setVisibility(View.GONE);
            confirmButton.setText("确定");
        } else if (whichState == STATE_SIGN_IN){
            userNameInput.setVisibility(View.VISIBLE);
            confirmButton.setText("签到");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("whichState", whichState);
        outState.putInt("positionId", positionId);
        outState.putString("facewriteSign", facewriteSign);
        outState.putInt("pictureId", pictureId);
        outState.putString("avatarFileName", avatarFileName);
        outState.putParcelable("cameraOutputUri", cameraOutputUri);
    }

    // 1: preview panel, 2: picture source panel, 3: crop panel
    void showPanel(int index) {
        if (index == 1) {

            firstPanel.setVisibility(View.VISIBLE);
            secondPanel.setVisibility(View.GONE);
            thirdPanel.setVisibility(View.GONE);

        } else if (index == 2) {

            firstPanel.setVisibility(View.GONE);
            secondPanel.setVisibility(View.VISIBLE);
            thirdPanel.setVisibility(View.GONE);

        } else if (index == 3) {

            firstPanel.setVisibility(View.GONE);
            secondPanel.setVisibility(View.GONE);
            thirdPanel.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background of the preview panel only dismisses the keyboard.
            case R.id.set_image_ay1:
                CommonUtils.hideKeyboard(this);
                break;

            case R.id.set_image_ay1_popup_nextpage:

                CommonUtils.hideKeyboard(this);
                showPanel(2);
                break;

            case R.id.set_image_ay1_confirm:

                // For check-in the name is checked before the picture, so an empty name is
                // reported even when no picture exists yet.
                if (whichState == STATE_SIGN_IN) {
                    String faceWritingName = userNameInput.getText().toString().trim();

                    if (TextUtils.isEmpty(faceWritingName)) {
                        ToastUtils.showShortToast("很抱歉，姓名不能为空");
                        return;
                    }

                    if (pictureId != 0) {
                        addHole(pictureId + "", facewriteSign, positionId, 2, faceWritingName);
                    } else {
                        ToastUtils.showShortToast("您还没有上传图片");
                    }

                } else if (whichState == STATE_CONFIRM) {

                    if (pictureId == 0) {
                        ToastUtils.showShortToast("您还没有上传图片");

                    } else {
                        updateAvatar(pictureId + "");
                    }

                } else if (whichState == STATE_FINISH) {

                    finish();
                }

                break;
            case R.id.set_image_ay1_cancel:
                finish();
                break;

            case R.id.set_image_ay2_camera:
                // The camera does not return the photo in the result Intent here; it writes into
                // the gallery row created below, whose uri is kept in cameraOutputUri for
                // onActivityResult.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy_MM_dd_HH_mm_ss");
                // The title comes from the current time in the pattern
                // year_month_day_hour_minute_second.
                String filename = dateFormat.format(new Date());
                // 在系统图库中登记一条记录，相机把照片写到这里
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE,
                        filename);
                // cameraOutputUri is overwritten on every camera tap, so only the most recent row
                // can be deleted after a cancel.
                cameraOutputUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                startActivityForResult(cameraIntent, 1);
                break;

            case R.id.set_image_ay2_photo_album:

                // The gallery returns the chosen image uri in the result Intent's data, which
                // onActivityResult uses ahead of cameraOutputUri.
                Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                albumIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(albumIntent, 2);
                break;

            // Cancel on the source panel goes back to the preview, and cancel on the crop panel
            // goes back to the source panel.
            case R.id.set_image_ay2_cancel:
                showPanel(1);
                break;
            case R.id.set_image_ay3_cancel:
                showPanel(2);
                break;

            case R.id.set_image_ay3_save:
                uploadCroppedAvatar();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri pictureUri = null;
        // A cancelled pick brings no picture, and a cancelled camera's empty gallery entry is
        // removed. A returned Intent without a data uri, or no Intent at all, falls back to the uri
        // prepared for the camera. If neither exists, the toast is shown and nothing else happens.
        if (resultCode != RESULT_OK) {
            if (requestCode == 1 && cameraOutputUri != null) {
                getContentResolver().delete(cameraOutputUri, null, null);
                cameraOutputUri = null;
            }
        } else if (data != null) {
            pictureUri = data.getData();
            if (pictureUri == null && cameraOutputUri != null) {
                pictureUri = cameraOutputUri;
            }
        } else {
            pictureUri = cameraOutputUri;
        }

        if (pictureUri == null) {
            ToastUtils.showShortToast("头像获取失败");
            return;
        }

        // Both request codes lead to the same crop step. A result with any other request code and
        // a usable uri is ignored.
        switch (requestCode) {
            // 相机返回
            case 1:
                loadCropImage(pictureUri);
                break;

            // 图库返回
            case 2:

                loadCropImage(pictureUri);
                break;
        }
    }

    /**
     * A failed read is only logged, which leaves mBitmap null, so it ends with the same toast as a
     * bitmap that could not be decoded.
     */
    private void loadCropImage(Uri pictureUri) {
        Bitmap mBitmap = null;
        try {
            mBitmap = AppInfo.loadBitmap(SetImageActivity.this, pictureUri, 1000);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mBitmap != null) {
            // The crop panel is shown only once a bitmap exists; on failure the source panel stays
            // visible.
            showPanel(3);

            BitmapDrawable mBitmapDrawable = new BitmapDrawable(getResources(), mBitmap);
            cropView.setDrawable(mBitmapDrawable, 150, 150);

        } else {
            ToastUtils.showShortToast("头像获取失败");
        }
    }

    /**
     * The crop is written under Constants.CACHE_DIR and sent as a multipart POST with usersign,
     * timestamp and sign headers plus "type" = "avatar". The send is asynchronous, and its result
     * goes to AvatarUploadCallback.
     */
    private void uploadCroppedAvatar() {
        String fileName = null;

        // Only the avatar case gets a unique name, such as "/avatar_" followed by the current
        // milliseconds and ".png", and records it in avatarFileName for handleCodedResponse. The
        // other states reuse one fixed name, so each save overwrites the last.
        if (whichState == STATE_CONFIRM) {
            fileName = "/avatar_" + System.currentTimeMillis() + ".png";
            avatarFileName = fileName;
        } else {
            fileName = "/qiandao_temp.png";
        }

        Bitmap mBitmap = cropView.getCropImage();
        // A null crop shows the toast and returns, so nothing is saved, deleted or sent.
        if (mBitmap == null) {
            ToastUtils.showShortToast("图片截取错误，请重新调整图片位置");
        } else {
            // The cache directory is emptied before saving, not after, or the new file would be
            // removed too. The avatar file that the preferences point at stays.
            String storedAvatar = PreferenceStore.getInstance(this).getString("user_picture_url", "");
            File[] cachedFiles = new File(Constants.CACHE_DIR).listFiles();
            // listFiles returns null when the directory is missing or is not a directory, so the
            // empty array turns the loop into a no-op.
            for (File cachedFile : cachedFiles == null ? new File[0] : cachedFiles) {
                if (!storedAvatar.equals("file://" + cachedFile.getPath())) {
                    AppInfo.deleteFile(cachedFile);
                }
            }
            AppInfo.saveBitmap(mBitmap, Constants.CACHE_DIR + fileName, 100);
            RequestParams uploadParams = new RequestParams();
            long timestamp = System.currentTimeMillis();
            // The signature is computed over these three sorted entries. The values sent with uploadParams
            // below are taken from map or equal to it, so they match what was signed.
            TreeMap<String, String> map = new TreeMap<String, String>();
            map.put("timestamp", timestamp + "");
            map.put("usersign", GApplication.getInstance().userSign);
            map.put("type", "avatar");
            String sign = CommonUtils.signParams(map);

            uploadParams.addHeader("usersign", map.get("usersign"));
            uploadParams.addHeader("timestamp", map.get("timestamp"));
            uploadParams.addHeader("sign", sign);

            // This must be the same path that saveBitmap wrote just above, so the uploaded file is
            // the fresh crop.
            File cropedFile = new File(Constants.CACHE_DIR + fileName);
            uploadParams.addBodyParameter("uploadfile", cropedFile, "image/png");
            uploadParams.addBodyParameter("type", "avatar");
            com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
            http.send(HttpRequest.HttpMethod.POST, "http://app.example/facewrite/picture/upload",
                    uploadParams, new AvatarUploadCallback(this));
        }
    }

    /**
     * Seven sorted entries are signed: facewrite_sign, picture_sign, position_id, timestamp, type,
     * user_name, usersign. For example, pictureId 57, positionId 3 and type 2 become the strings
     * "57", "3" and "2". The map, timestamp and sign all go into the request, so the server
     * receives the signed values.
     */
    private void addHole(String id, String facewriteSign, int positionId, int type, String username) {
        String timestamp = System.currentTimeMillis() + "";
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("facewrite_sign", facewriteSign);
        map.put("user_name", username);
        map.put("position_id", positionId + "");
        map.put("picture_sign", id);
        map.put("type", type + "");
        map.put("timestamp", timestamp);
        map.put("usersign", GApplication.getInstance().userSign);
        String sign = CommonUtils.signParams(map);
        StringRequest request = new ParamsStringRequest(SetImageActivity.this, Request.Method.POST,
                "http://app.example/facewrite/facewrite/addhole", SetImageActivity.this,
                SetImageActivity.this, map, timestamp, sign);
        // The id 0 picks the check-in branch of handleCodedResponse.
        request.setmRequestId(0);
        GApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Only the STATE_CONFIRM branch of onClick calls this, and that state is also the only one
     * that sets avatarFileName, which the id-1 response needs.
     */
    private void updateAvatar(String id) {
        String timestamp = System.currentTimeMillis() + "";
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("picture_sign",id);
        map.put("timestamp", timestamp);
        map.put("usersign", GApplication.getInstance().userSign);
        String sign = CommonUtils.signParams(map);
        StringRequest request = new ParamsStringRequest(SetImageActivity.this, Request.Method.POST,
                "http://app.example/facewrite/user/updateavatar", SetImageActivity.this,
                SetImageActivity.this, map, timestamp, sign);
        // The id 1 picks the avatar branch of handleCodedResponse.
        request.setmRequestId(1);
        GApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void handleCodedResponse(int requestId, String json) {
        super.handleCodedResponse(requestId, json);
        // An "errno" of "0" counts as success. Any other value shows the server's errmsg and keeps
        // the screen open. An unparsable body lands in the catch, because a null or malformed
        // result throws.
        switch (requestId) {
            case 0:
                try {
                    JSONObject JSONObj = JSON.parseObject(json);
                    // 签到成功
                    if ("0".equals(JSONObj.getString("errno"))) {
                        // Two analytics events are recorded for each successful check-in before
                        // the screen closes.
                        com.umeng.analytics.MobclickAgent.onEvent(this, "party_check_num");
                        com.umeng.analytics.MobclickAgent.onEvent(this, "party_selfupload");
                        ToastUtils.showShortToast("签到成功");
                        finish();
                    } else {
                        ToastUtils.showShortToast(JSONObj.getString("errmsg"));
                    }
                } catch (Exception e) {
                    CommonUtils.showNetworkError();
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject object = JSON.parseObject(json);

                    if ("0".equals(object.getString("errno"))) {
                        ToastUtils.showShortToast("头像修改成功");

                        PreferenceStore.getInstance(this).putString("user_picture_url",
                                "file://" + Constants.CACHE_DIR + avatarFileName);

                        finish();
                    } else {
                        ToastUtils.showShortToast("头像修改失败" + object.getString("errmsg"));
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast(getResources().getString(R.string.do_not_have_network));
                    e.printStackTrace();
                }
                break;

        }
    }

}
