/*
 * Loading dialog that plays a frame animation taken from the background of its loading_frame
 * image. startLoading shows the dialog and starts the animation. dismissDelayed hands the close to
 * DismissThread, which messages LoadingHandler to dismiss the dialog and stop the animation.
 */
package com.renritor.facewriting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renritor.facing.R;

public class LoadingDialog extends Dialog {

    /**
     * Created on the thread that builds the dialog, so the dismiss runs on that thread's looper.
     */
    Handler handler = new LoadingHandler(this);
    AnimationDrawable frameAnimation;

    public static final double DURATION_MS = 1200;
    private long startTime;
    
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.GeneralCustomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_frame);
        initFrameAnimation();
    }

    private void initFrameAnimation() {
        ImageView loadingFrame = (ImageView) findViewById(R.id.loading_frame);
        frameAnimation = (AnimationDrawable) loadingFrame.getBackground();
    }

    public void startLoading() {
        // show() comes first because on the first call it runs onCreate, which sets frameAnimation
        // before start uses it.
        show();
        frameAnimation.start();
        startTime = System.currentTimeMillis();
    }

    public void dismissDelayed() {
        DismissThread task = new DismissThread(this);
        task.start();
    }

}
