/*
 * A settings screen with five actions: going back, logging out through LoginHelper, clearing the
 * image loader's disk cache, clearing the poster directory, and replaying the guide. Each clear
 * action measures the size before it deletes, so the toast reports what was there just before the
 * deletion. The size is formatted with four decimal places.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.util.AppInfo;
import com.renritor.facewriting.util.Constants;
import com.renritor.facewriting.util.LoginHelper;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends BaseActivity {

    @ViewInject(R.id.setting_ay_back)
    RelativeLayout backButton;
    @ViewInject(R.id.setting_ay_tuichu)
    TextView logoutButton;
    @ViewInject(R.id.setting_ay_clear_image)
    TextView clearImageButton;
    @ViewInject(R.id.setting_ay_clear_poster)
    TextView clearPosterButton;
    @ViewInject(R.id.setting_ay_show_guide)
    TextView showGuideButton;

    private DecimalFormat decimalFormat;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        clearImageButton.setOnClickListener(this);
        clearPosterButton.setOnClickListener(this);
        showGuideButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // onClick uses this formatter, so it must exist before any click. "#0.0000" always prints
        // four decimals and at least one integer digit, for example 0.5 as "0.5000".
        decimalFormat = new DecimalFormat("#0.0000");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_ay_back:
                finish();
                break;

            case R.id.setting_ay_tuichu:
                // The logout gets the login descriptor's social service and the stored third-party
                // login value, which defaults to "" when no such value is stored.
                LoginHelper.logout(com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login"), this, PreferenceStore.getInstance(this).getString("user_third_part_load", ""));
                break;

            case R.id.setting_ay_clear_image:
                // 图片加载库的磁盘缓存目录
                double fileSize = AppInfo.getFileSize(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory());

                com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
                ToastUtils.showShortToast("成功清理：" + decimalFormat.format(fileSize) + "MB 内存空间");
                break;

            case R.id.setting_ay_clear_poster:
                File posterDir = new File(com.renritor.facewriting.util.Constants.POSTER_DIR);
                // The size is read before deleteFile so the reported amount is not taken from an
                // already emptied directory.
                double postFileSize = AppInfo.getFileSize(posterDir);
                AppInfo.deleteFile(posterDir);

                ToastUtils.showShortToast("成功清理：" + decimalFormat.format(postFileSize) + "MB 内存空间");
                break;

            case R.id.setting_ay_show_guide:
                GuideActivity.start(this, false);
                break;
        }
    }
}
