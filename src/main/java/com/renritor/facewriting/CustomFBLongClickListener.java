/*
 * Long-press handler that opens the custom-create screen's confirm popup with action 0.
 */
package com.renritor.facewriting;

import android.view.View;

class CustomFBLongClickListener implements View.OnLongClickListener {
    final CustomCreateFBActivity activity;

    CustomFBLongClickListener(CustomCreateFBActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showConfirmPopup(0);
        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }
}
