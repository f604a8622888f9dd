/*
 * Handles the user-info reply. The callback that carries an id parses the JSON body and, when
 * errno is "0", turns data into a UserSummaryBean and saves it. The plain callback does nothing
 * with the body.
 */
package com.renritor.facewriting.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.model.UserSummaryBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Logger;

class UserInfoListener implements Response.Listener {
    @Override
    public void onResponse(int requestId, Object responseObj) {
        parseResponse(requestId, (String) responseObj);
    }

    @Override
    public void onResponse(Object responseObj) {
        onStringResponse((String) responseObj);
    }

    public void onStringResponse(String response) {
    }


    public void parseResponse(int requestId, String response) {
        Logger.info("DevTest", response);
        JSONObject obj = null;
        // Any exception here, such as one from an unparsable body, is caught and only printed, so
        // no user info is saved.
        try {
            obj = JSON.parseObject(response);
            if ("0".equals(obj.getString("errno"))) {

                UserSummaryBean userInfoBean = JSON.parseObject(obj.getString("data"), UserSummaryBean.class);

                CommonUtils.saveUserInfo(userInfoBean, null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
