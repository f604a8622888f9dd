/*
 * Handles the template-size radio choice. A locked size is unchecked and a dialog opens with a
 * mode value for that size; an unlocked or unrestricted size checks the create button. Three sizes
 * are gated by unlock flags on the activity, and checkedId -1, meaning no selection, is ignored.
 */
package com.renritor.facewriting;

import android.widget.RadioGroup;

import com.renritor.facewriting.dialog.CreateTemplateDialog;
import com.renritor.facing.R;

class TemplateSizeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CustomTemplateSizeActivity activity;
    /**
     * Created on the first change and reused for all later ones.
     */
    private CreateTemplateDialog createDialog;

    TemplateSizeCheckListener(
            CustomTemplateSizeActivity sizeActivity) {
        activity = sizeActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (createDialog == null) {
            createDialog = new CreateTemplateDialog(activity);
        }
        switch (checkedId) {
            case R.id.custom_template_size_ay_40:
                if (!activity.unlocked40) {
                    // check(-1) clears the group, which calls this listener again with -1; that
                    // case does nothing, so clearing cannot loop.
                    activity.sizeGroup.check(-1);
                    activity.createButton.setChecked(false);
                    // Each locked size passes its own mode value: 3 here, 13 and 23 for the next
                    // two sizes.
                    createDialog.setMode(3);
                    createDialog.show();
                } else {
                    activity.createButton.setChecked(true);
                }
                break;
            case R.id.custom_template_size_ay_60:
                if (!activity.unlocked60) {
                    // The 60 and 90 cases clear the create button before the group, the reverse of
                    // the 40 case; every order ends with the button unchecked and no size
                    // selected.
                    activity.createButton.setChecked(false);
                    activity.sizeGroup.check(-1);
                    createDialog.setMode(13);
                    createDialog.show();
                } else {
                    activity.createButton.setChecked(true);
                }
                break;
            case R.id.custom_template_size_ay_90:
                if (!activity.unlocked90) {
                    activity.createButton.setChecked(false);
                    activity.sizeGroup.check(-1);
                    createDialog.setMode(23);
                    createDialog.show();
                } else {
                    activity.createButton.setChecked(true);
                }
                break;
            case -1:
                break;
            // Any size not listed above needs no unlock, so choosing it enables creation directly.
            default:
                activity.createButton.setChecked(true);
                break;
        }
    }
}
