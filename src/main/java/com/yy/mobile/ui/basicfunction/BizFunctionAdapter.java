/*
 * Grid adapter for business entries that keeps every behaviour of BasicFunctionAdapter and passes
 * its arguments straight through.
 */
package com.yy.mobile.ui.basicfunction;

import android.content.Context;

import java.util.List;

/**
 * 侧栏业务入口网格
 */
public class BizFunctionAdapter extends BasicFunctionAdapter {
    public BizFunctionAdapter(Context context, List<ActionInfo> list, int type) {
        super(context, list, type);
    }
}
