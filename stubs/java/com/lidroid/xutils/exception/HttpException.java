// Stand-in for xUtils (not served by any registry): written from the app's callers.
package com.lidroid.xutils.exception;

/** A failed request: no answer, or an answer whose status is not 2xx. */
public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
