/*
 * Lets the user pick one of six square template sizes and opens the grid editor for it. Each radio
 * choice maps to a fixed row and column count and a maximum number of chosen seats. The three
 * largest sizes are shown with a lock icon unless a stored preference string equals what
 * CommonUtils.computeDailyToken returns for that size. The locks are refreshed in onResume, so
 * they are re-checked each time the screen comes back. The other buttons go back, open the
 * saved-template list or show help.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

public class CustomTemplateSizeActivity extends BaseActivity {

    @ViewInject(R.id.custom_template_size_ay_radiogroup)
    RadioGroup sizeGroup;
    @ViewInject(R.id.custom_template_size_ay_create)
    RadioButton createButton;
    @ViewInject(R.id.custom_template_size_ay_goback)
    RelativeLayout backLayout;
    @ViewInject(R.id.custom_template_size_ay_show_my_create)
    RelativeLayout myCreateLayout;
    @ViewInject(R.id.custom_template_size_ay_wenhao)
    ImageView helpIcon;
    @ViewInject(R.id.custom_template_size_ay_20)
    RadioButton button20;
    @ViewInject(R.id.custom_template_size_ay_30)
    RadioButton button30;
    @ViewInject(R.id.custom_template_size_ay_40)
    RadioButton button40;
    @ViewInject(R.id.custom_template_size_ay_60)
    RadioButton button60;
    @ViewInject(R.id.custom_template_size_ay_90)
    RadioButton button90;
    @ViewInject(R.id.custom_template_size_ay_10)
    RadioButton button10;

    /**
     * Each flag is set by refreshSizeLocks and is true only when that size's stored string matched
     * its token.
     */
    boolean unlocked40, unlocked60, unlocked90;

    public static void start(Context context) {
        Intent starter = new Intent(context, CustomTemplateSizeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_custom_template_size);
    }

    @Override
    protected void initListener() {
        helpIcon.setOnClickListener(this);
        myCreateLayout.setOnClickListener(this);
        createButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // The check listener receives this activity, giving it access to the views and unlock
        // flags.
        sizeGroup.setOnCheckedChangeListener(new TemplateSizeCheckListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        Logger.info("onResume");
        super.onResume();
        // Runs on every resume, not only the first, so the lock icons follow whatever value is
        // stored at that moment.
        refreshSizeLocks();
    }

    private void refreshSizeLocks(){
        // Compares the string stored under this size's key (the default if none is stored) with
        // the token for argument 3. A match shows the selector drawable and unlocks the size, and
        // anything else shows the lock drawable.
        if (!PreferenceStore.getInstance(this).getString("custom_create_40_pw", "").equals(CommonUtils.computeDailyToken(3))) {
            button40.setCompoundDrawables(null, null, CommonUtils.getScaledDrawable(R.drawable.custom_temp_size2_lock, this), null);
            unlocked40 = false;
        } else {
            button40.setCompoundDrawables(null, null, CommonUtils.getScaledDrawable(R.drawable.drawable_selector_custome_temp_size2, this), null);
            unlocked40 = true;
        }
        if (!PreferenceStore.getInstance(this).getString("custom_create_60_pw", "").equals(CommonUtils.computeDailyToken(13))) {
            button60.setCompoundDrawables(null, null, CommonUtils.getScaledDrawable(R.drawable.custom_temp_size3_lock, this), null);
            unlocked60 = false;
        } else {
            button60.setCompoundDrawables(null, null, CommonUtils.getScaledDrawable(R.drawable.drawable_selector_custome_temp_size3, this), null);
            unlocked60 = true;
        }
        // The largest size reuses the lock and selector drawables of the 60 size; only the key and
        // token argument differ.
        if (!PreferenceStore.getInstance(this).getString("custom_create_90_pw", "").equals(CommonUtils.computeDailyToken(23))) {
            button90.setCompoundDrawables(null, null, CommonUtils.getScaledDrawable(R.drawable.custom_temp_size3_lock, this), null);
            unlocked90 = false;
        } else {
            button90.setCompoundDrawables(null, null, CommonUtils.getScaledDrawable(R.drawable.drawable_selector_custome_temp_size3, this), null);
            unlocked90 = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_template_size_ay_goback:
                finish();
                break;
            case R.id.custom_template_size_ay_create:
                // Each size gives an N × N grid with its own maximum; for example, 30 gives 900
                // cells of which at most 300 can be chosen. With no size checked, the bean is set
                // to null.
                TemplateInfoBean infoBean = new TemplateInfoBean();
                switch (sizeGroup.getCheckedRadioButtonId()) {
                    case R.id.custom_template_size_ay_10:
                        infoBean.setColumn_num(10);
                        infoBean.setRow_num(10);
                        infoBean.setCan_contain_max_num(40);
                        break;
                    case R.id.custom_template_size_ay_20:
                        infoBean.setColumn_num(20);
                        infoBean.setRow_num(20);
                        infoBean.setCan_contain_max_num(160);
                        break;
                    case R.id.custom_template_size_ay_30:
                        infoBean.setColumn_num(30);
                        infoBean.setRow_num(30);
                        infoBean.setCan_contain_max_num(300);
                        break;
                    case R.id.custom_template_size_ay_40:
                        infoBean.setColumn_num(40);
                        infoBean.setRow_num(40);
                        infoBean.setCan_contain_max_num(500);
                        break;
                    case R.id.custom_template_size_ay_60:
                        infoBean.setColumn_num(60);
                        infoBean.setRow_num(60);
                        infoBean.setCan_contain_max_num(1000);
                        break;
                    case R.id.custom_template_size_ay_90:
                        infoBean.setColumn_num(90);
                        infoBean.setRow_num(90);
                        infoBean.setCan_contain_max_num(2000);
                        break;
                    default:
                        infoBean = null;
                }
                if (infoBean != null) {
                    CustomCreateFBActivity.start(this, infoBean);
                } else {
                    // The create button is a RadioButton, so it is unchecked again before the
                    // toast, leaving it unselected when no size was picked.
                    createButton.setChecked(false);
                    ToastUtils.showShortToast("\u60a8\u6ca1\u6709\u9009\u4e2d\u6a21\u677f\u5927\u5c0f\u54e6");
                }
                break;
            case R.id.custom_template_size_ay_show_my_create:
                ChooseMyTemplateActivity.start(this);
                break;
            case R.id.custom_template_size_ay_wenhao:
                ShowHelpActivity.start(this);
                break;
        }
    }
}
