package com.example.administrator.picturetransliteration.common.frame.retrofit.entity;

/**
 * Response envelope parsed by Gson. The main service answers code/msg/data (success code 0, with a
 * count for paged lists); the document service answers code/msg/result (success code 10000).
 * json holds the raw body and is set by HttpUtils after a successful parse.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;
    private T result;
    private int count;
    private String json;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
