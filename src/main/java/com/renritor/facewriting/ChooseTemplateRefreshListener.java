/*
 * Maps pull gestures on the template grid to paged loads: pulling down asks for the first page
 * again, and pulling up asks for the page that follows what is shown.
 */
package com.renritor.facewriting;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChooseTemplateRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final ChooseTemplateActivity activity;

    ChooseTemplateRefreshListener(ChooseTemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadTemplates(0, activity.pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The list size serves as the offset of the next page; with 40 templates shown and a page
        // size of 20, the request starts at offset 40.
        activity.loadTemplates(
                activity.templates.size(), activity.pageSize);
    }
}
