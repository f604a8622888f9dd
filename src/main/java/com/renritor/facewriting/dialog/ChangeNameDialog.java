/*
 * Dialog that lets the user edit a nickname and send it to the server. On creation it pre-fills
 * the field with the stored "user_nick_name" preference and attaches NameWatcher to cap the
 * length. Confirm with a non-blank trimmed name builds a signed POST through NameUpdateRequest and
 * queues it on the application's Volley queue. NameResponseListener and NameErrorListener handle
 * the result. The stored preference is updated only in the response listener, after the server
 * accepts the change.
 */
package com.renritor.facewriting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

import java.util.TreeMap;

public class ChangeNameDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private EditText nameEdit;

    public ChangeNameDialog(Context context) {
        super(context, R.style.GeneralCustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_change_user_name);
        // Runs after setContentView because findViewById needs the layout in place.
        initViews();
    }

    private void initViews() {

        LinearLayout parent = (LinearLayout) findViewById(R.id.dialog_change_user_name_parent);
        // Width is 70% of the application's recorded window width, e.g. 1080 px gives 756 px;
        // height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (GApplication.getInstance().windowWidth * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);

        cancelButton = (TextView) findViewById(R.id.dialog_change_user_name_cancel);
        confirmButton = (TextView) findViewById(R.id.dialog_change_user_name_confirm);
        nameEdit = (EditText) findViewById(R.id.dialog_change_user_name_et);
        PreferenceStore pref = PreferenceStore.getInstance(getContext());
        nameEdit.setText(pref.getString("user_nick_name", ""));
        nameEdit.addTextChangedListener(new NameWatcher(this));

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_change_user_name_cancel:
                dismiss();
                break;
            case R.id.dialog_change_user_name_confirm:
                // Trimmed, so input made only of spaces counts as empty and shows a toast instead
                // of sending a request.
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getContext().getResources().getString(R.string.change_nick_name));
                } else {
                    submitName(name);
                }
                break;
        }
    }

    private void submitName(final String name) {
        // The same timestamp goes into the signed parameter map and into the request headers, so
        // both carry the value that was signed.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A TreeMap keeps the keys sorted (nick_name, timestamp, usersign) for signParams and for
        // the form body.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("nick_name", name);
        map.put("timestamp", timestamp);
        map.put("usersign", GApplication.getInstance().userSign);
        String sign = CommonUtils.signParams(map);
        // The dialog is passed along so the listeners can use its context for toasts and dismiss
        // it on success.
        NameUpdateRequest request = new NameUpdateRequest(this, Request.Method.POST, "https://app.example/facewrite/user/updateinfo", new NameResponseListener(this, name), new NameErrorListener(this), map, timestamp, sign);
        GApplication.getInstance().getRequestQueue().add(request);
    }

}
