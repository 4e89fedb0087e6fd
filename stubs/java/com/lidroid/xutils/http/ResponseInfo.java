// Stand-in for xUtils (not served by any registry): written from the app's callers.
package com.lidroid.xutils.http;

/** The body of a successful answer. */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
