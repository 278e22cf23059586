/*
 * Common response envelope holding a message, a code string and a typed payload res.
 */
package com.cynenia.bikelease.act.bean;

public class BaseBean<T> {

    public String msg;
    public String code;
    public T res;
}
