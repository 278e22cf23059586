package com.dalbevan.zensaren.bluetooth;

public interface IBluetoothTransaction {
	
	/**
	 * Handler messages and result codes share one number space with the connection codes. SUCCESS
	 * and FAIL come from frame verification.
	 */
	final static int WRITE=0x00B1;
	final static int READ=0x00B2;
	final static int SUCCESS=0x00b3;
	final static int FAIL=0x00b4;
	/** 校准时间,发送MAC地址*/
	final static int UPDATEMAC=0x00c2;
	/** 校准时间,发送名称*/
	final static int UPDATENAME=0x00c1;
	
	/** 查询状态*/
	final static int QUERY=0x00b5;
	final static int RENT=0x00b6;
	final static int RETURN=0x00b7;
	/** 读取历史与租车状态*/
	final static int READHISTORY = 0x00b8;
	final static int READSTATE=0x00b9;
	/**
	 * <b>向下层传递数据</b>
	 * @param buffer
	 */
	void trade(byte[] buffer);
	/**
	 * <b>获取下一个事物,并执行相应的操作</b>
	 * @param buffer
	 * @return 下一个事物,没有则为null
	 */
	IBluetoothTransaction nextTrade(byte[] buffer);
	/**
	 * <b>接收从底层返回的结果,并向上层反馈</b>
	 * @param command
	 * @param data
	 */
	void result(int command, Object data);
}
