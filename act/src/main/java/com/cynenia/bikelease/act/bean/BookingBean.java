/*
 * Response envelope whose payload res is a single Integer.
 */
package com.cynenia.bikelease.act.bean;

public class BookingBean extends BaseBean<Integer>{
}
