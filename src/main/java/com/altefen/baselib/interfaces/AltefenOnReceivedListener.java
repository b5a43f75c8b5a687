/*
 * Callback that hands a message received by a receiver, typed T, to its listener.
 */
package com.altefen.baselib.interfaces;

/**
 * 当Receiver接收到消息之后,返回一个Object
 * 需要和BroadCast一起使用
 */
public interface AltefenOnReceivedListener<T> {
    void OnReceived(T msg);
}
