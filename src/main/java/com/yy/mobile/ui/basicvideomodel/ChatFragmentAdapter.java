/*
 * Holds up to MAX_COUNT channel messages and shows each as a plain TextView line.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 公屏聊天消息列表的 Adapter，最多保留 MAX_COUNT 条
 */
public class ChatFragmentAdapter extends BaseAdapter {
    static final int MAX_COUNT = 200;
    private final List<ChannelMessage> mData = new ArrayList<>();

    public void addData(List<ChannelMessage> messages) {
        mData.addAll(messages);
        if (mData.size() > MAX_COUNT) {
            // Trims the oldest messages from the front: with 190 held and 20 added, 210 - 200 = 10
            // are removed, leaving the newest 200.
            mData.subList(0, mData.size() - MAX_COUNT).clear();
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when it is a TextView, otherwise creates a new one.
        TextView line = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        ChannelMessage message = mData.get(position);
        // A message with no nickname shows its text alone; otherwise the nickname, a colon and the
        // text.
        line.setText(TextUtils.isEmpty(message.nickname) ? message.pureText : message.nickname + ": " + message.pureText);
        return line;
    }
}
