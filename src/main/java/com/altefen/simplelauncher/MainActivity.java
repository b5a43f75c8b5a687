/*
 * Home screen of the launcher. It draws the wallpaper behind a transparent status bar and asks
 * MainPresenter for the installed apps. In showLoadDone it splits the apps into a dock grid of
 * main apps and ViewPager pages of the rest. Three LauncherActionReceivers, registered on the
 * application context, watch for wallpaper changes and package installs or removals. Each reports
 * to success, which reloads the background and restarts the presenter. The receiver built in
 * getReceiver restarts the presenter as well. A click starts an app, and a long click opens
 * AppOptionDialog for it.
 */
package com.altefen.simplelauncher;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altefen.baselib.base.AltefenBaseBroadCastReceiver;
import com.altefen.baselib.interfaces.AltefenDataLoadListener;
import com.altefen.baselib.interfaces.AltefenOnReceivedListener;
import com.altefen.baselib.interfaces.OnDialogActionListener;
import com.altefen.baselib.utils.DateFormatUtil;
import com.altefen.baselib.utils.ScreenUtil;
import com.altefen.baselib.utils.log.BLog;
import com.altefen.simplelauncher.base.BaseActivity;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.interfaces.OnAppClicklistener;
import com.altefen.simplelauncher.main.LauncherActionReceiver;
import com.altefen.simplelauncher.main.MainReceiver;
import com.altefen.simplelauncher.main.MainViewPageAdapter;
import com.altefen.simplelauncher.main.contract.MainContract;
import com.altefen.simplelauncher.main.presenter.MainPresenter;
import com.altefen.simplelauncher.page.AppOptionDialog;
import com.altefen.simplelauncher.page.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainContract.View, AltefenDataLoadListener<String> {
    @BindView(R.id.main_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.main_container)
    LinearLayout mContainer;
    @BindView(R.id.main_bottom)
    GridView mBottom;
    @BindView(R.id.main_statue_height)
    View mStatusBarSpace;

    /**
     * Set in initPresenter. It stays null before then, which is why the getReceiver callback
     * checks it.
     */
    private MainContract.Presenter mPresenter;
    /**
     * Records the app last clicked or long-clicked in the dock.
     */
    private AppBean mSelectedApp;
    /**
     * Each receiver stays null until registerBGChange creates it, and onDestroy unregisters only
     * the non-null ones.
     */
    private LauncherActionReceiver mWallpaperReceiver;
    private LauncherActionReceiver mAppAddReceiver;
    private LauncherActionReceiver mAppDelReceiver;

    @Override
    protected void initData() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initView() {
        // Makes the spacer exactly as tall as the status bar, so the content starts below the
        // transparent bar that initToolBar sets up.
        mStatusBarSpace.getLayoutParams().height = ScreenUtil.getStatusHeight(mContext);
        initBG();
        initToolBar();
        registerBGChange();
    }

    /**
     * 注册壁纸变化监听器
     */
    private void registerBGChange() {
        // The null checks register each receiver at most once, even if registerBGChange runs
        // again.
        if (mWallpaperReceiver == null) {
            mWallpaperReceiver = new LauncherActionReceiver();
            mWallpaperReceiver.setLoadListener(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
            // Registered on the application context, and unregistered there in onDestroy.
            getApplication().registerReceiver(mWallpaperReceiver, filter);
        }
        if (mAppAddReceiver == null) {
            mAppAddReceiver = new LauncherActionReceiver();
            mAppAddReceiver.setLoadListener(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package broadcasts carry a package: data URI, and a filter with no data scheme would
            // not match intents that carry data.
            filter.addDataScheme("package");
            getApplication().registerReceiver(mAppAddReceiver, filter);
        }
        if (mAppDelReceiver == null) {
            mAppDelReceiver = new LauncherActionReceiver();
            mAppDelReceiver.setLoadListener(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            getApplication().registerReceiver(mAppDelReceiver, filter);
        }
    }

    /**
     * 设置背景壁纸
     */
    private void initBG() {
        // Reads the current wallpaper each time it is called; success calls it again so the
        // background follows wallpaper changes.
        WallpaperManager instance = WallpaperManager.getInstance(this);
        Drawable wallpaperDrawable = instance.getDrawable();
        mContainer.setBackground(wallpaperDrawable);
    }

    /**
     * 初始化StatueBar
     */
    private void initToolBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let the layout extend behind the status bar; the spacer set in initView
            // keeps content out from under it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter(this);
        // start is also called again after broadcasts to reload the app list.
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The receivers are unregistered on the same application context they were registered on;
        // the activity being destroyed does not remove them from that context.
        if (mWallpaperReceiver != null) {
            getApplication().unregisterReceiver(mWallpaperReceiver);
        }
        if (mAppAddReceiver != null) {
            getApplication().unregisterReceiver(mAppAddReceiver);
        }
        if (mAppDelReceiver != null) {
            getApplication().unregisterReceiver(mAppDelReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void doInOnCreateEnd() {

    }

    @Override
    protected void doInOnCreateBeforeSuper() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initIDs() {
        ButterKnife.bind(this);
    }

    @Override
    protected AltefenBaseBroadCastReceiver getReceiver() {
        // Supplies the base class receiver; any message it gets reloads the app list, guarded
        // because the presenter may not exist yet.
        return new MainReceiver(new AltefenOnReceivedListener<String>() {
            @Override
            public void OnReceived(String msg) {
                //重新加载数据
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    protected boolean isDialogCanCancel() {
        return false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoadDone(List<AppBean> data) {
        // Prints the app count and each app's install time to standard output; getInstallTime
        // gives 0 for a package that cannot be found.
        System.out.println("一共:" + data.size() + "个APP");
        for (int i = 0; i < data.size(); i++) {
            long installTime = data.get(i).getInstallTime(mContext);
            System.out.println(DateFormatUtil.formatDateTime(installTime, "yyyy-MM-dd :HH-mm-ss"));
        }
        // isMain decides placement: main apps go to the bottom dock, all others to the pager.
        List<AppBean> mains = new ArrayList<>();
        List<AppBean> normals = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AppBean appBean = data.get(i);
            if (appBean.isMain()) {
                mains.add(appBean);
            } else {
                normals.add(appBean);
            }
        }
        // A new adapter is built on every load, replacing the previous pages.
        MainViewPageAdapter adapter = new MainViewPageAdapter(getSupportFragmentManager());
        adapter.showList(normals);
        mViewPager.setAdapter(adapter);
        PageAdapter pageAdapter = new PageAdapter(mContext);
        pageAdapter.showList(mains);
        // A single row of dock items, laid out in the five columns set on mBottom below.
        pageAdapter.setRows(1);
        pageAdapter.setItemClickListener(new OnAppClicklistener() {
            @Override
            public void onClick(AppBean app) {
                mSelectedApp = app;
                //启动APP
                PackageManager packageManager = mContext.getPackageManager();
                // getLaunchIntentForPackage returns null for packages without a launcher activity,
                // and then nothing starts.
                Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
                if (intent != null) {
                    mContext.startActivity(intent);
                }
                // The fade transition is requested even when no launch intent was found.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onLongClick(AppBean app) {
                mSelectedApp = app;
                //弹出对话框
                AppOptionDialog dialog = new AppOptionDialog(mContext);
                dialog.setAppBean(app);
                dialog.setDialogActionListener(new OnDialogActionListener() {

                    @Override
                    public void onDialogShow(DialogInterface dialog) {

                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {

                    }

                    @Override
                    public void onDialogCancel(DialogInterface dialog) {

                    }

                    @Override
                    public void onAction1(Object obj) {
                        // The dialog's first action sends a broadcast with an empty message.
                        sendBroadCastMsg(new MainReceiver(null), "");
                    }

                    @Override
                    public void onAction2(Object obj) {

                    }

                    @Override
                    public void onAction3(Object obj) {

                    }
                });
                dialog.showDialog();
            }
        });
        mBottom.setNumColumns(5);
        mBottom.setAdapter(pageAdapter);
    }

    @Override
    public void showLoadFailed(String errorMsg) {
        // Hides the base progress dialog before showing the error as a toast.
        hideBaseProgreddDialog();
        showToast(errorMsg);
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the launcher; it only returns the pager to its
        // first page.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void success(String s) {
        // All three receivers given this as their load listener end up here, and s is ignored, so
        // a wallpaper change and a package change trigger the same full refresh.
        BLog.e("街道广播");
        initBG();
        mPresenter.start();
    }

    /**
     * Failures reported by the receivers are ignored.
     */
    @Override
    public void failed(String s) {

    }
}
