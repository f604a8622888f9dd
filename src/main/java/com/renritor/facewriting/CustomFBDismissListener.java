/*
 * Click handler that dismisses the custom-create screen's confirm popup, whichever view was
 * clicked.
 */
package com.renritor.facewriting;

import android.view.View;

class CustomFBDismissListener implements View.OnClickListener {
    final CustomCreateFBActivity activity;

    CustomFBDismissListener(
            CustomCreateFBActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPopup.dismiss();
    }
}
