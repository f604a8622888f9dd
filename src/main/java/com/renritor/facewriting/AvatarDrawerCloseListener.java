/*
 * Restores the detail screen when its sliding drawer closes: the drawer's parent stops tinting its
 * area and stops catching clicks, and the handle image restarts its frame animation.
 */
package com.renritor.facewriting;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;

import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.view.SlidingDrawer;
import com.renritor.facing.R;

class AvatarDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final AvatarTemplateDetailActivity activity;

    AvatarDrawerCloseListener(
            AvatarTemplateDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onDrawerClose() {
        Logger.info("close");
        activity.slidingDrawerParent.setBackgroundColor(Color.TRANSPARENT);
        activity.slidingDrawerParent.setOnClickListener(null);
        activity.slidingDrawerParent.setClickable(false);
        // The background is set from the animation resource before the cast, so getBackground
        // returns an AnimationDrawable that start can run.
        activity.drawerHandlerFrameImage
                .setBackgroundResource(R.anim.frame_sliding_drawer);
        ((AnimationDrawable) activity.drawerHandlerFrameImage.getBackground())
                .start();
    }
}
