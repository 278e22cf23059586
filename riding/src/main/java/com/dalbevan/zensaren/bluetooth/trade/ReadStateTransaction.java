/*
 * Reports 178 when a reply's first byte is 1 and 177 when it is 0; trade is overridden to do
 * nothing.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

/**[类 描 述]：【获取锁的状态】
 */
class ReadStateTransaction extends BaseTransaction {

	public ReadStateTransaction() {
		this(null);
	}
	public ReadStateTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.RS);
	}
	
	@Override
	public void trade(byte[] data) {
	}
	
	@Override
	public void result(int result, Object data) {
		try{
			int ret = ((byte[])data)[0] & 0xff ;
			if(ret == 1){
				trade.result(178, null);
			}else if(ret == 0){
				trade.result(177, null);
			}
		}catch(Exception e){
			// A null, empty or non-byte-array reply lands here and is reported as 178; other
			// first-byte values report nothing.
			trade.result(178, null);
		}
	}
}
