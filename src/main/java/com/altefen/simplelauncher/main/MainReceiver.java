/*
 * String-typed subclass of the base library receiver that passes its listener to the base and
 * identifies itself through getClassName.
 */
package com.altefen.simplelauncher.main;

import com.altefen.baselib.base.AltefenBaseBroadCastReceiver;
import com.altefen.baselib.interfaces.AltefenOnReceivedListener;

public class MainReceiver extends AltefenBaseBroadCastReceiver<String> {
    public MainReceiver(AltefenOnReceivedListener<String> listener) {
        super(listener);
    }

    @Override
    protected String getClassName() {
        return "MainReceiver";
    }
}
