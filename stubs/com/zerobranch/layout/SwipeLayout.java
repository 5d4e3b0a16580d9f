package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeLayout library (not served): a FrameLayout whose last child, the row on
 * top and clickable, is dragged sideways to the left by a touch to uncover its first child, the row
 * beneath, by at most that child's width (so lay that one out at the end with wrap_content). On
 * release the top row settles open or shut, whichever is nearer. setEnabledSwipe(false) keeps the
 * row still.
 */
public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private boolean mEnabledSwipe = true;
    private boolean mDragging;
    private float mDownX;
    private float mStartTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        mEnabledSwipe = enabledSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnabledSwipe || getChildCount() < 2) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mStartTranslation = getChildAt(getChildCount() - 1).getTranslationX();
            mDragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - mDownX) > mTouchSlop) {
            // from here on the row takes the touch, not the list or the row's children
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        View topRow = getChildAt(getChildCount() - 1);
        float reach = getChildAt(0).getWidth();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float translation = mStartTranslation + event.getX() - mDownX;
            topRow.setTranslationX(Math.max(-reach, Math.min(0, translation)));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            topRow.animate().translationX(topRow.getTranslationX() < -reach / 2 ? -reach : 0);
        }
        return true;
    }
}
