/*
 * Handles the nickname update response. The id-taking onResponse passes the body to
 * handleResponse, which parses it as JSON and treats errno "0" as success: it shows a toast,
 * dismisses the dialog and saves the new name to the user_nick_name preference. Any other errno
 * shows the server's errmsg instead. The single-argument onResponse goes to the empty onSuccess.
 */
package com.renritor.facewriting.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

class NameResponseListener implements Response.Listener{
	
	final ChangeNameDialog dialog;
	private final String name;
	
	NameResponseListener(ChangeNameDialog dialog,String name){
		this.dialog = dialog;
		this.name = name;
	}
	
	@Override
	public void onResponse(int id, Object response) {
		handleResponse(id,(String)response);
	}
	
	@Override
	public void onResponse(Object response) {
		onSuccess((String)response);
	}
	
	
	public void onSuccess(String jsonString){}
	
	public void handleResponse(int id,String jsonString){
		Logger.info("DevTest", jsonString);
        try {
            JSONObject json = JSON.parseObject(jsonString);

            // A missing errno reads as null and is treated as a failure.
            if (!"0".equals(json.getString("errno"))) {
                ToastUtils.showShortToast(json.getString("errmsg"));
                return;
            }
            ToastUtils.showShortToast("名称修改成功");
            dialog.dismiss();

            PreferenceStore.getInstance(dialog.getContext()).putString("user_nick_name", name);

        } catch (Exception e) {
            ToastUtils.showShortToast(dialog.getContext().getResources().getString(R.string.do_not_have_network));
            e.printStackTrace();
        }
	}
}
