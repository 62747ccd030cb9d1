/*
 * T is the payload type of each request, as in HttpResult<HomePageData>. Read code before data: on
 * any code other than 1000, message holds the server's text and data cannot be relied on.
 */
package com.seltefen.oshoperuser.beans;

/**
 * The server's reply: {"code":1000,"message":"…","data":…}. 1000 means success.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
