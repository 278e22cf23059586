/*
 * Sends the RH command and passes the raw reply on without checking the result code. The pier
 * model also stores the reply in the static cache and reports 181; the public bicycle model
 * reports 184; any other model reports nothing.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.BluetoothSetting;
import com.dalbevan.zensaren.bluetooth.Transaction;

class ReadHistoryTransaction extends BaseTransaction {
	
	public static byte[] cache ;
	
	public ReadHistoryTransaction() {
		this(null);
	}
	public ReadHistoryTransaction(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.RH);
		cache = null ;
	}

	@Override
	public void result(int result, Object data) {
		if(BluetoothSetting.model == BluetoothSetting.Model.BLUETOOTH_PIER){
			cache = (byte[]) data ;
			trade.result(181, data);
		}else if(BluetoothSetting.model == BluetoothSetting.Model.PUBLIC_BICYCLE){
			trade.result(184, data);
		}
	}
	
}
