/*
 * Declares the view, presenter and model roles for saving an app's record: the view supplies a
 * context and the app, and the model does the save.
 */
package com.altefen.simplelauncher.page.contract;

import android.content.Context;

import com.altefen.baselib.interfaces.AltefenDataLoadListener;
import com.altefen.simplelauncher.bean.AppBean;

public interface PageContract {
    interface View {
        Context getAppContext();

        AppBean getAppBean();
    }

    interface Presenter {
        void saveData();

    }

    interface Model {
        void saveData(AppBean appBean, AltefenDataLoadListener<String> loadListener);
    }
}
