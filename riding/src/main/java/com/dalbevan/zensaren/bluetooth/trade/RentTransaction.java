/*
 * Sends the R command. A result of 180 is reported to the owning Transaction as 178 with a fixed
 * message, and any other result goes to BaseTransaction.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

class RentTransaction extends BaseTransaction {
	public RentTransaction() {
		this(null);
	}
	public RentTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.R);
	}
	
	@Override
	public void result(int result, Object data) {
		if (result == 180){
			trade.result(178, "开锁失败.");
		}else{
			super.result(result, data);
		}
	}
	
}
