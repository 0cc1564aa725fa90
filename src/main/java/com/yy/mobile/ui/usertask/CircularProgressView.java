/*
 * Draws a progress ring whose sweep grows clockwise from the top, and animates it linearly to a
 * target over a given time. setProgress(int, int) replaces any running animator and keeps it in
 * mAnimator; its end listener calls the CountDownAdapter only if that animator is still current.
 * As a result, cancelAnimator, a newer setProgress call or detaching from the window all end the
 * countdown without a callback. pauseAnimation and resumeAnimation act only on the current
 * animator and do nothing when none runs.
 */
package com.yy.mobile.ui.usertask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 宝箱倒计时圆环，进度 0..100
 */
public class CircularProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;
    private ValueAnimator mAnimator;
    private CountDownAdapter mCountDownListener;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke; at density 3 it is 6 px wide.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#FFC53D"));
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /** 在 duration 毫秒内从当前进度走到 target，走完时回调 onCountDownEnd */
    public void setProgress(int target, int duration) {
        cancelAnimator();
        // Starts from the current progress, so the ring moves on without jumping: going from 40 to
        // 100 over 3000 ms gives 70 at 1500 ms.
        final ValueAnimator animator = ValueAnimator.ofFloat(mProgress, target).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // cancelAnimator clears mAnimator before cancel() fires this end callback, so a
                // cancelled or replaced animator fails this check and never reports the end.
                if (mAnimator == animator) {
                    mAnimator = null;
                    if (mCountDownListener != null) {
                        mCountDownListener.onCountDownEnd();
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    public void setCountDownListener(CountDownAdapter listener) {
        mCountDownListener = listener;
    }

    /** 取消倒计时，不回调 onCountDownEnd */
    public void cancelAnimator() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void pauseAnimation() {
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    public void resumeAnimation() {
        if (mAnimator != null) {
            mAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's bounds, so insetting by half its width keeps the
        // whole line inside the view.
        float inset = mPaint.getStrokeWidth() / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at -90 degrees, the top; progress 25 sweeps 90 degrees and progress 100
        // closes the full circle.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mPaint);
    }
}
