/*
 * Response envelope whose payload res is a User.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.User;

public class UserBean extends BaseBean<User> {
}
