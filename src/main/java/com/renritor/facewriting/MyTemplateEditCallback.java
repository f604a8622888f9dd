/*
 * Export handler for the long-press dialog: builds a small JSON text from a template's layout
 * string, row and column counts and maximum count, and shows it in the screen's shared
 * import/export dialog.
 */
package com.renritor.facewriting;

import com.renritor.facewriting.dialog.ImportExportDialog;
import com.renritor.facewriting.dialog.LongClickDialog;
import com.renritor.facewriting.model.TemplateInfoBean;

class MyTemplateEditCallback implements LongClickDialog.ExportListener {
    final MyTemplateLongClickListener longClickListener;

    MyTemplateEditCallback(
            MyTemplateLongClickListener myTemplateLongClickListener) {
        longClickListener = myTemplateLongClickListener;
    }

    @Override
    public void onExport(TemplateInfoBean template) {
        // Serialize the template as a JSON string for export
        StringBuilder templateInfo = new StringBuilder();
        // Written by hand in a fixed key order; rows 3, columns 4 and max 12 give
        // {"position_array":"...","row_num":3,"column_num":4,"can_contain_max_num":12}.
        templateInfo
                .append("{")
                .append("\"position_array\":\""
                        + template.getTemplate_str()
                        + "\",")
                .append("\"row_num\":" + template.getRow_num() + ",")
                .append("\"column_num\":" + template.getColumn_num() + ",")
                .append("\"can_contain_max_num\":"
                        + template.getCan_contain_max_num()).append("}");
        // The dialog is created on first use and kept on the activity, so later exports reuse the
        // same instance.
        if (longClickListener.activity.importDialog == null) {
            longClickListener.activity.importDialog = new ImportExportDialog(
                    longClickListener.activity);
        }
        // setData runs before show so the dialog opens already holding this template's text.
        longClickListener.activity.importDialog
                .setData(1, templateInfo.toString());
        longClickListener.activity.importDialog.show();
    }
}
