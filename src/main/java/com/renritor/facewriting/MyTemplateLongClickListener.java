/*
 * Long-pressing a saved template opens a shared dialog bound to that template, with delete and
 * export callbacks that reach the my-templates screen through this listener's activity field.
 */
package com.renritor.facewriting;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.facewriting.dialog.LongClickDialog;

class MyTemplateLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChooseMyTemplateActivity activity;

    MyTemplateLongClickListener(ChooseMyTemplateActivity myTemplateActivity) {
        activity = myTemplateActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        // One dialog is created on the first long press and reused; each press rebinds its
        // template and listeners.
        if (activity.longClickDialog == null) {
            activity.longClickDialog = new LongClickDialog(activity);
        }
        activity.longClickDialog.setTemplate(activity.templates
                .get(position));
        activity.longClickDialog.show();
        // New callbacks are set on every press, after show; they hold this listener rather than
        // the activity and reach the screen through it.
        activity.longClickDialog.setDeleteListener(new MyTemplateDeleteCallback(
                this));
        activity.longClickDialog
                .setExportListener(new MyTemplateEditCallback(this));
        // Returning true consumes the press so no item click follows.
        return true;
    }

}
