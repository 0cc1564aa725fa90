/*
 * Data for one side-panel entry, carrying either a custom view callback or an icon resource, name
 * and click listener, plus position, index and weight numbers.
 */
package com.yy.mobile.ui.basicfunction;

import android.text.TextUtils;

import com.yy.mobile.ui.basicfunction.data.ActionCallBack;

/**
 * 侧栏的一个入口：自带视图 (mActionViewCallBack) 或图标+名称，同一 actionTag 视为同一入口
 */
public class ActionInfo {
    public int position;
    public int index;
    public String actionTag;
    public ActionCallBack mActionViewCallBack;
    public int weight;
    public String actionName;
    public int actionIconResId;
    public ActionClickListener actionClickListener;

    public interface ActionClickListener {
        void onClick();
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses actionTag alone; a null or empty tag equals nothing but the same object,
        // so untagged entries are never treated as duplicates.
        return o == this || o instanceof ActionInfo && !TextUtils.isEmpty(actionTag) && actionTag.equals(((ActionInfo) o).actionTag);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal tags give equal hashes, and null and empty tags both hash to 0
        // while staying unequal.
        return actionTag == null ? 0 : actionTag.hashCode();
    }

    @Override
    public String toString() {
        return "ActionInfo{tag=" + actionTag + ", name=" + actionName + ", weight=" + weight + ", index=" + index + "}";
    }
}
