/*
 * Base activity that runs a fixed setup sequence in onCreate, calling the subclass's hooks in this
 * order: the pre-super hook, layout, view binding, optional receiver, optional loading dialog,
 * data, view, presenter and an end hook. A receiver returned by getReceiver is registered for its
 * own action and unregistered in onDestroy, so the two stay paired for the activity's life. The
 * loading dialog is shown and hidden through showBaseProgressDialog and hideBaseProgreddDialog,
 * which do nothing when getLoadingDialog returned null.
 */
package com.altefen.baselib.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.Serializable;

/**
 * Activity基类,onCreate中按顺序调用子类实现的各个方法
 */
public abstract class AltefenBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private AltefenBaseBroadCastReceiver mReceiver;
    private AltefenBaseDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so work that must come before the framework's own setup
        // belongs here; mContext is still null at this point.
        doInOnCreateBeforeSuper();
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content is set before initIDs so that the views that hook looks up already exist.
        setContentView(getLayoutID());
        initIDs();
        mReceiver = getReceiver();
        if (mReceiver != null) {
            registerReceiver(mReceiver, new IntentFilter(mReceiver.getAction()));
        }
        mLoadingDialog = getLoadingDialog();
        if (mLoadingDialog != null) {
            // Cancelability is fixed once here, before any show; the dialog applies it each time
            // it builds a new window.
            mLoadingDialog.setCancelable(isDialogCanCancel());
        }
        initData();
        initView();
        initPresenter();
        doInOnCreateEnd();
    }

    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * 发送广播,注册了同一类Receiver的页面会收到msg
     */
    protected void sendBroadCastMsg(AltefenBaseBroadCastReceiver receiver, Serializable msg) {
        // Only the receiver's action is used, so every registered receiver whose getClassName
        // gives the same name gets msg, including one registered by this activity.
        sendBroadcast(new Intent(receiver.getAction()).putExtra(AltefenBaseBroadCastReceiver.EXTRA_MSG, msg));
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showBaseProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.showDialog();
        }
    }

    public void hideBaseProgreddDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideDialog();
        }
    }

    //在super.onCreate之前调用
    protected abstract void doInOnCreateBeforeSuper();

    protected abstract int getLayoutID();

    //绑定View
    protected abstract void initIDs();

    //为null时不注册
    protected abstract AltefenBaseBroadCastReceiver getReceiver();

    //加载Dialog,为null时没有
    protected abstract AltefenBaseDialog getLoadingDialog();

    protected abstract boolean isDialogCanCancel();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initPresenter();

    protected abstract void doInOnCreateEnd();
}
