/*
 * Custom view that draws mLinesCount copies of a drawable as vertical bars and animates their
 * heights by redrawing itself every frame while it is shown.
 */
package com.altefen.baselib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画:几条竖线,用backSrc填充,显示时长度不停伸缩
 */
public class FlexLoadingView extends View {
    private Drawable mBackSrc;
    private int mLinesCount = 3;

    public FlexLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLoadingView setBackSrc(Drawable backSrc) {
        mBackSrc = backSrc;
        invalidate();
        return this;
    }

    public FlexLoadingView setLinesCount(int linesCount) {
        mLinesCount = linesCount;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable, or with no lines, nothing is drawn and no redraw is scheduled.
        if (mBackSrc == null || mLinesCount <= 0) {
            return;
        }
        // Lines and gaps share the width equally; each line's length swings between a third and
        // all of the height, a little behind the line before it.
        int lineWidth = getWidth() / (mLinesCount * 2 - 1);
        // Example: width 90 with three lines gives bars 18 pixels wide at left 0, 36 and 72.
        int height = getHeight();
        // The phase gains one radian every 150 ms, so each bar trails the one before it by 150 ms.
        double phase = SystemClock.uptimeMillis() / 150.0;
        for (int i = 0; i < mLinesCount; i++) {
            // With height 60 a bar runs from 20 (sin -1) to 60 (sin 1) and stays centered, so it
            // always crosses the middle row.
            int lineHeight = (int) (height * (2 + Math.sin(phase - i)) / 3);
            int top = (height - lineHeight) / 2;
            int left = i * 2 * lineWidth;
            mBackSrc.setBounds(left, top, left + lineWidth, top + lineHeight);
            mBackSrc.draw(canvas);
        }
        // Each frame schedules the next only while the view is visible, so a hidden view stops
        // animating until something invalidates it.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
