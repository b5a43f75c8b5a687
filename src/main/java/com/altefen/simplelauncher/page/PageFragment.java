/*
 * Shows one page of apps in a five-column grid and reacts to taps and long presses. The list is
 * copied in before the view exists, initView hands it to a PageAdapter, a tap starts the app's
 * launch intent, and a long press opens AppOptionDialog for it. The last touched app is kept so
 * the presenter can read it through getAppBean.
 */
package com.altefen.simplelauncher.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altefen.baselib.base.AltefenBaseBroadCastReceiver;
import com.altefen.baselib.interfaces.OnDialogActionListener;
import com.altefen.simplelauncher.R;
import com.altefen.simplelauncher.base.BaseFragment;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.interfaces.OnAppClicklistener;
import com.altefen.simplelauncher.main.MainReceiver;
import com.altefen.simplelauncher.page.contract.PageContract;
import com.altefen.simplelauncher.page.presenter.PagePresenter;

import java.util.ArrayList;
import java.util.List;

public class PageFragment extends BaseFragment implements PageContract.View {
    @BindView(R.id.page_gridView)
    GridView mPageView;
    private List<AppBean> mList = new ArrayList<>();
    private PageContract.Presenter mPresenter;
    private AppBean mAppBean;

    /**
     * Copies the list into the new fragment right away, so the grid built later in initView shows
     * it.
     */
    public static PageFragment getInstance(List<AppBean> list) {
        PageFragment fragment = new PageFragment();
        fragment.showList(list);
        return fragment;
    }
    public void showList(List<AppBean> list) {
        mList.clear();
        mList.addAll(list);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fra_page;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        PageAdapter adapter = new PageAdapter(mContext);
        adapter.showList(mList);
        adapter.setRows(5);
        adapter.setItemClickListener(new OnAppClicklistener() {
            @Override
            public void onClick(AppBean appBean) {
                // Recorded before saveData, so getAppBean returns the clicked app while the
                // presenter saves.
                mAppBean = appBean;
                mPresenter.saveData();
                PackageManager packageManager = mContext.getPackageManager();
                // getLaunchIntentForPackage may return null for apps without a launch activity,
                // and then nothing starts.
                Intent intent = packageManager.getLaunchIntentForPackage(appBean.getPackageName());
                if (intent != null) {
                    mContext.startActivity(intent);
                }
                // The fade transition is applied even when no launch intent was found.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onLongClick(AppBean appBean) {
                // Held for getAppBean, as in onClick, though the dialog gets the app directly.
                mAppBean = appBean;
                AppOptionDialog dialog = new AppOptionDialog(mContext);
                dialog.setAppBean(appBean);
                dialog.setDialogActionListener(new OnDialogActionListener() {
                    @Override
                    public void onDialogShow(DialogInterface dialogInterface) {

                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialogInterface) {

                    }

                    @Override
                    public void onDialogCancel(DialogInterface dialogInterface) {

                    }

                    @Override
                    public void onAction1(Object o) {
                        //更新主页集合
                        sendBroadCastMsg(new MainReceiver(null), "");
                    }

                    @Override
                    public void onAction2(Object o) {

                    }

                    @Override
                    public void onAction3(Object o) {

                    }
                });
                dialog.showDialog();
            }
        });
        // Five columns by the five rows set above.
        mPageView.setNumColumns(5);
        // Set last, after the adapter has its list and listener and the grid its column count.
        mPageView.setAdapter(adapter);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PagePresenter(this);
    }

    @Override
    protected void initIDs() {
        // Binds mPageView from mRootView; initView needs this done before it touches the grid.
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected AltefenBaseBroadCastReceiver getReceiver() {
        return null;
    }

    @Override
    protected boolean isDialogCanCancel() {
        return false;
    }

    @Override
    public AppBean getAppBean() {
        return mAppBean;
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }
}
