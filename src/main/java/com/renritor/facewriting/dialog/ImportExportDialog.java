/*
 * Dialog that either exports a template as text to the clipboard or imports one from pasted JSON.
 * setData chooses the mode and text, and updateView applies them to the field and button.
 * updateView runs from initViews and also from setData once the views exist, so the order of show
 * and setData does not matter. On import, column_num, row_num, position_array and
 * can_contain_max_num are read into a TemplateInfoBean and the position list is checked. A
 * template that passes opens CustomCreateFBActivity for editing.
 */
package com.renritor.facewriting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renritor.facewriting.CustomCreateFBActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

public class ImportExportDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-private so InputFocusListener can change this field's hint.
     */
    EditText input;
    TextView confirmButton;
    private LinearLayout container;

    /**
     * 0 imports a template, 1 exports it
     */
    private int mode;
    /**
     * 用来装需要显示或导出的模板的字符串
     */
    private String templateText;

    public ImportExportDialog(Context context) {
        super(context, R.style.GeneralCustomDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import_and_export);
        initViews();
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.dialog_import_and_export);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (GApplication.getInstance().windowWidth * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);

        input = (EditText) findViewById(R.id.inport_and_export_dialog_et);
        confirmButton = (TextView) findViewById(R.id.inport_and_export_dialog_tv);
        confirmButton.setOnClickListener(this);
        updateView();
    }

    /**
     * Before onCreate the views are null, so only the fields are stored and initViews applies them
     * later.
     */
    public void setData(int mode, String templateText) {
        this.mode = mode;
        this.templateText = templateText;
        if (input != null && confirmButton != null) {
            updateView();
        }
    }

    private void updateView() {
        // Import mode attaches a focus listener that clears the hint while the field is focused.
        // Export mode removes it so the hint no longer changes.
        if (mode == 0) {
            input.clearFocus();
            input.setHint(getContext().getString(R.string.dialog_import_and_export_hint));
            input.setText(templateText);
            confirmButton.setText("导入并编辑");
            input.setOnFocusChangeListener(new InputFocusListener(this));
        } else {
            input.setOnFocusChangeListener(null);
            input.setText(templateText);
            confirmButton.setText("复制到剪贴板");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inport_and_export_dialog_tv:
                //export
                if (mode == 1) {
                    // Copies the stored templateText, not the field's current contents, so edits
                    // made in export mode are not copied.
                    CommonUtils.copyToClipboard(getContext(), templateText);
                    ToastUtils.showShortToast("已复制到剪贴板");
                    dismiss();
                }
                //import
                else {
                    // This local shadows the field, so import reads what is in the input now.
                    String templateText = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(templateText)) {
                        try {
                            // A parse error, or a missing position_array (null, then split), lands
                            // in the catch and shows the import-failed toast. Missing numeric
                            // fields read as 0.
                            JSONObject json = JSON.parseObject(templateText.trim());
                            int column_num = json.getIntValue("column_num");
                            int row_num = json.getIntValue("row_num");
                            String position_array = json.getString("position_array");
                            int can_contain_max_num = json.getIntValue("can_contain_max_num");
                            TemplateInfoBean bean = new TemplateInfoBean();
                            bean.setColumn_num(column_num);
                            bean.setRow_num(row_num);
                            bean.setTemplate_str(position_array);
                            bean.setCan_contain_max_num(can_contain_max_num);
                            //validate position array
                            boolean isPositionArrayInvalidate = true;
                            boolean hasOtherValue = false;
                            // Limit -1 keeps trailing empty entries, so "1,0,," splits into 4
                            // items and the count can match the grid size.
                            String[] positionArray = position_array.split(",", -1);
                            int blankNum = 0;
                            int zeroNum = 0;
                            for (String position : positionArray) {
                                // Empty and "0" entries both count toward blankNum, while zeroNum
                                // counts only the "0" ones; any other value sets hasOtherValue.
                                if (TextUtils.isEmpty(position) || "0".equals(position)) {
                                    if ("0".equals(position)) {
                                        zeroNum++;
                                    }
                                    blankNum++;
                                } else {
                                    hasOtherValue = true;
                                }
                            }
                            // Passes only when blank-or-"0" entries fill exactly column_num *
                            // row_num cells, no other value appears, and the "0" count is at most
                            // can_contain_max_num. For example, a 2x2 grid with "0,,0," gives
                            // blankNum 4 and zeroNum 2, so it is accepted with max 2 and rejected
                            // with max 1.
                            if (blankNum == column_num * row_num) {
                                isPositionArrayInvalidate = zeroNum > can_contain_max_num || hasOtherValue;
                            }
                            if (isPositionArrayInvalidate) {
                                ToastUtils.showShortToast("你是不是对模板数据做了手脚？随意改动数据会导致无法导入哦~");

                            } else {
                                // The dialog closes only when the editor opens; a rejected
                                // template keeps it open for another try.
                                CustomCreateFBActivity.start(getContext(), bean);
                                dismiss();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("导入失败啦！检查一下你复制的那堆东西！！");
                        }
                    } else {
                        // Empty or whitespace-only input shows this toast and changes nothing.
                        ToastUtils.showShortToast("您没有输入模板内容");
                    }
                }
                break;
        }
    }

}
