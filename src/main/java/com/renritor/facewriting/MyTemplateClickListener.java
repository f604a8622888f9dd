/*
 * Tapping a saved template in the grid opens the custom-create screen on that template.
 */
package com.renritor.facewriting;

import android.view.View;
import android.widget.AdapterView;

class MyTemplateClickListener implements AdapterView.OnItemClickListener {
    final ChooseMyTemplateActivity activity;

    MyTemplateClickListener(ChooseMyTemplateActivity myTemplateActivity) {
        activity = myTemplateActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
            long id) {
        // The tapped position is used directly as an index into activity.templates, so that list
        // must match what the adapter shows.
        CustomCreateFBActivity.start(activity,
                activity.templates.get(index));
    }
}
