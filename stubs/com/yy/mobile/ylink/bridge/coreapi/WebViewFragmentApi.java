// Stand-in for the host's web fragment factory: a fragment holding a real WebView and a drag handle (hidden).
package com.yy.mobile.ylink.bridge.coreapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.yy.mobile.ui.BaseLinkFragment;

import java.util.ArrayList;
import java.util.List;

public class WebViewFragmentApi {
    /** {fragment, isUnionH5, type} of each setMiH5Info. */
    public final List<Object[]> miH5Infos = new ArrayList<>();

    public BaseLinkFragment createWebViewFragment(String url, boolean a, boolean b) {
        WebFragment fragment = new WebFragment();
        fragment.url = url;
        return fragment;
    }

    public void setMiH5Info(BaseLinkFragment fragment, boolean isUnionH5, String type) {
        miH5Infos.add(new Object[]{fragment, isUnionH5, type});
    }

    public static class WebFragment extends BaseLinkFragment implements IWebViewFragmentInterface {
        public String url;
        public boolean pullRefresh = true;
        /** The scripts the plugin ran, in order. */
        public final List<String> scripts = new ArrayList<>();
        private IWebViewEventListener mListener;
        private WebView mWebView;
        private View mDragView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(getContext());
            mWebView = new WebView(getContext());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (mListener != null) {
                        mListener.onPageStarted(view, url, favicon);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (mListener != null) {
                        mListener.onPageFinished(view, url);
                    }
                }
            });
            mDragView = new View(getContext());
            mDragView.setVisibility(View.GONE);
            root.addView(mWebView);
            root.addView(mDragView);
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (mListener != null) {
                mListener.onViewCreated(view);
            }
            mWebView.loadUrl(url);
        }

        @Override
        public void loadJavaScript(String js) {
            scripts.add(js);
            if (mWebView != null) {
                mWebView.evaluateJavascript(js.substring("javascript:".length()), null);
            }
        }

        @Override
        public void setWebViewEventLister(IWebViewEventListener listener) {
            mListener = listener;
        }

        @Override
        public WebView getWebView() {
            return mWebView;
        }

        @Override
        public void setUrl(String url, boolean reload) {
            this.url = url;
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }

        @Override
        public View getDragView() {
            return mDragView;
        }

        @Override
        public void setEnablePullRefresh(boolean enable) {
            pullRefresh = enable;
        }
    }
}
