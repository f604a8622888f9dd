/*
 * Handles the server's reply to deleting the avatar at one seat, given by row and column. The
 * reply is parsed as JSON. A nonzero errno shows a failure toast and asks the activity to reload
 * its position info. Errno "0" clears the selection and marks that seat in the activity's seat
 * table as a cached removal.
 */
package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.util.ToastUtils;

class DeleteAvatarListener implements Response.Listener
{
	
	final EditTemplateAvatarActivity activity;
	
	private final int row;
	private final int column;
	
	DeleteAvatarListener(EditTemplateAvatarActivity _activity , int row , int column)
	{
		this.activity = _activity;
		this.row = row;
		this.column = column;
	}

	/**
	 * Only this overload, the one with a request id, does any work. The plain overload below
	 * forwards to an empty method.
	 */
	@Override
	public void onResponse(int requestId , Object response)
	{
		handleDeleteResult(requestId , (String) response);
	}

	@Override
	public void onResponse(Object response)
	{
		handleResponse((String) response);
	}

	public void handleResponse(String response){}
	
	public void handleDeleteResult(int requestId , String response)
	{
		Logger.info("DevTest" , response);
		try
		{
			JSONObject json = JSON.parseObject(response);
			if (!"0".equals(json.getString("errno")))
			{
				// The toast says the seat may already have been deleted, so reloading from the
				// server brings the local seats back in step.
				ToastUtils.showShortToast("删除失败(有可能该位置已被删除)");
				//重新刷新
				activity.requestPositionInfo(activity.templateId, false);
			}
			else
			{
				ToastUtils.showShortToast("删除成功");
				activity.clearSelection();
				// 删除成功后更新该位置的状态
				activity.seatTable[row][column].status = SeatBean.STATUS_CACHE_REMOVE_AVATAR;
			}
		} catch (Exception e)
		{
			// Any exception from parsing or from the steps above is reported only as a network
			// error.
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
	}
	
}
