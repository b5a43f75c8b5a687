/*
 * Loading dialog that shows the library's flex loading layout centered and sized to its content,
 * with no window animation and the platform's default dialog background.
 */
package com.altefen.baselib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.altefen.baselib.R;
import com.altefen.baselib.base.AltefenBaseDialog;

/**
 * 加载Dialog,屏幕中间显示一个FlexLoadingView
 */
public class FlexLoadingDialog extends AltefenBaseDialog {
    protected FlexLoadingView mFlexLoadingView;

    public FlexLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_flex_loading;
    }

    @Override
    protected void bindView(View view) {
        // Set only after showDialog inflates the layout, and replaced on each later show.
        mFlexLoadingView = view.findViewById(R.id.flex_loading_view);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowAnimations() {
        // Zero means no custom window animation style.
        return 0;
    }

    @Override
    protected Drawable getDialogBackGround() {
        // Null keeps the window's default background, because the base class sets a background
        // only when one is non-null.
        return null;
    }
}
