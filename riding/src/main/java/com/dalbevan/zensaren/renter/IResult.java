package com.dalbevan.zensaren.renter;

/**
 * Callback contract: notifyResult gets a response object plus an int code from the distinct values
 * 177 to 185. Fixed Chinese messages cover Bluetooth and unlock failures.
 */
public interface IResult {

    int SUCCESS = 177;
    int FAIL = 178;
    int OPENFAIL = 183;
    int TYPE_PIER = 179;
    int TYPE_RENT = 180;
    int TYPE_RETURN = 181;
    int TYPE_RECODE = 182;
    int TYPE_SHELF = 184;
    int TYPE_BIND_USER = 185;

    String MSG_BLUETOOTH_DISABLE = "蓝牙不可用,请打开蓝牙再试.";
    String OPEN_FAIL = "开锁失败.";
    String MSG_READ_BIKE_FAIL = "蹲位无车或者读取车标签失败,请联系客服.";
    String CONNECT_FAIL = "蓝牙连接失败.";
    String CONNECT_LOST = "交易异常,蓝牙失去连接.请在<我的>里查看交易状态";

    void notifyResult(Object response, int type);

}
