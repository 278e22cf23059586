/*
 * Sets up a transaction that sends the CSS command from Commands, handing any given Transaction to
 * BaseTransaction.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

class ClearSystemSettingTranscation extends BaseTransaction {

	public ClearSystemSettingTranscation(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.CSS);
	}
	public ClearSystemSettingTranscation() {
		this(null);
	}
	
}
