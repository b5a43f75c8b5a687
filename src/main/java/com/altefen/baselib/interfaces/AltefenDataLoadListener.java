package com.altefen.baselib.interfaces;

/**
 * 数据从网络或者是其他地方返回的时候的回调
 */
public interface AltefenDataLoadListener<T> {
    //请求成功
    void success(T t);

    //请求失败 - 返回失败原因
    void failed(String msg);
}
