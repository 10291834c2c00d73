/*
 * Typed callback pair: a result on success, a code and message on failure.
 */
package com.bratenor.readnote2.net.base;

public interface DataCallback<T> {
    void onSuccess(T t);

    void onFailure(String code, String msg);
}
