// Stand-in for the rxmvp library's ApiException: a failed request, with the server's code and the message shown to the user.
package com.rxmvp.http.exception;

public class ApiException extends RuntimeException {

    /**
     * Code of a request that never got an answer from the server.
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * Code of an answer that could not be read.
     */
    public static final int UNKNOWN_ERROR = -2;
    public static final String NETWORK_MESSAGE = "网络连接失败，请检查网络";

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
