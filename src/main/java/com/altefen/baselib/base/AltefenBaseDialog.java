/*
 * Wrapper that builds a fresh android Dialog on every showDialog call. Each call inflates the
 * subclass's layout, lets bindView look up its views, and places and sizes the window from the
 * gravity, size, animation and background hooks. Show, dismiss and cancel events go to an optional
 * OnDialogActionListener. The cancelable flag is stored and applied at the next show, and
 * hideDialog dismisses the dialog from the latest show.
 */
package com.altefen.baselib.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.altefen.baselib.interfaces.OnDialogActionListener;

/**
 * Dialog基类,在showDialog时才创建Dialog,子类给出布局和窗口的设置
 */
public abstract class AltefenBaseDialog {
    protected Context mContext;
    protected View mRootView;
    protected OnDialogActionListener mDialogActionListener;
    private Dialog mDialog;
    /**
     * Defaults to true; a change affects only dialogs built by later showDialog calls.
     */
    private boolean mCancelable = true;

    public AltefenBaseDialog(Context context) {
        mContext = context;
    }

    public void setDialogActionListener(OnDialogActionListener dialogActionListener) {
        mDialogActionListener = dialogActionListener;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void showDialog() {
        // Each call builds a new Dialog and root view and replaces the stored ones, so hideDialog
        // acts on the dialog from the latest call.
        mDialog = new Dialog(mContext);
        // The title feature must be requested before setContentView, which is why this step comes
        // first.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutID(), null);
        bindView(mRootView);
        mDialog.setContentView(mRootView);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mDialogActionListener != null) {
                    mDialogActionListener.onDialogShow(dialog);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDialogActionListener != null) {
                    mDialogActionListener.onDialogDismiss(dialog);
                }
            }
        });
        // Cancelling a dialog also dismisses it, so a listener sees onDialogCancel followed by
        // onDialogDismiss.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mDialogActionListener != null) {
                    mDialogActionListener.onDialogCancel(dialog);
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(getGravity());
        // These values may be pixel sizes or ViewGroup.LayoutParams constants such as
        // WRAP_CONTENT.
        window.setLayout(getDialogWidth(), getDialogHeight());
        window.setWindowAnimations(getWindowAnimations());
        Drawable background = getDialogBackGround();
        if (background != null) {
            window.setBackgroundDrawable(background);
        }
        mDialog.show();
    }

    public void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    //布局ID
    protected abstract int getLayoutID();

    //绑定布局中的View
    protected abstract void bindView(View view);

    protected abstract int getGravity();

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    protected abstract int getWindowAnimations();

    //为null时不设置背景
    protected abstract Drawable getDialogBackGround();
}
