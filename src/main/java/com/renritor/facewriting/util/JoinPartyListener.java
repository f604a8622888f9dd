/*
 * Handles the server's reply to a join request made from a ThirdPartyLogIn screen. The coded
 * callback passes the text to handleJoinResponse, which hides the loading dialog, reads errno and
 * opens the template detail for "0", the list otherwise, or the main screen if anything throws;
 * each path then finishes the calling screen. The uncoded callback goes to handleTextResponse,
 * which does nothing.
 */
package com.renritor.facewriting.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.AvatarTemplateDetailActivity;
import com.renritor.facewriting.FaceBookListActivity;
import com.renritor.facewriting.MainActivity;
import com.renritor.facewriting.ThirdPartyLogIn;
import com.renritor.facewriting.dialog.LoadingDialog;
import com.renritor.facing.R;

/**
 * 加入请求的回调：成功时进入模板详情，失败时回到列表
 */
class JoinPartyListener implements Response.Listener {
    private final LoadingDialog loadingDialog;
    private final Context context;
    private final String facewriteSign;

    JoinPartyListener(LoadingDialog loadingDialog, Context context, String facewriteSign) {
        this.loadingDialog = loadingDialog;
        this.context = context;
        this.facewriteSign = facewriteSign;
    }

    @Override
    public void onResponse(int code, Object content) {
        // 回调
        handleJoinResponse(code, (String) content);
    }

    @Override
    public void onResponse(Object content) {
        // 回调
        handleTextResponse((String) content);
    }

    /**
     * Reached from the single-argument callback and left empty, so such replies are dropped.
     */
    public void handleTextResponse(String content) {
    }

    public void handleJoinResponse(int code, String content) {
        Logger.info("EmordTest", content);
        // The dialog is dismissed before parsing, so it closes whatever the reply holds.
        loadingDialog.dismissDelayed();
        try {
            JSONObject obj = JSON.parseObject(content);
            // The context must be a ThirdPartyLogIn, since every branch casts it to finish that
            // screen.
            if ("0".equals(obj.getString("errno"))) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "join_party");
                AvatarTemplateDetailActivity.startDetail(context, facewriteSign);
                ((ThirdPartyLogIn) context).finish();
            } else {
                ToastUtils.showShortToast(context.getResources().getString(R.string.main_ay_join_not_find));
                FaceBookListActivity.start(context, 0);
                ((ThirdPartyLogIn) context).finish();
            }
        } catch (Exception e) {
            CommonUtils.showNetworkError();
            MainActivity.start(context);
            ((ThirdPartyLogIn) context).finish();
            e.printStackTrace();
        }
    }
}
