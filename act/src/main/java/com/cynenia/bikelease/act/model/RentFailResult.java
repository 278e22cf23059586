package com.cynenia.bikelease.act.model;

/**
 * Read from RentResult.accountInfo. The sample shows nulls and zeros. balance and deposit are
 * doubles, and moneyFlow is an int.
 */
public class RentFailResult {
    /**
     "accountInfo": {

     "remark": null,
     "moneyFlow": 0,
     "accountNum": null,
     "account": null,
     "balance": 0,
     "withdrawDesc": null,
     "deposit": 0,
     "accountName": null
     }
     */

    public String remark;
    public int moneyFlow;
    public String accountNum;
    public String account;
    public double balance;
    public String withdrawDesc;
    public double deposit;
    public String accountName;
}
