/*
 * Adapter for a grid of side-panel entries built from ActionInfo. It keeps its own copy of the
 * list, replaced as a whole by updateFunctionOptionList. getView either hands back an entry's own
 * view from its callback or inflates an icon-and-name cell that forwards taps to the entry's
 * listener.
 */
package com.yy.mobile.ui.basicfunction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧栏入口网格：自带视图的入口用自己的视图，其余显示图标和名称，点击回调 actionClickListener
 */
public class BasicFunctionAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ActionInfo> mList = new ArrayList<>();

    /**
     * Copies the given list so later changes by the caller do not alter the grid; null gives an
     * empty grid.
     */
    public BasicFunctionAdapter(Context context, List<ActionInfo> list, int type) {
        mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void updateFunctionOptionList(List<ActionInfo> list) {
        // Copying before clear keeps the data intact when the caller passes this adapter's own
        // list; null empties the grid.
        List<ActionInfo> copy = list == null ? new ArrayList<ActionInfo>() : new ArrayList<>(list);
        mList.clear();
        mList.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ActionInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActionInfo info = mList.get(position);
        // Entries with a view callback supply their own view, so convertView is not used for them.
        if (info.mActionViewCallBack != null) {
            View view = info.mActionViewCallBack.onSetView();
            // The supplied view may still sit in another parent from an earlier call; it is
            // detached so this parent can take it, and left alone when already here.
            if (view.getParent() instanceof ViewGroup && view.getParent() != parent) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            info.mActionViewCallBack.onUpdateView(view);
            return view;
        }
        // Plain entries inflate a fresh cell on each call rather than reusing convertView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_slide_menu_biz_item, parent, false);
        ((ImageView) view.findViewById(R.id.img_option_item_icon)).setImageResource(info.actionIconResId);
        // The discovery badge is hidden in every plain cell.
        view.findViewById(R.id.img_option_item_discovery).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_option_item_name)).setText(info.actionName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry without a listener is shown but ignores taps.
                if (info.actionClickListener != null) {
                    info.actionClickListener.onClick();
                }
            }
        });
        return view;
    }
}
