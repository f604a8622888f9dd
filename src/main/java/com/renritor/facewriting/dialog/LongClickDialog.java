/*
 * Dialog of actions for a long-pressed template: delete or export. onClick calls the template and
 * both listeners directly, so setTemplate, setDeleteListener and setExportListener must be called
 * before a button is tapped. The dialog only forwards the template to the matching listener and
 * closes; the actual deletion or export is left to the caller.
 */
package com.renritor.facewriting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facing.R;

public class LongClickDialog extends Dialog implements View.OnClickListener {
    TextView deleteButton;
    TextView exportButton;
    private DeleteListener deleteListener;
    private ExportListener exportListener;
    private TemplateInfoBean template;

    public LongClickDialog(Context context) {
        super(context, R.style.GeneralCustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_create_long_click);
        initViews();
    }

    private void initViews() {
        LinearLayout parent = (LinearLayout) findViewById(R.id.dialog_my_create_long_click);
        // Width is 70% of the recorded window width; height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (GApplication.getInstance().windowWidth * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);

        deleteButton = (TextView) findViewById(R.id.dialog_my_create_long_click_delete);
        exportButton = (TextView) findViewById(R.id.dialog_my_create_long_click_export);

        deleteButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);

    }

    public void setTemplate(TemplateInfoBean template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_my_create_long_click_delete:
                // Delete is forwarded only when the template has a create time, the value
                // TemplateDao stores as time_stamp. Otherwise the tap does nothing and the dialog
                // stays open.
                if (!TextUtils.isEmpty(this.template.getTemplate_create_time())) {
                    deleteListener.onDelete(this.template);
                    dismiss();
                }
                break;
            case R.id.dialog_my_create_long_click_export:
                // Export has no such check: it always forwards the template and closes.
                exportListener.onExport(this.template);
                dismiss();
                break;
        }
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setExportListener(ExportListener exportListener) {
        this.exportListener = exportListener;
    }

    public interface DeleteListener {
        void onDelete(TemplateInfoBean templateInfoBean);
    }

    public interface ExportListener {
        void onExport(TemplateInfoBean templateInfoBean);
    }

}
