/*
 * Click handler that closes the custom-create screen's single-confirm popup when built with action
 * 0.
 */
package com.renritor.facewriting;

import android.view.View;

class CustomFBCancelListener implements View.OnClickListener {
    final CustomCreateFBActivity activity;
    private final int action;

    CustomFBCancelListener(
            CustomCreateFBActivity createActivity, int action) {
        activity = createActivity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Any other action value makes the click do nothing.
        if (action == 0) {
            activity.singleConfirmPopup.dismiss();
        }
    }
}
