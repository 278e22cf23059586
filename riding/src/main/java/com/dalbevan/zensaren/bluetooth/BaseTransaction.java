/*
 * Base class for one protocol step in a queued exchange. trade() frames the payload with the
 * subclass's commands byte and passes it to the shared Transaction. result() advances to the next
 * queued step on SUCCESS and reports READ upward on anything else. trade must be set, through the
 * constructor or setTrade, before any of these calls.
 */
package com.dalbevan.zensaren.bluetooth;

import java.util.HashMap;

/**
 * @Description: 交易接口,N+1指令扩展
 */
public abstract class BaseTransaction implements IBluetoothTransaction {
	protected byte commands;
	public static int reTryCount=2;
	protected Transaction trade;
	final HashMap<String, String> params=new HashMap<String, String>();
	protected int step=0;
	public BaseTransaction(Transaction trade) {
		this.trade=trade;
	}
	
	public BaseTransaction() {
	}

	@Override
	public void trade(byte[] buffer) {
		trade.trade(TransactionDataManager.build(commands,buffer));
	}

	@Override
	public IBluetoothTransaction nextTrade(byte[] buffer) {
		return trade.nextTrade(buffer);
	}

	@Override
	public void result(int command, Object data) {
		// A FAIL or connection code does not run the next step, so the rest of the queue stays
		// unsent.
		if (command==SUCCESS) {//执行最后操作结果,others
			nextTrade((byte[])data);
		}else {//连接,失败等
			trade.result(READ, null);
		}
	}
	
	public void setTrade(Transaction trade) {
		this.trade = trade;
	}

	/** 获取CRC */
	protected byte[] getCRC(byte[] data,boolean isCRC) {
		return TransactionDataManager.getCRC(data,isCRC);
	}
	
	/** 构建1+N通信数据 */
	protected byte[] build(byte command, byte[] data) {
		return TransactionDataManager.build(command, data);
	}
}
