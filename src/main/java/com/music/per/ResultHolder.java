package com.music.per;

/**
 * Envelope of every app-server answer: {"code": int, "msg": String, "data": T}. code 200 is
 * success; any other code is a failure whose code the caller reports (700 closes every screen).
 */
public class ResultHolder<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
