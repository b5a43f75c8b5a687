package com.altefen.baselib.interfaces;

/**
 * View操作的回调
 */
public interface AltefenViewOperatorListener<T> {
    //第一个操作,一般为main view
    void operator1(T obj);

    //第二个操作
    void operator2(T obj);

    //第三个操作
    void operator3(T obj);

    //第四个操作
    void operator4(T obj);

}
