/*
 * Loads one page of locally saved templates off the UI thread and merges it into the my-templates
 * screen. The query is keyed by a creation timestamp and a page size. Back on the UI thread an
 * empty result only shows a toast, a refresh replaces the list and other loads append to it, and
 * the refresh indicator is stopped afterwards.
 */
package com.renritor.facewriting;

import android.os.AsyncTask;

import com.renritor.facewriting.db.TemplateDao;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.ToastUtils;

import java.util.List;

class MyTemplateLoadTask extends AsyncTask<Void, Void, List<TemplateInfoBean>> {
    final ChooseMyTemplateActivity activity;
    private final String timeStamp;
    private final int pageSize;
    private final boolean refresh;

    MyTemplateLoadTask(ChooseMyTemplateActivity myTemplateActivity, String timeStamp,
            int pageSize, boolean refresh) {
        activity = myTemplateActivity;
        this.timeStamp = timeStamp;
        this.pageSize = pageSize;
        this.refresh = refresh;
    }

    @Override
    protected List<TemplateInfoBean> doInBackground(Void... params) {
        return queryTemplates(params);
    }

    @Override
    protected void onPostExecute(List<TemplateInfoBean> list) {
        showTemplates(list);
    }

    protected List<TemplateInfoBean> queryTemplates(Void... params) {
        // Paging uses a timestamp cursor, not an offset; MyTemplateRefreshListener passes the
        // current time for a first load or the last shown item's creation time for the next page.
        return TemplateDao.queryPage(timeStamp, pageSize);
    }

    protected void showTemplates(List<TemplateInfoBean> results) {
        // The result is read without a null check, so this relies on queryPage returning an empty
        // list rather than null when no rows match.
        if (results.size() == 0) {
            ToastUtils.showShortToast("\u6ca1\u6709\u66f4\u591a\u6a21\u677f\u4e86");
        } else {
            // The clear happens only when rows arrived, so a refresh that finds nothing keeps the
            // old list.
            if (refresh) {
                activity.templates.clear();
            }
            activity.templates.addAll(results);
            activity.adapter.notifyDataSetChanged();
        }
        // Called after both branches so the pull indicator stops even when no more rows came back.
        activity.gridView.onRefreshComplete();
    }

}
