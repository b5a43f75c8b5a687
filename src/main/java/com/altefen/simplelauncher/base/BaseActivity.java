/*
 * Base for the app's activities. It supplies BaseProgressDialog as the loading dialog that
 * AltefenBaseActivity asks for.
 */
package com.altefen.simplelauncher.base;

import com.altefen.baselib.base.AltefenBaseActivity;
import com.altefen.baselib.base.AltefenBaseDialog;

/**
 * Activity基类,所有Activity继承
 */
public abstract class BaseActivity extends AltefenBaseActivity {

    /**
     * 可用的加载Dialog
     */
    @Override
    protected AltefenBaseDialog getLoadingDialog() {
        return new BaseProgressDialog(mContext);
    }
}
