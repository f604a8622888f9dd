/*
 * Deletes a template chosen in the long-press dialog from the database by its creation time, then
 * removes it from the on-screen list and refreshes the grid.
 */
package com.renritor.facewriting;

import com.renritor.facewriting.db.TemplateDao;
import com.renritor.facewriting.dialog.LongClickDialog;
import com.renritor.facewriting.model.TemplateInfoBean;

class MyTemplateDeleteCallback implements LongClickDialog.DeleteListener {
    final MyTemplateLongClickListener longClickListener;

    MyTemplateDeleteCallback(
            MyTemplateLongClickListener myTemplateLongClickListener) {
        longClickListener = myTemplateLongClickListener;
    }

    @Override
    public void onDelete(TemplateInfoBean template) {
        TemplateDao.deleteByTimeStamp(template.getTemplate_create_time());
        // The database row goes first; the list entry is then removed with remove(Object), which
        // finds it through TemplateInfoBean's equals.
        longClickListener.activity.templates.remove(template);
        longClickListener.activity.adapter.notifyDataSetChanged();
    }
}
