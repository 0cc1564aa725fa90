/*
 * Puts a text view at the top of the panel that shows which uid the gift goes to. attach has to
 * come before create, and create before show, hide or setSendToUid, since those use the view
 * without a null check.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 多人PK模板礼物面板顶部：显示礼物送给谁
 */
public class MultiFightPKGiftTopController {
    private Activity mActivity;
    private TextView mView;

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public void create(Bundle savedInstanceState, ViewGroup root) {
        mView = new TextView(mActivity);
        root.addView(mView);
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    public void setSendToUid(long uid) {
        mView.setText("送给 " + uid);
    }

    public void onDestroy() {
        // Detaches the view only when it is still in a parent; the view is kept in the field.
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
