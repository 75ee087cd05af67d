// Stand-in for the rxmvp library's HttpResult: the server's answer envelope {code, errormessage, data}; code 100 is success.
package com.rxmvp.bean;

public class HttpResult<T> {

    private int code;
    private String errormessage;
    private T data;

    public int getCode() {
        return code;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public T getData() {
        return data;
    }
}
