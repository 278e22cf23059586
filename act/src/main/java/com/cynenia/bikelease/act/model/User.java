/*
 * User record from login. LoginCallBack stores it in Constants.user, and its uid becomes
 * Constant.cookie for signing requests.
 */
package com.cynenia.bikelease.act.model;

import java.util.List;

public class User {

    public String mobile;
    public String uid;
    public String regdate;
    public String username;
    public int account;
    public int isAdmin;
    public int block;
    public String timestamp;
    public String uimage;
    public AuthsEntity auths;
    public String channel;
    public int voucher;
    public String userPsw;
    public String mail;
    /**
     * bicycles is typed List<?>, so its elements need a cast before use.
     */
    public List<?> bicycles;
    public int gscore;

    public static class AuthsEntity {
        public List<String> basic;
        public List<String> bicycle;
        public List<String> pl;
    }
}
