/*
 * Response envelope whose res carries an Account under the field basic.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.Account;

public class AccountBean extends BaseBean<AccountBean.ResEntity> {

    public static class ResEntity {


        public Account basic;

    }
}
