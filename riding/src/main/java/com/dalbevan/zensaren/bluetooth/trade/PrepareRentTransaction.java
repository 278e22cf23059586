/*
 * Sends the R command, like RentTransaction, but reports every reply, success or not, to the
 * owning Transaction as 182 with no data.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

class PrepareRentTransaction extends BaseTransaction {

	public PrepareRentTransaction() {
		this(null);
	}
	public PrepareRentTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.R);
	}
	
	@Override
	public void result(int result, Object data) {
		//结束
	    trade.result(182,null);
	}
	
}
