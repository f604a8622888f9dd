/*
 * Turns pull gestures on the background grid into paged loads: pulling down reloads the first
 * page, and pulling up fetches the page after the items already shown.
 */
package com.renritor.facewriting;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChooseBGRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final ChooseBGActivity activity;

    ChooseBGRefreshListener(ChooseBGActivity bgActivity) {
        activity = bgActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadBackgrounds(0, activity.pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The current list size is the next offset; for example, with 20 items loaded and a page
        // size of 20 this asks for items from offset 20.
        activity.loadBackgrounds(
                activity.backgrounds.size(), activity.pageSize);
    }
}
