/*
 * Loading dialog that BaseActivity and BaseFragment hand out. It is FlexLoadingDialog with the
 * loading view restyled: a primary-colour background and five lines.
 */
package com.altefen.simplelauncher.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.altefen.baselib.views.FlexLoadingDialog;
import com.altefen.simplelauncher.R;

public class BaseProgressDialog extends FlexLoadingDialog {

    public BaseProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindView(View contentView) {
        // Runs the base binding first, before styling mFlexLoadingView.
        super.bindView(contentView);
        mFlexLoadingView.setBackSrc(new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorPrimary)))
                .setLinesCount(5);
    }
}
