/*
 * Inflates the chat area, keeps a reference to the hot-words view, and puts a live public-chat
 * list fragment into a child container. getHotWordsViewVisibility reads the held view's state, so
 * it only returns a meaningful value after onCreateView.
 */
package com.yy.mobile.ui.chatemotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;

/**
 * 聊天区域组件：以子 fragment 承载公屏聊天列表，并告知热词条是否正在显示
 */
public class ChatEmotionComponent extends Component {
    private View mHotWordsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
        // May be null if the layout has no such id; getHotWordsViewVisibility covers that case.
        mHotWordsView = root.findViewById(R.id.chat_emotion_hot_words);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the fragment is recreated, the child manager restores the list fragment by itself,
        // so adding it again would stack a second chat list.
        if (getChildFragmentManager().findFragmentById(R.id.chat_emotion_chat_list) == null) {
            // commitNow runs the add at once. The allowing-state-loss variant does not throw if
            // the state has already been saved.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.chat_emotion_chat_list,
                            BasicChatPluginComponent.newInstance(PublicChatBaseModel.ModelType.LIVE, true, true, false))
                    .commitNowAllowingStateLoss();
        }
    }

    public boolean getHotWordsViewVisibility() {
        // False both before the view exists and for INVISIBLE or GONE.
        return mHotWordsView != null && mHotWordsView.getVisibility() == View.VISIBLE;
    }
}
