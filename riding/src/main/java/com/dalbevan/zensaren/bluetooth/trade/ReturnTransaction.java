/*
 * Sends the RTS command, the same byte ReadReceiptTransaction uses; reply handling is inherited
 * from BaseTransaction.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

class ReturnTransaction extends BaseTransaction {
	public ReturnTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.RTS);
	}
	
	public ReturnTransaction() {
		this(null);
	}
	
}
