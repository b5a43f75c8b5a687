/*
 * Groups the three roles of the app list screen: the Model loads AppBeans and reports them through
 * a listener, the Presenter exposes start and refresh, and the View shows loading, the loaded list
 * or a failure message.
 */
package com.altefen.simplelauncher.main.contract;

import android.content.Context;

import com.altefen.baselib.interfaces.AltefenDataLoadListener;
import com.altefen.simplelauncher.bean.AppBean;

import java.util.List;

/**
 * 类描述：任务View的接口
 */

public interface MainContract {
    interface View {

        Context getAppContext();

        void showLoadDone(List<AppBean> list); // 显示加载的信息

        void showLoading(); // 显示正在加载
        void showLoadFailed(String msg); // 显示加载失败
    }

    interface Presenter {

        void start(); // 加载App信息

        void refresh(); // 刷新App信息

    }

    interface Model {
        void loadAllApps(AltefenDataLoadListener<List<AppBean>> loadListener);
    }
}
