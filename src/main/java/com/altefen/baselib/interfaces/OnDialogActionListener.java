package com.altefen.baselib.interfaces;

import android.content.DialogInterface;

/**
 * Dialog中View操作的回调
 */
public interface OnDialogActionListener {
    //Dialog显示
    void onDialogShow(DialogInterface dialog);

    //Dialog消失
    void onDialogDismiss(DialogInterface dialog);

    //Dialog取消
    void onDialogCancel(DialogInterface dialog);

    //第一个操作,一般为main view
    void onAction1(Object obj);

    //第二个操作
    void onAction2(Object obj);

    //第三个操作
    void onAction3(Object obj);


}
