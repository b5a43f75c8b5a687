/*
 * Base fragment that inflates its layout in onCreateView and then calls the subclass hooks in this
 * order: view binding, optional receiver, loading dialog, data, presenter, view. Unlike the
 * activity base, presenter setup comes before initView here. The receiver is registered on the
 * host activity's context and unregistered in onDestroyView, so it lives only as long as the
 * fragment's view.
 */
package com.altefen.baselib.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Fragment基类,onCreateView中先绑定View,再调用initView
 */
public abstract class AltefenBaseFragment extends Fragment {
    protected Context mContext;
    protected View mRootView;
    private AltefenBaseBroadCastReceiver mReceiver;
    private AltefenBaseDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutID(), container, false);
        // mRootView is already set, so initIDs can look up views in it.
        initIDs();
        mReceiver = getReceiver();
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, new IntentFilter(mReceiver.getAction()));
        }
        mLoadingDialog = getLoadingDialog();
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(isDialogCanCancel());
        }
        initData();
        initPresenter();
        initView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Cleared so that a view created later registers a new receiver from getReceiver and
            // this one is never unregistered twice.
            mReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * 发送广播,注册了同一类Receiver的页面会收到msg
     */
    protected void sendBroadCastMsg(AltefenBaseBroadCastReceiver receiver, Serializable msg) {
        mContext.sendBroadcast(new Intent(receiver.getAction()).putExtra(AltefenBaseBroadCastReceiver.EXTRA_MSG, msg));
    }

    protected abstract int getLayoutID();

    //绑定View,在initView之前
    protected abstract void initIDs();

    //为null时不注册
    protected abstract AltefenBaseBroadCastReceiver getReceiver();

    //加载Dialog,为null时没有
    protected abstract AltefenBaseDialog getLoadingDialog();

    protected abstract boolean isDialogCanCancel();

    protected abstract void initData();

    protected abstract void initPresenter();

    protected abstract void initView();
}
