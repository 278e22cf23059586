/*
 * Sends the ST command, which only the pier table holds, and on any reply, whatever its result,
 * moves the owning Transaction on with nextTrade(null).
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

public class SynchroTimeTransaction extends BaseTransaction {

	public SynchroTimeTransaction() {
		this(null);
	}
	public SynchroTimeTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.ST);
	}
	
	@Override
	public void result(int result, Object data) {
		trade.nextTrade(null);
	}
	
}
