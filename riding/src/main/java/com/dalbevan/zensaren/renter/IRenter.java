/*
 * Lifecycle of a renter: start with a scanned code, then query, rent, return and account.
 */
package com.dalbevan.zensaren.renter;

public interface IRenter extends IResult {

    int SCANNPIER = 193;

    void start(Object car) throws Exception;

    void query();

    void rent(String seqid);

    void returnBike(byte type);

    void accounting();

    void recharge();

    // 下架
    void shelf();

    // 数据清除
    void clearUp();

    void exit();

}
