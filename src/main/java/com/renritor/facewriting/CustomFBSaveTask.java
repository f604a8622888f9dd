/*
 * Saves the seat layout being edited as a template and then opens its preview. The background step
 * encodes the seat grid into a position string, stamps the creation time, fills in the creator and
 * renders a 300x300 PNG thumbnail, all onto activity.templateInfo. The UI-thread step then looks
 * for a stored template with the same position string, inserts the new one only if none exists,
 * logs an analytics event and starts the preview.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.renritor.facewriting.db.TemplateDao;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

class CustomFBSaveTask extends AsyncTask<Void, Void, Void> {
    final CustomCreateFBActivity activity;

    CustomFBSaveTask(CustomCreateFBActivity createActivity) {
        activity = createActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return prepareTemplate(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        saveAndPreview(aVoid);
    }

    /**
     * Runs on a worker thread and reads and writes the activity's seat table and templateInfo
     * directly, so they should not change while the task runs.
     */
    protected Void prepareTemplate(Void... params) {
        // Encode the seat grid row by row as a comma-separated string
        StringBuilder positionBuilder = new StringBuilder();
        for (int r = 0; r < activity.templateInfo.getRow_num(); r++) {
            for (int c = 0; c < activity.templateInfo.getColumn_num(); c++) {
                // Cells with STATUS_NOT_CHOOSE write an empty field and every other status writes
                // 0; a 1x3 row with only the middle cell chosen builds ",0,," before trimming.
                if (activity.seatTable[r][c].status == SeatBean.STATUS_NOT_CHOOSE) {
                    positionBuilder.append(",");
                } else {
                    positionBuilder.append("0,");
                }
            }
        }
        // Removes the final comma, leaving one field per cell, so ",0,," becomes ",0,"; this
        // assumes the grid has at least one cell.
        positionBuilder.delete(positionBuilder.length() - 1,
                positionBuilder.length());
        String positionStr = positionBuilder.toString();
        activity.templateInfo.setTemplate_str(positionStr);
        // The creation time in epoch milliseconds also serves as the key for deleteByTimeStamp and
        // as the paging cursor of the my-templates list.
        activity.templateInfo.setTemplate_create_time(String.valueOf(System.currentTimeMillis()));
        // Only a creator equal to "OM" is replaced, taking the stored nickname or a fixed fallback
        // when none is saved.
        if ("OM".equals(activity.templateInfo.getTemplate_creator())) {
            activity.templateInfo
                    .setTemplate_creator(PreferenceStore.getInstance(
                            activity).getString("user_nick_name", "\u65e0\u540d\u6c0f"));
        }
        // Rendered after the layout string is set, so renderThumbnail receives the template
        // carrying its new encoding.
        Bitmap pictureBitmap = activity.renderThumbnail(300, 300,
                activity.templateInfo);
        byte[] buffer = CommonUtils.bitmapToPng(pictureBitmap);
        activity.templateInfo.setThumb_image(buffer);
        return null;
    }

    protected void saveAndPreview(Void aVoid) {
        // Runs on the UI thread after prepareTemplate; layouts are matched on the position string
        // alone, so two grids with the same string count as one template.
        TemplateInfoBean oldTemplate = TemplateDao
                .queryByPosition(activity.templateInfo
                        .getTemplate_str());
        if (oldTemplate == null) {
            TemplateDao.insert(activity.templateInfo);
        } else {
            // On a match the stored template replaces the edited one, so the preview shows the
            // existing record and nothing new is written.
            activity.templateInfo = oldTemplate;
            ToastUtils.showShortToast("\u6570\u636e\u5e93\u4e2d\u5df2\u5b58\u5728");
        }
        // Logged whether or not a new row was inserted.
        MobclickAgent.onEvent(activity, "save_template");
        PreviewTemplateActivity.start(activity, activity.templateInfo);
    }

}
