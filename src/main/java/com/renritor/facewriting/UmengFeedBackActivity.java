/*
 * Feedback screen that hosts the Umeng FeedbackFragment for the default conversation, whose id
 * start() puts in the intent. The activity registers with GApplication in onCreate and unregisters
 * in onDestroy. It reports resume and pause to MobclickAgent and finishes when backLayout is
 * clicked.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facing.R;

public class UmengFeedBackActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener {

    @ViewInject(R.id.umeng_feedback_ay_back)
    RelativeLayout backLayout;

    private com.umeng.fb.fragment.FeedbackFragment feedbackFragment;
    
    /**
     * 本Activity的启动方法
     * 
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UmengFeedBackActivity.class);
        // The caller's context looks up the conversation id at launch, and onCreate only reads it
        // back from the intent.
        intent.putExtra("conversation_id", new com.umeng.fb.FeedbackAgent(context).getDefaultConversation().getId());
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterActivity in onDestroy.
        GApplication.getInstance().registerActivity(this);
        setContentView(R.layout.activity_umeng_feedback);
        // Injection finds views in the content view, so it must follow setContentView, or
        // backLayout stays null and setBackListener fails.
        com.lidroid.xutils.ViewUtils.inject(this);

        // On recreation the fragment manager restores the fragment already added, so it is added
        // only on a fresh start; feedbackFragment stays null in that case.
        if (savedInstanceState == null) {
            feedbackFragment = com.umeng.fb.fragment.FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, feedbackFragment).commit();
        }
        
        setBackListener();
    }

    private void setBackListener() {
        backLayout.setOnClickListener(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session calls come in pairs: onResume here and onPause below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GApplication.getInstance().unregisterActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.umeng_feedback_ay_back:
            finish();
            break;

        default:
            break;
        }
    }
    
    
}
