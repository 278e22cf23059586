/*
 * Sends the RTS2 command, which only the pier table holds; reply handling is inherited from
 * BaseTransaction.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

class ReturnBTransaction extends BaseTransaction {

	public ReturnBTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.RTS2);
	}

	public ReturnBTransaction() {
		this(null);
	}

}
