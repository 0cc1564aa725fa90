/*
 * Turns swipe gestures on a SwipeContentView into visual effects for a live room. Horizontal
 * swipes slide the activity's channel content sideways and fade the basic-function layer. Vertical
 * swipes slide in a mask that shows a hint animation and a blurred preview of the neighbouring
 * room. Finishing a swipe to LEFT turns on the ITouchCore clear-screen flag and posts an event,
 * and returning from LEFT to CENTER turns it off. The component sets itself as the swipe view's
 * delegate in onCreateView, then passes each callback on to an optional outer SwipeViewDelegate.
 * The mask view, the room drawables and the clear-screen flag are shared across these callbacks.
 */
package com.yy.mobile.ui.touch;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.game.ui.videobusiness.VolumeBrightnessView;
import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.widget.swipeloadingview.SwipeContentView;
import com.yy.mobile.ui.ylink.SpdtComponent;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.uicore.ITouchCore;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 滑动组件
 *
 */
public class TouchComponent extends Component implements SwipeViewDelegate,MvpView {
    private static final String TAG = "TouchComponent";

    //组件的 根 view
    private View mRootView = null;

    //切换频道的遮罩
    protected View view;

    /**
     * Assigned in onCreateView. The public direction methods may run before that, so each of them
     * checks it for null.
     */
    protected SwipeContentView swipeView;

    //内容
    protected View content;

    //回调。使用代理
    protected SwipeViewDelegate mSwipeListener;


    /**
     * Blurred previews of the next and previous rooms, set by the Glide callbacks in
     * setSwipeDrawables. Null makes getSlideChannelMask(direction) fall back to the default
     * drawable.
     */
    protected Drawable nextRoomDrawable = null;
    protected Drawable prevRoomDrawable = null;
    protected Drawable defaultDrawable = null;

    /**
     * Loads the loading background lazily, preferring the fragment's context over the current
     * activity. If neither exists it returns null and leaves the field null, so the next call
     * tries again.
     */
    protected Drawable getDefaultDrawable(){
        if(defaultDrawable == null){
            Context context = null;
            if(getContext() != null){
                context = getContext();
            } else if(GlobalActivityManager.INSTANCE.getCurrentActivity() != null){
                context = GlobalActivityManager.INSTANCE.getCurrentActivity();
            }
            if(context != null){
                defaultDrawable = context.getResources().getDrawable(R.drawable.live_room_loading_bg);
            }
        }
        return defaultDrawable;
    }

    private boolean enable;
    private VolumeBrightnessView mBrightnessView;

    public TouchComponent() {
    }

    /**
     * Attaches an empty arguments Bundle so that getArguments() on the new instance is non-null.
     */
    public static TouchComponent newInstance() {
        TouchComponent fragment = new TouchComponent();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreatesetSwipeEnable true");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            // Inflated with attachToRoot false; the fragment framework attaches the returned root
            // itself.
            mRootView = inflater.inflate(R.layout.fragment_basic_touch, container, false);
        }

        swipeView = (SwipeContentView) mRootView.findViewById(R.id.swipe_loading);
        swipeView.setSwipeViewDelegate(this);
        mBrightnessView = (VolumeBrightnessView) mRootView.findViewById(R.id.volumeBrightness);
        // Brightness and volume gestures are active only in landscape; onOrientationChanged
        // updates this later.
        mBrightnessView.setEnable(isLandScapeMode());
        // Uses getActivity(), so it depends on the fragment already being attached when the view
        // is created.
        initSwipeTipLayout();
        // Each new view starts with the clear-screen flag off, matching content that sits at
        // CENTER.
        ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(false );
        return mRootView;
    }

    //sniper 事件绑定
    private EventBinder mTouchComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused if the view is recreated. It is unbound again in
        // onDestroyView.
        if(mTouchComponentSniperEventBinder==null)
        {
            mTouchComponentSniperEventBinder=new TouchComponent$$EventBinder();
        }
        mTouchComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Searches the activity layout, not this fragment's root, because horizontal swipes move the
     * whole channel content. The content field is overwritten on every call.
     */
    private View getContentView() {
        if (!checkActivityValid()) {
            return null;
        }
        if (getActivity() == null) {
            return null;
        }
        content = getActivity().findViewById(R.id.channel_content);
        return content;
    }

    /**
     * 禁止向右滑动
     */
    public void disableSwipeToRight() {
        // Only LEFT is disabled here; the other directions keep whatever state they already had.
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.LEFT);
        }
    }

    /**
     * 禁止向左向右滑动
     */
    public void disableSwipeToLeftAndRight() {
        // CENTER is disabled too, while TOP and BOTTOM are left unchanged.
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.RIGHT);
            swipeView.disableDirection(SwipeDirection.CENTER);
        }
    }

    /**
     * Undoes disableSwipeToLeftAndRight for the same three directions and does not touch TOP or
     * BOTTOM.
     */
    public void enableSwipeToLeftAndRight(){
        if(swipeView != null){
            swipeView.enableDirection(SwipeDirection.LEFT);
            swipeView.enableDirection(SwipeDirection.RIGHT);
            swipeView.enableDirection(SwipeDirection.CENTER);
        }
    }
    /**
     * 禁止所有滑动
     */
    public void disableSwipeAll() {
        // Disables the four edge directions but not CENTER.
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.RIGHT);
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.TOP);
            swipeView.disableDirection(SwipeDirection.BOTTOM);
        }
    }

    /**
     * 只允许向右滑动
     */
    public void onleSwipeToRight() {
        // RIGHT and CENTER keep their current state; this method does not re-enable them.
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.TOP);
            swipeView.disableDirection(SwipeDirection.BOTTOM);
        }
    }

    /**
     * 获取被拖动的view
     */
    @Override
    public View getDragView(SwipeDirection direction) {
        // Horizontal directions drag the channel content, and vertical ones drag the shared
        // loading mask. The MEIPAI flavor takes the mask as it is, while other flavors first fill
        // it with the previous- or next-room drawable for the direction.
        switch (direction) {
            case CENTER:
            case RIGHT:
            case LEFT:
                return getContentView();
            case BOTTOM:
            case TOP:
                //美拍要显示 缩率图[加载页]
                if (Spdt.currentFlavor() instanceof MEIPAI) {
                    return getSlideChannelMask();
                } else {
                    return getSlideChannelMask(direction);
                }
            default:
                if (mSwipeListener != null) {
                    mSwipeListener.getDragView(direction);
                }
        }
        return null;
    }

    /**
     * 发生了飞
     *
     * @param fromDirection
     * @param toDirection
     */
    @Override
    public void onFling(SwipeDirection fromDirection, SwipeDirection toDirection) {
        MLog.info(TAG, "liveTemplateActivity.onFling  fromDirection:" + fromDirection + " toDirection：" + toDirection);

        if (mSwipeListener != null) {
            mSwipeListener.onFling(fromDirection, toDirection);
        }
    }

    /**
     * @param fromPosition   开始的方位
     * @param toPosition     滑动的方位
     * @param x              滑动的x轴距离
     * @param y              滑动的y轴距离
     * @param percent        距离的百分比
     * @param isVerticalSoft 是否为竖直滑动
     */
    @Override
    public void onScroll(SwipeDirection fromPosition, SwipeDirection toPosition, int x, int y, float percent,
                         boolean isVerticalSoft) {
        // Every branch below looks up views through the activity, so an invalid activity skips
        // both the effects and the forwarding.
        if (!checkActivityValid()) {
            return;
        }

        // The content moves opposite to x: with x = 200 it gets translationX -200, while percent
        // drives the alpha of the basic-function layer.
        if (fromPosition == SwipeDirection.LEFT || toPosition == SwipeDirection.LEFT) {
            View viewLeft = getDragView(SwipeDirection.CENTER);
            if (viewLeft != null) {
                viewLeft.setTranslationX(-x);
            }
            if (getRoot()!=null) {
                IBasicFunctionBehavior onScreenHideFragment = getBasicFunctionBehavior();
                if (onScreenHideFragment != null) {
                    onScreenHideFragment.transformSwipeAlpha(percent);
                }
            }
        } else if (fromPosition == SwipeDirection.TOP || toPosition == SwipeDirection.TOP) {
            // The TOP mask starts one full height above the screen. With a measured height of 1000
            // and y = -300, translationY is -1000 - (-300) = -700, so 300 px of the mask are
            // visible.
            View view = getDragView(SwipeDirection.TOP);
            if (view != null) {
                switchMask(toPosition, view);
                int offset = -view.getMeasuredHeight();
                view.setTranslationY(offset - y);
            }
        } else if (fromPosition == SwipeDirection.BOTTOM || toPosition == SwipeDirection.BOTTOM) {
            // The BOTTOM mask starts one height below the screen. With a height of 1000 and y =
            // 300, translationY is 700, so the mask rises 300 px into view.
            View view = getDragView(SwipeDirection.BOTTOM);
            if (view != null) {
                switchMask(toPosition, view);
                view.setTranslationY(view.getMeasuredHeight() - y);
            }
        } else if (toPosition == SwipeDirection.CENTER && fromPosition == SwipeDirection.RIGHT) {
            //从向右 平静到中间
        } else if (toPosition == SwipeDirection.RIGHT) {
            // Ending at RIGHT puts the content back at translationX 0 and sets the layer alpha
            // factor to 0.
            View viewLeft = getDragView(SwipeDirection.CENTER);
            if (viewLeft != null) {
                viewLeft.setTranslationX(0);
            }
            if (getRoot()!=null) {
                IBasicFunctionBehavior behavior = getBasicFunctionBehavior();
                if (behavior != null) {
                    behavior.transformSwipeAlpha(0);
                }
            }
        }else if(fromPosition == SwipeDirection.CENTER && toPosition == SwipeDirection.CENTER){
            // Vertical movement around CENTER: the sign of y picks the side. With height 1000, y =
            // 250 gives 750 (entering from below) and y = -250 gives -750 (entering from above).
            if(isVerticalSoft){
                View toView = getDragView(SwipeDirection.BOTTOM);
                if (toView != null) {
                    int offset = y > 0 ? toView.getMeasuredHeight() -y : -toView.getMeasuredHeight() - y;
                    toView.setTranslationY(offset);
                }
            }else{
                // Horizontal movement around CENTER is handled the same way as the LEFT branch.
                View viewLeft = getDragView(SwipeDirection.CENTER);
                if (viewLeft != null) {
                    viewLeft.setTranslationX(-x);
                }
                if (getRoot()!=null) {
                    IBasicFunctionBehavior onScreenHideFragment = getBasicFunctionBehavior();
                    if (onScreenHideFragment != null) {
                        onScreenHideFragment.transformSwipeAlpha(percent);
                    }
                }
            }
        }

        // Forwarding runs after the local transforms, so the outer delegate sees the views already
        // moved.
        if (mSwipeListener != null) {
            mSwipeListener.onScroll(fromPosition, toPosition, x, y, percent, isVerticalSoft);
        }
    }


    @Override
    public void onScrollFinish(SwipeDirection fromDirection, SwipeDirection toDirection) {
        MLog.info(TAG, "liveTemplateActivity.onScrollFinish  fromDirection:" + fromDirection + " toDirection：" + toDirection);
        // A null start direction returns before any state change, and it is also not forwarded.
        if (fromDirection == null) {
            return;
        }

        // State changes happen only when the swipe ends in a different direction from where it
        // started.
        if (fromDirection != toDirection) {
            // A finished vertical swipe flings the swipe view back to CENTER and hides the mask.
            if (toDirection == SwipeDirection.TOP || toDirection == SwipeDirection.BOTTOM) {
                if (swipeView != null) {
                    swipeView.flingToDirection(toDirection, SwipeDirection.CENTER, 0, false);
                }
                MLog.info(TAG, "onScrollFinish: hide loading view");
                if (view != null) view.setVisibility(View.INVISIBLE);
            } else if (toDirection == SwipeDirection.RIGHT) {
                if (swipeView != null) {
                    swipeView.flingToDirection(toDirection, SwipeDirection.CENTER, 0, false);
                }
            }else if(toDirection == SwipeDirection.LEFT){
                // Reaching LEFT means the screen is cleared. The core flag and the RxBus event
                // both carry true so that listeners stay in step.
                ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(true);
                RxBus.getDefault().post(new ITouchClearScreen_EventArgs(true));
            }else if(fromDirection == SwipeDirection.LEFT && toDirection == SwipeDirection.CENTER){
                ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(false);
                RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
            }
        }
        // Forwarded even when the from and to directions are equal.
        if (mSwipeListener != null) {
            mSwipeListener.onScrollFinish(fromDirection, toDirection);
        } else {
            MLog.error(TAG, "mSwipeListener = null");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the mask and resets the clear-screen flag, so that a recreated view starts in the
        // same state as onCreateView leaves it.
        if (view != null) view.setVisibility(View.INVISIBLE);
        ICoreManagerBase.getCore(ITouchCore.class).setClearScreenSate(false);
        if(mTouchComponentSniperEventBinder != null) {
            mTouchComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Inflates the loading ViewStub the first time. After inflation Android replaces the stub, so
     * later lookups return null and the stub is not inflated again. The mask is then cached in
     * view.
     */
    protected View getSlideChannelMask() {
        if (!checkActivityValid()) {
            return null;
        }
        ViewStub stub = getActivity().findViewById(R.id.viewstud_loading);
        if (stub != null) {
            stub.inflate();
        }

        if (view == null) {
            view = getActivity().findViewById(R.id.view_change_channel_mask);
        }
        return view;
    }

    /**
     * Picks the mask background: the previous room for BOTTOM and the next room for TOP, or the
     * default when that drawable is null. The same drawable is sent to the video fragment as its
     * loading image.
     */
    protected View getSlideChannelMask(SwipeDirection direction) {
        getSlideChannelMask();
        if (view == null) {
            return null;
        }
        ImageView background = (ImageView) view.findViewById(R.id.channel_mask_background);
        Drawable drawable = null;
        if (direction == SwipeDirection.BOTTOM && prevRoomDrawable != null) {
            background.setImageDrawable(prevRoomDrawable);
            drawable = prevRoomDrawable;
        } else if (direction == SwipeDirection.TOP && nextRoomDrawable != null) {
            background.setImageDrawable(nextRoomDrawable);
            drawable = nextRoomDrawable;
        } else {
            background.setImageDrawable(getDefaultDrawable());
            drawable = getDefaultDrawable();
        }
        MLog.debug("swipetrace", "drawable = "+ drawable);
        setLoadingDrawable(drawable);
        return view;
    }

    protected void setLoadingDrawable(Drawable drawable){
        // Looks up the flavor-specific audience video fragment class through Spdt. If no such
        // component is found, nothing is changed.
        AudienceVideoViewFragment audienceVideoViewFragment = (AudienceVideoViewFragment) getRoot().findComponent(Spdt.of(SpdtComponent.class).getAudienceVideoViewFragmentClass());
        if(audienceVideoViewFragment != null){
            audienceVideoViewFragment.setLoadingDrawable(drawable);
        }
    }
    /**
     * Inflates the swipe tip stub once and hands its container to the brightness view, which shows
     * its tips there.
     */
    private void initSwipeTipLayout(){
        ViewStub viewStub = (ViewStub) getActivity().findViewById(R.id.swipe_control_tip);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mBrightnessView != null) {
            mBrightnessView.setTipContainer(getActivity().findViewById(R.id.swipe_control_tip_container));
        }
    }

    /**
     * Makes the mask visible, then shows the hint on the side opposite viewDirection and hides the
     * other hint. Because it first checks whether the hint is already visible, the animation
     * starts only once and not on every scroll frame.
     */
    private void switchMask(SwipeDirection viewDirection, View maskView) {
        if(maskView == null){
            return;
        }
        View bottomHint = maskView.findViewById(R.id.iv_hint_bottom);
        View topHint = maskView.findViewById(R.id.iv_hint_top);
        if(bottomHint == null || topHint == null){
            return;
        }
        if (maskView.getVisibility() != View.VISIBLE) {
            maskView.setVisibility(View.VISIBLE);
        }
        if (viewDirection == SwipeDirection.TOP) {
            if (bottomHint.getVisibility() != View.VISIBLE) {
                ImageView hintBottomImg = (ImageView) maskView.findViewById(R.id.iv_hint_bottom);
                hintBottomImg.setVisibility(View.VISIBLE);
                startHintAnimation(hintBottomImg);
                maskView.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.VISIBLE);

                maskView.findViewById(R.id.iv_hint_top).setVisibility(View.INVISIBLE);
                maskView.findViewById(R.id.iv_hint_top_text).setVisibility(View.INVISIBLE);
            }
        } else if (viewDirection == SwipeDirection.BOTTOM) {
            if (topHint.getVisibility() != View.VISIBLE  ) {
                ImageView hintTopImg = (ImageView) maskView.findViewById(R.id.iv_hint_top);
                hintTopImg.setVisibility(View.VISIBLE);
                startHintAnimation(hintTopImg);
                maskView.findViewById(R.id.iv_hint_top_text).setVisibility(View.VISIBLE);

                maskView.findViewById(R.id.iv_hint_bottom).setVisibility(View.INVISIBLE);
                maskView.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the frame animation as the image first, so that getDrawable returns the
     * AnimationDrawable to start.
     */
    private void startHintAnimation(ImageView hintImg) {
        hintImg.setImageResource(R.drawable.anim_ylink_swipe);
        AnimationDrawable ad = (AnimationDrawable) hintImg.getDrawable();
        if (ad != null && !ad.isRunning()) {
            ad.start();
        }
    }
    /**
     * Landscape disables vertical channel swipes and portrait enables them again. Any
     * configuration change also hides a mask that may be half shown.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.info(TAG, "onConfigurationChanged");
        if(swipeView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                swipeView.disableDirection(SwipeDirection.BOTTOM);
                swipeView.disableDirection(SwipeDirection.TOP);
            } else {
                swipeView.enableDirection(SwipeDirection.BOTTOM);
                swipeView.enableDirection(SwipeDirection.TOP);
            }
        }
        if(view != null){
            view.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onOrientationChanged(boolean isLandScapeMode) {
        super.onOrientationChanged(isLandScapeMode);
        // Keeps the brightness gestures in step with the orientation, just as onCreateView does
        // when it sets them up.
        if(mBrightnessView != null){
            mBrightnessView.setEnable(isLandScapeMode);
        }
    }
    /**
     * Does nothing while either direction or the swipe view is null; the final true argument is
     * what separates it from the flings in onScrollFinish.
     */
    public void smoothScrollTo(SwipeDirection fromDirection, SwipeDirection scrollDirection) {
        if (scrollDirection == null || fromDirection == null || swipeView == null) {
            return;
        }
        swipeView.flingToDirection(fromDirection, scrollDirection, 0, true);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSwipeListener(SwipeViewDelegate mSwipeListener) {
        this.mSwipeListener = mSwipeListener;
    }

    @BusEvent
    public void onShowScreenElementsView(IBasicFunctionClient_onShowScreenElementsView_EventArgs busEventArgs) {
        // Scrolls from the cleared LEFT position back to CENTER when screen elements should be
        // shown again.
        smoothScrollTo(SwipeDirection.LEFT,  SwipeDirection.CENTER);
    }

    @BusEvent
    public void onHideScreenElementsView(IBasicFunctionClient_onHideScreenElementsView_EventArgs busEventArgs) {
        // Scrolls from CENTER to LEFT, the same direction a user swipes to clear the screen.
        smoothScrollTo( SwipeDirection.CENTER,  SwipeDirection.LEFT);
    }

    /**
     * Returns null when there is no root or when no component of the flavor-specific class is
     * found.
     */
    public IBasicFunctionBehavior getBasicFunctionBehavior(){
        if(getRoot() == null) return null;
        return (IBasicFunctionBehavior) getRoot().findComponent(Spdt.of(SpdtComponent.class).getBasicFunctionComponentClass());
    }


    /**
     * An empty URL clears the matching drawable right away. A non-empty URL starts a blurred Glide
     * load whose callback stores the result later.
     */
    public void setSwipeDrawables(String nextUrl, String prevUrl) {
        MLog.info(TAG, "setSwipeDrawables: nextUrl = "+nextUrl+", prevUrl = "+prevUrl);
        if (!checkActivityValid()) {
            MLog.error(TAG, "setSwipeDrawables activity not valid");
            return;
        }
        if (nextUrl.isEmpty()) {
            nextRoomDrawable = null;
        } else {
            Glide.with(this).load(nextUrl).apply(new RequestOptions().dontAnimate()
                    .placeholder(R.drawable.live_room_loading_bg)
                    .transform(new BlurTransformation(10))
            ).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    nextRoomDrawable = resource;
                }
            });
        }

        if (prevUrl.isEmpty()) {
            prevRoomDrawable = null;
            // Returning here skips the debug log below.
            return;
        }else {
            Glide.with(this).load(prevUrl).apply(new RequestOptions().dontAnimate()
                    .placeholder(R.drawable.live_room_loading_bg)
                    .transform(new BlurTransformation(10))
            ).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    prevRoomDrawable = resource;
                }
            });
        }
        // The fields may still hold earlier values here, because they are assigned only in the
        // load callbacks.
        MLog.debug("swipetrace", "prevD = "+ prevRoomDrawable+", nextD ="+nextRoomDrawable);
    }

    public SwipeViewDelegate getSwipeListener() {
        return mSwipeListener;
    }

}
