/*
 * Delivers the outcome of a network call through one of three callbacks, chosen by the kind of
 * call and by whether the transport failed.
 */
package com.zensaren.okhttp.tools;

import java.io.InputStream;

/**
 * Answer of an OkHttpManager call: a download gets the body as a stream, the other calls get it
 * as text; a transport failure gets the exception.
 */
public interface ICallBack {

    void onException(Exception e);

    void onResponse(InputStream stream);

    void onResponse(String result);
}
