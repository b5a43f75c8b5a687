/*
 * Broadcast receiver whose action string is built from a name the subclass supplies, and which
 * hands the Serializable extra stored under EXTRA_MSG to an optional listener.
 */
package com.altefen.baselib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altefen.baselib.interfaces.AltefenOnReceivedListener;

/**
 * BroadCastReceiver基类,Action由getClassName生成,收到的消息交给Listener
 */
public abstract class AltefenBaseBroadCastReceiver<T> extends BroadcastReceiver {
    //消息在Intent中的key
    public static final String EXTRA_MSG = "altefen_msg";

    private AltefenOnReceivedListener<T> mListener;

    /**
     * The listener may be null when the receiver is built only to address a send.
     */
    public AltefenBaseBroadCastReceiver(AltefenOnReceivedListener<T> listener) {
        mListener = listener;
    }

    //用于生成Action的名称
    protected abstract String getClassName();

    public String getAction() {
        // For example, getClassName returning "Main" gives "com.altefen.baselib.action.Main"; two
        // subclasses that return the same name share one action.
        return "com.altefen.baselib.action." + getClassName();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) {
            // The cast is unchecked, so a sender must put a T, and nothing here checks the type; a
            // missing extra arrives as null.
            mListener.OnReceived((T) intent.getSerializableExtra(EXTRA_MSG));
        }
    }
}
