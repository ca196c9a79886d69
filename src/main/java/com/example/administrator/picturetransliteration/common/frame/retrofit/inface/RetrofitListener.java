package com.example.administrator.picturetransliteration.common.frame.retrofit.inface;

/**
 * Request callback used by HttpUtils. On a failure both onFailure overloads are called, so a
 * listener overrides the one it needs; the coded one does nothing by default.
 */
public abstract class RetrofitListener<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    public void onFailure(int code, String msg) {
    }
}
