package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo (not served): the result of one request as the app passes it
 * around. Only the members the app uses: the constructor and the mutable result.
 */
public class ResponseInfo<T> {

    /** The parsed (or raw) result; callers replace it after parsing. */
    public T result;

    /**
     * @param response        the underlying HTTP response; every caller passes null, and nothing reads it
     * @param result          the result
     * @param resultFormCache whether the result came from a cache; nothing reads it
     */
    public ResponseInfo(Object response, T result, boolean resultFormCache) {
        this.result = result;
    }
}
