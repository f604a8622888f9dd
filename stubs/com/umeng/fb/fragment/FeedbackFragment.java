package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Stand-in for the Umeng feedback SDK's FeedbackFragment: shows the conversation, which is always
 * empty, as an empty list above an input line.
 */
public class FeedbackFragment extends Fragment {

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The conversation_id argument is never read and nothing typed is sent, while Umeng's fragment
     * loads and replies to that conversation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ListView(inflater.getContext()), new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(new EditText(inflater.getContext()), new LinearLayout.LayoutParams(-1, -2));
        return layout;
    }
}
