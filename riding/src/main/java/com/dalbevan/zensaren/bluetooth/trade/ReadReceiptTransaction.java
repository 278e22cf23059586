/*
 * Sends the RTS command, the same byte ReturnTransaction sends, and keeps BaseTransaction's reply
 * handling; TrancationFactory does not register it.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

/**[类 描 述]：【读取回执】
 */
class ReadReceiptTransaction extends BaseTransaction {

	public ReadReceiptTransaction() {
		this(null);
	}
	
	public ReadReceiptTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.RTS);
	}
	
}
