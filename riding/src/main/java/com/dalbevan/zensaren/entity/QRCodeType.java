/*
 * Integer scan-code types matched against QRCode.t; RenterFactory handles only PIER, BIKE and
 * PUBLIC.
 */
package com.dalbevan.zensaren.entity;

public interface QRCodeType {
	
	int PIER = 1;// 蓝牙标签二维码
	int BIKE = 2;// 普通智能车二维码
	int ULOCK = 3;
	int PUBLIC = 4;
	int COUPON = 5;
}
