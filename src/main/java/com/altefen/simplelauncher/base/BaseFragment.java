/*
 * Base for the app's fragments. It supplies BaseProgressDialog as the loading dialog that
 * AltefenBaseFragment asks for.
 */
package com.altefen.simplelauncher.base;

import com.altefen.baselib.base.AltefenBaseDialog;
import com.altefen.baselib.base.AltefenBaseFragment;

public abstract class BaseFragment extends AltefenBaseFragment {

    /**
     * 可用的加载Dialog
     */
    @Override
    protected AltefenBaseDialog getLoadingDialog() {
        return new BaseProgressDialog(mContext);
    }
}
