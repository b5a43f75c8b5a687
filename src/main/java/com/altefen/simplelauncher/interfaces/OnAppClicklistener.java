/*
 * Callback pair that receives the AppBean behind a short press or a long press.
 */
package com.altefen.simplelauncher.interfaces;

import com.altefen.simplelauncher.bean.AppBean;

/**
 * 类描述：App点击效果
 */

public interface OnAppClicklistener {
    void onClick(AppBean bean);

    void onLongClick(AppBean bean);
}
