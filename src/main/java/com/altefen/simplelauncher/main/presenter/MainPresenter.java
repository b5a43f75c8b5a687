/*
 * Loads the installed-app list through MainModel and drives the view's loading, done and failed
 * states. Each view call is posted to a Handler created with the presenter, so results from the
 * model reach the view on that thread's looper whatever thread the model reports on.
 */
package com.altefen.simplelauncher.main.presenter;

import android.os.Handler;

import com.altefen.baselib.interfaces.AltefenDataLoadListener;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.main.contract.MainContract;
import com.altefen.simplelauncher.main.model.MainModel;

import java.util.List;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View mView;
    private MainContract.Model mModel;
    /**
     * Bound to the looper of the thread that constructs the presenter; all three view updates go
     * through it.
     */
    private Handler mHandler = new Handler();

    public MainPresenter(MainContract.View view) {
        this.mView = view;
        this.mModel = new MainModel(this.mView.getAppContext());
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        // Posted rather than called directly, so showLoading enters the queue before any result
        // the model posts, even one delivered synchronously inside loadAllApps.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.showLoading();
            }
        });
        mModel.loadAllApps(new AltefenDataLoadListener<List<AppBean>>() {
            @Override
            public void success(final List<AppBean> list) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showLoadDone(list);
                    }
                });
            }

            @Override
            public void failed(final String s) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showLoadFailed(s);
                    }
                });
            }
        });
    }
}
