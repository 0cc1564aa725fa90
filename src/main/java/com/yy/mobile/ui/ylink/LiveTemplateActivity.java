/*
 * Hosts the live room. It builds a ViewingRoom from the intent extras, wraps it in an
 * AudienceLiveViewingRoom, and forwards lifecycle, back, result, focus and configuration calls to
 * that room. It also owns the activity's web layer and rich-top bar. It sets them up after the
 * room and tears them down before super.onDestroy. mIsResume tracks whether the activity is
 * between onResume and onPause.
 */
package com.yy.mobile.ui.ylink;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.RichTopAccess;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.webview.WebViewController;

/**
 * 直播间 Activity
 */
public class LiveTemplateActivity extends RxFragmentActivity {
    private boolean mIsResume;
    private final WebViewController mWebViewController = new WebViewController();
    private DialogLinkManager mDialogLinkManager;
    private final RichTopAccess mRichTopAccess = new RichTopAccess(RichTopAccess.EnvType.LIVE);
    private ViewingRoom mParentRoom;
    private AudienceLiveViewingRoom mRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look up containers in this layout.
        setContentView(R.layout.activity_live_template);
        mParentRoom = new ViewingRoom(this, getIntent().getExtras());
        mRoom = new AudienceLiveViewingRoom(mParentRoom);
        // The method reference binds mRoom at this point, so mRoom must already be assigned or
        // this line throws.
        mParentRoom.setOnAllUIComponentDone(mRoom::onAllUIComponentDone);
        mRoom.onCreate(savedInstanceState);
        mParentRoom.applySceneToRoot(Scene.ofTemplate(mParentRoom.getTemplateId()));
        mWebViewController.init(this, (RelativeLayout) findViewById(R.id.webviewcontrol_front));
        mRichTopAccess.attach(this);
        mRichTopAccess.create(savedInstanceState, (ViewGroup) findViewById(R.id.rich_top_access));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared in onPause, so isResume is false before the first
        // resume.
        mIsResume = true;
        mWebViewController.onResume();
        mRoom.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRoom.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRoom.onStop();
    }

    @Override
    public void onBackPressed() {
        // The room gets the back press first; the default handling runs only when the room returns
        // false.
        if (!mRoom.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRoom.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mRoom.onWindowFocusChanged(hasFocus);
    }

    public AudienceLiveViewingRoom getRoom() {
        return mRoom;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including portrait, passes false to both
        // controllers.
        mWebViewController.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        mRichTopAccess.orientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        mRoom.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        mWebViewController.destory();
        mRichTopAccess.destroy();
        super.onDestroy();
        mRoom.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
    }

    public boolean isResume() {
        return mIsResume;
    }

    public DialogLinkManager getDialogLinkManager() {
        // Created on the first request and reused after that.
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(this);
        }
        return mDialogLinkManager;
    }

    public RichTopAccess getRichTopAccess() {
        return mRichTopAccess;
    }
}
