/*
 * Sends the O command byte for the current model; replies are handled by BaseTransaction
 * unchanged.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

class OpenTransaction extends BaseTransaction{

	public OpenTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.O) ;
	}
	public OpenTransaction() {
		this(null);
	}
}
