/*
 * Broadcast receiver that reports every received intent to an optional listener as one fixed
 * success message, whatever the intent's action; nothing is reported until setLoadListener has
 * supplied a listener.
 */
package com.altefen.simplelauncher.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altefen.baselib.interfaces.AltefenDataLoadListener;

public class LauncherActionReceiver extends BroadcastReceiver {
    private AltefenDataLoadListener<String> mLoadListener;

    public void setLoadListener(AltefenDataLoadListener<String> loadListener) {
        mLoadListener = loadListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mLoadListener != null) {
            mLoadListener.success("修改了壁纸");
        }
    }
}
