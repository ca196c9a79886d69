/*
 * Single-method contract for cancelling a data subscription.
 */
package com.example.administrator.picturetransliteration.common.listener;

/**
 * 取消数据订阅
 */
public interface IDisposable {
    void dispose();
}
