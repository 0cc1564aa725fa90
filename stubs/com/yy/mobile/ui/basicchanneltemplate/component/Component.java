// Stand-in for the host's live-template framework: the base of a live-room component, a support Fragment with its MVP presenter;
// its @Autowired fields are filled from its arguments.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.NetworkUtils;

import java.lang.reflect.Field;

public class Component<P extends MvpPresenter<V>, V extends MvpView> extends Fragment implements IComponent, MvpView {
    protected P mPresenter;
    private ComponentRoot mRoot;
    private boolean mPaused = true;
    private DialogLinkManager mDialogLinkManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectArguments();
        DelegateBind bind = getClass().getAnnotation(DelegateBind.class);
        if (bind != null) {
            try {
                mPresenter = (P) bind.presenter().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            mPresenter.attachView((V) this);
            mPresenter.onCreate(savedInstanceState);
        }
    }

    /** The router's injection: each {@code @Autowired} field takes the argument of its name. */
    private void injectArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        for (Class<?> c = getClass(); c != Component.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) {
                    continue;
                }
                String name = autowired.name().isEmpty() ? field.getName() : autowired.name();
                if (arguments.containsKey(name)) {
                    try {
                        field.setAccessible(true);
                        field.set(this, arguments.get(name));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroyView();
        }
        super.onDestroyView();
    }

    /** The template tells a component its orientation once it is laid out ({@code fromStart}). */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onOrientationChanged(isLandScapeMode(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, false);
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    protected void onOrientationChanged(boolean isLandscape, boolean fromStart) {
    }

    public void showSelf() {
        if (isAdded() && isHidden()) {
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    public void hideSelf() {
        if (isAdded() && !isHidden()) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    public boolean checkNetToast() {
        if (!isNetworkAvailable()) {
            toast("网络不给力，请检查网络设置");
            return false;
        }
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void setRoot(ComponentRoot root) {
        mRoot = root;
    }

    @Override
    public ComponentRoot getRoot() {
        return mRoot;
    }

    public boolean checkActivityValid() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    public int getActivityContext() {
        return getActivity() == null ? 0 : getActivity().hashCode();
    }

    public DialogLinkManager getLinkDialogManager() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(getActivity());
        }
        return mDialogLinkManager;
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public boolean isLandScapeMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void toast(String text) {
        SingleToastUtil.showToast(text);
    }

    public void toast(String text, int durationMs) {
        SingleToastUtil.showToast(text);
    }

    public void toast(int resId) {
        SingleToastUtil.showToast(resId);
    }
}
