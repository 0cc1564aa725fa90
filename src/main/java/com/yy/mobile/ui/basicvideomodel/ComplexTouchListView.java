/*
 * Lets one listener see every touch event before the list does. When the listener returns true,
 * the list never sees the event. With no listener, or when it returns false, events go through the
 * normal ListView dispatch.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 聊天列表：分发触摸事件之前先交给监听者，监听者返回 true 时事件被消费
 */
public class ComplexTouchListView extends ListView {
    /**
     * May be null, which means no pre-dispatch check takes place.
     */
    private OnPreDispatchTouchEventListener mPreDispatchListener;

    public ComplexTouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreDispatchTouchEventListener(OnPreDispatchTouchEventListener listener) {
        mPreDispatchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as consumed, so the ListView's scrolling and item clicks
        // never see it.
        if (mPreDispatchListener != null && mPreDispatchListener.onPreDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnPreDispatchTouchEventListener {
        boolean onPreDispatchTouchEvent(MotionEvent ev);
    }
}
