// Stand-in for the host's swipe layer: turns drags into swipes between CENTER and LEFT/RIGHT/TOP/BOTTOM, told to its delegate.
package com.yy.mobile.ui.widget.swipeloadingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;

import java.util.EnumSet;
import java.util.Set;

/**
 * Offsets are measured from CENTER as start minus finger, so LEFT (screen pulled right) is -width, RIGHT +width,
 * TOP (pulled down) -height and BOTTOM +height. A drag past a quarter of the size swipes; a shorter one springs back.
 */
public class SwipeContentView extends FrameLayout {
    private static final int DURATION = 300;
    private final Set<SwipeDirection> mDisabled = EnumSet.noneOf(SwipeDirection.class);
    private final int mTouchSlop;
    private SwipeViewDelegate mDelegate;
    private SwipeDirection mCurrent = SwipeDirection.CENTER;
    private SwipeDirection mTarget;
    private boolean mVertical;
    private float mDownX, mDownY;
    private int mOffset;
    private ValueAnimator mAnimator;

    public SwipeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeViewDelegate(SwipeViewDelegate delegate) {
        mDelegate = delegate;
    }

    public void disableDirection(SwipeDirection direction) {
        mDisabled.add(direction);
    }

    public void enableDirection(SwipeDirection direction) {
        mDisabled.remove(direction);
    }

    /** Moves from {@code from} to {@code to}: smoothly, telling the delegate, or at once and silently. */
    public void flingToDirection(SwipeDirection from, SwipeDirection to, int duration, boolean smooth) {
        if (from != mCurrent || (mAnimator != null && mAnimator.isRunning())) {
            return;
        }
        if (!smooth) {
            mCurrent = to;
            return;
        }
        mVertical = to == SwipeDirection.TOP || to == SwipeDirection.BOTTOM
                || from == SwipeDirection.TOP || from == SwipeDirection.BOTTOM;
        animate(offsetOf(from), from, to, duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDelegate == null || (mAnimator != null && mAnimator.isRunning())) {
            return false;
        }
        float dx = mDownX - event.getX();
        float dy = mDownY - event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTarget = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTarget == null && Math.max(Math.abs(dx), Math.abs(dy)) > mTouchSlop) {
                    mVertical = Math.abs(dy) > Math.abs(dx);
                    mTarget = targetOf(mVertical ? dy : dx);
                }
                if (mTarget != null && !mDisabled.contains(mTarget)) {
                    int base = offsetOf(mCurrent);
                    int end = offsetOf(mTarget);
                    mOffset = (int) Math.max(Math.min(base, end), Math.min(Math.max(base, end), base + (mVertical ? dy : dx)));
                    report(mCurrent, mTarget);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTarget != null && !mDisabled.contains(mTarget)) {
                    boolean swiped = Math.abs(mOffset - offsetOf(mCurrent)) > size() / 4;
                    if (swiped) {
                        mDelegate.onFling(mCurrent, mTarget);
                    }
                    animate(mOffset, mCurrent, swiped ? mTarget : mCurrent, DURATION);
                }
                mTarget = null;
                return true;
            default:
                return true;
        }
    }

    /** Where a drag of {@code delta} from the resting place leads: only back to CENTER when not resting there. */
    private SwipeDirection targetOf(float delta) {
        if (mCurrent != SwipeDirection.CENTER) {
            boolean back = Math.signum(delta) == -Math.signum(offsetOf(mCurrent));
            return back && mVertical == (mCurrent == SwipeDirection.TOP || mCurrent == SwipeDirection.BOTTOM)
                    ? SwipeDirection.CENTER : null;
        }
        if (mVertical) {
            return delta < 0 ? SwipeDirection.TOP : SwipeDirection.BOTTOM;
        }
        return delta < 0 ? SwipeDirection.LEFT : SwipeDirection.RIGHT;
    }

    private void animate(int start, final SwipeDirection from, final SwipeDirection to, int duration) {
        mAnimator = ValueAnimator.ofInt(start, to == from ? offsetOf(from) : offsetOf(to));
        mAnimator.setDuration(duration > 0 ? duration : DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Integer) animation.getAnimatedValue();
                report(from, to);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrent = to;
                mDelegate.onScrollFinish(from, to);
            }
        });
        mAnimator.start();
    }

    private void report(SwipeDirection from, SwipeDirection to) {
        float percent = size() == 0 ? 0 : Math.abs(mOffset) / (float) size();
        mDelegate.onScroll(from, to, mVertical ? 0 : mOffset, mVertical ? mOffset : 0, percent, mVertical);
    }

    private int size() {
        return mVertical ? getHeight() : getWidth();
    }

    private int offsetOf(SwipeDirection direction) {
        switch (direction) {
            case LEFT:
                return -getWidth();
            case RIGHT:
                return getWidth();
            case TOP:
                return -getHeight();
            case BOTTOM:
                return getHeight();
            default:
                return 0;
        }
    }
}
