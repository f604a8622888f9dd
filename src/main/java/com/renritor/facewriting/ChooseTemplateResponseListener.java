/*
 * Reads one page of templates from a JSON reply into the choose-template screen. When errno is
 * "0", the data array is parsed as TemplateInfoBean items; a request made at offset 0 replaces the
 * shown list, any later offset appends to it. A nonzero errno shows the server's errmsg and the
 * error view, a parse failure shows the error view alone, and the grid's refresh indicator is
 * stopped on every path.
 */
package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.ToastUtils;

import java.util.List;

class ChooseTemplateResponseListener implements Response.Listener<String> {
    final ChooseTemplateActivity activity;
    /**
     * Offset captured when the request was built; zero marks a pull-down refresh, anything else a
     * next-page load.
     */
    private final int offset;

    ChooseTemplateResponseListener(ChooseTemplateActivity templateActivity,
            int offset) {
        activity = templateActivity;
        this.offset = offset;
    }

    @Override
    public void onResponse(int requestId, String response) {
        handleCodedResponse(requestId, response);
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
    }

    public void handleCodedResponse(int requestId, String response) {
        try {
            JSONObject responseObject = JSON.parseObject(response);
            // getString turns a numeric errno into text, so both 0 and "0" pass; a reply without
            // errno yields null and is treated as an error.
            if ("0".equals(responseObject.getString("errno"))) {
                List<TemplateInfoBean> templatesTemp = JSON.parseArray(
                        responseObject.getString("data"),
                        TemplateInfoBean.class);
                // No items means a toast only: the current templates stay in place, even for a
                // refresh.
                if (templatesTemp == null || templatesTemp.size() == 0) {
                    ToastUtils.showShortToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                } else {
                    // An offset of 0 is a refresh, so the old items are replaced
                    if (offset == 0) {
                        activity.templates.clear();
                    }
                    activity.templates.addAll(templatesTemp);
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToast(responseObject
                        .getString("errmsg"));
                activity.showError(activity.emptyView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches parse errors and the null object a null reply produces, showing the error
            // view instead of letting the exception leave the callback.
            activity.showError(activity.emptyView);
        } finally {
            // Placed in finally so the refresh indicator stops whichever branch ran.
            activity.gridView.onRefreshComplete();
        }
    }
}
