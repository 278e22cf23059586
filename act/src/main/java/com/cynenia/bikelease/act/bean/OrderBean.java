/*
 * Response envelope whose payload res is an Order.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.Order;

public class OrderBean extends BaseBean<Order> {
}
