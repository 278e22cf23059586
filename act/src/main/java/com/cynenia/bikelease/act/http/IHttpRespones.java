/*
 * Callback pair for a typed result, where success also receives headers.
 */
package com.cynenia.bikelease.act.http;

import okhttp3.Headers;

public interface IHttpRespones<T> {

    void onSuccess(T result, Headers headers);

    void onFail(T result);
}
