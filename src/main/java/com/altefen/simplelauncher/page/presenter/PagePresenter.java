/*
 * Connects a page view to PageModel so that the view's current app can be recorded; the presenter
 * ignores whether the save succeeds or fails.
 */
package com.altefen.simplelauncher.page.presenter;

import android.os.Handler;

import com.altefen.baselib.interfaces.AltefenDataLoadListener;
import com.altefen.simplelauncher.page.contract.PageContract;
import com.altefen.simplelauncher.page.model.PageModel;

public class PagePresenter implements PageContract.Presenter {
    private PageContract.Model mModel;
    private PageContract.View mView;
    private Handler mHandler;

    public PagePresenter(PageContract.View view) {
        mHandler = new Handler();
        mView = view;
        // The model is built from the view's context, so the view must be able to return one while
        // this presenter is being constructed.
        mModel = new PageModel(mView.getAppContext());

    }


    @Override
    public void saveData() {
        mModel.saveData(mView.getAppBean(), new AltefenDataLoadListener<String>() {
            @Override
            public void success(String s) {
                //不做任何操作
            }

            @Override
            public void failed(String s) {
                //不做任何操作
            }
        });
    }
}
