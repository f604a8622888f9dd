/*
 * Confirm-popup button handler: action 0 resets the seat grid and its counters, action 1 closes
 * the screen, and the popup is dismissed afterwards in either case.
 */
package com.renritor.facewriting;

import android.view.View;

import com.renritor.facewriting.util.ToastUtils;

class CustomFBMenuClickListener implements View.OnClickListener {
    final CustomCreateFBActivity activity;
    private final int action;

    CustomFBMenuClickListener(
            CustomCreateFBActivity createActivity, int action) {
        activity = createActivity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            activity.setupNewTemplate();
            // Undo history is cleared along with the grid so undo cannot bring back seats from the
            // discarded layout, and the count is zeroed before updateCountAndCheckLimit reads it.
            activity.undoStack.clear();
            activity.chosenSeatCount = 0;
            activity.updateCountAndCheckLimit();
            ToastUtils.showShortToast("\u6e05\u7a7a\u6210\u529f");
        } else if (action == 1) {
            activity.finish();
        }
        // Reached for every action value, unknown ones included, so the popup closes after any
        // button.
        activity.confirmPopup.dismiss();
    }
}
