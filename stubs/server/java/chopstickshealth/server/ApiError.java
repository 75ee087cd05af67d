// Stand-in for the platform server's failure answers: thrown by a handler, written as the envelope with a non-100 code.
package chopstickshealth.server;

/**
 * A handler throws this to answer {"code":code,"errormessage":message,"data":data}. data is null
 * for plain failures; LoginCheckUserSms uses it to answer 209 with its account list.
 */
public class ApiError extends RuntimeException {

    public final int code;
    public final Object data;

    public ApiError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    /** The usual failure (code 101) with a message shown to the user. */
    public ApiError(String message) {
        this(Json.FAIL, message, null);
    }
}
