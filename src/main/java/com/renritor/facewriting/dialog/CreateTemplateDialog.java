/*
 * Password-gated dialog that starts template creation. The caller sets mode, which picks the title
 * and content texts and, once the entered text equals CommonUtils.computeDailyToken(mode), decides
 * which screen opens: the template size screen for mode 1, or the editor with a fixed square grid
 * for modes 3, 13 and 23. The matching token is saved under a per-mode preference key. setMode and
 * initViews both call updateTexts, so the texts are right whether mode is set before or after the
 * views exist.
 */
package com.renritor.facewriting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.facewriting.CustomCreateFBActivity;
import com.renritor.facewriting.CustomTemplateSizeActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

public class CreateTemplateDialog extends Dialog implements View.OnClickListener {
    private TextView startButton;
    private EditText input;
    private TextView titleText;
    private TextView contentText;
    /**
     * 1 opens the template size screen and shows the default texts;
     * 3, 13 and 23 open the editor with a 40, 60 or 90 grid.
     */
    private int mode;
    /**
     * Kept as an Activity rather than a plain Context because hideKeyboard takes it in mode 1.
     */
    private Activity activity;

    public CreateTemplateDialog(Activity activity) {
        super(activity, R.style.GeneralCustomDialog);

        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_template);
        initViews();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Before onCreate the text views are null, so only the field is stored and initViews applies
     * the texts later.
     */
    public void setMode(int pMode) {
        this.mode = pMode;
        if (titleText != null && contentText != null) {
            updateTexts(mode);
        }
    }

    /**
     * Mode 1 shows the default title and content; every other mode, including an unset 0, shows
     * the alternate pair.
     */
    private void updateTexts(int mode) {
        if (mode == 1) {
            titleText.setText(getContext().getString(R.string.dialog_create_template_title));
            contentText.setText(getContext().getString(R.string.dialog_create_template_content));
        } else {
            titleText.setText(getContext().getString(R.string.dialog_create_template_title1));
            contentText.setText(getContext().getString(R.string.dialog_create_template_content1));
        }
    }

    private void initViews() {
        //initial
        LinearLayout parent = (LinearLayout) findViewById(R.id.dialog_create_template);
        // Width is 70% of the recorded window width; height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (GApplication.getInstance().windowWidth * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);

        input = (EditText) findViewById(R.id.dialog_create_template_et);
        startButton = (TextView) findViewById(R.id.dialog_create_template_start);
        titleText = (TextView) findViewById(R.id.dialog_create_template_title);
        contentText = (TextView) findViewById(R.id.dialog_create_template_content);
        //set listener
        startButton.setOnClickListener(this);
        //set data
        updateTexts(mode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_create_template_start:
                // The expected password depends on the current mode, so the same input can pass
                // for one mode and fail for another. A wrong entry shows a toast and leaves the
                // dialog open.
                String pwd = CommonUtils.computeDailyToken(mode);
                String userInput = input.getText().toString().trim();
                if (!pwd.equals(userInput)) {
                    ToastUtils.showShortToast("密码错误");
                    return;
                }else{
                    // Created for every accepted entry, but filled and passed on only in modes 3,
                    // 13 and 23.
                    TemplateInfoBean templateInfoBean = new TemplateInfoBean();
                    switch (mode) {
                        // Mode 1 hides the keyboard before leaving and does not use the bean.
                        case 1:
                            CommonUtils.hideKeyboard(activity);
                            CustomTemplateSizeActivity.start(getContext());
                            PreferenceStore.getInstance(getContext()).putString("custom_create_pw", pwd);
                            break;
                        // Rows and columns are both 40, with can_contain_max_num 500. Mode 13 uses
                        // 60 and 1000, and mode 23 uses 90 and 2000.
                        case 3://40
                            PreferenceStore.getInstance(getContext()).putString("custom_create_40_pw", pwd);
                            templateInfoBean.setRow_num(40);
                            templateInfoBean.setColumn_num(40);
                            templateInfoBean.setCan_contain_max_num(500);
                            CustomCreateFBActivity.start(getContext(), templateInfoBean);
                            break;
                        case 13://60
                            PreferenceStore.getInstance(getContext()).putString("custom_create_60_pw", pwd);
                            templateInfoBean.setRow_num(60);
                            templateInfoBean.setColumn_num(60);
                            templateInfoBean.setCan_contain_max_num(1000);
                            CustomCreateFBActivity.start(getContext(), templateInfoBean);
                            break;
                        case 23://90
                            PreferenceStore.getInstance(getContext()).putString("custom_create_90_pw", pwd);
                            templateInfoBean.setRow_num(90);
                            templateInfoBean.setColumn_num(90);
                            templateInfoBean.setCan_contain_max_num(2000);
                            CustomCreateFBActivity.start(getContext(), templateInfoBean);
                            break;
                        // Any other mode accepts the password but opens nothing; the dialog still
                        // closes below.
                        default:
                            break;
                    }
                    // Dismisses after every accepted password, whatever the mode.
                    this.dismiss();
                }
                break;
        }
    }
}
