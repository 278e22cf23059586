package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.BluetoothSetting;
import com.dalbevan.zensaren.bluetooth.Transaction;

class HandshakeTransaction extends BaseTransaction {
	
	public HandshakeTransaction() {
		this(null);
	}
	public HandshakeTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.AC);
	}
	
	@Override
	public void result(int result, Object data) {
		// Two steps: the first reply is turned into a check value and sent with CC, and the reply
		// to that moves on to the next transaction. A reply that fails verification fails the
		// exchange, as in BaseTransaction.
		if(result != SUCCESS){
			super.result(result, data);
		}else if(step == 0){
			byte[] ecc = getCRC((byte[]) data,BluetoothSetting.isCRC);
			trade.trade(build(Commands.getCommand(Commands.CC), ecc));
			step = 1 ;
		}else{
			nextTrade(null);
		}
	}
}
