/*
 * Pulling up on the my-templates grid loads the next page of saved templates, using creation time
 * as the cursor; pulling down does nothing.
 */
package com.renritor.facewriting;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyTemplateRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final ChooseMyTemplateActivity activity;

    MyTemplateRefreshListener(ChooseMyTemplateActivity myTemplateActivity) {
        activity = myTemplateActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // With nothing shown, the current time is the cursor and refresh is true, so the query
        // starts from now and its result replaces the list.
        if (activity.templates.size() == 0) {
            activity.loadTemplates(
                    String.valueOf(System.currentTimeMillis()), true,
                    activity.pageSize);
        } else {
            // Otherwise the last shown item's creation time is the cursor and refresh is false, so
            // the next page is appended after it.
            activity.loadTemplates(activity.templates
                    .get(activity.templates.size() - 1)
                    .getTemplate_create_time(), false,
                    activity.pageSize);
        }
    }
}
