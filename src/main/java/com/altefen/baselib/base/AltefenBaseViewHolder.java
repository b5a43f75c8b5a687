/*
 * Base RecyclerView holder that keeps the item view in mItemView, so subclasses only implement
 * bindView to fill it with item t at position pos.
 */
package com.altefen.baselib.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder基类,不需写多余的构造方法,只要写一个bindView即可
 */
public abstract class AltefenBaseViewHolder<T> extends RecyclerView.ViewHolder {
    //ItemView
    protected View mItemView;

    public AltefenBaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    //Item绑定数据的方法,需要自己实现
    public abstract void bindView(T t, int pos);

}
