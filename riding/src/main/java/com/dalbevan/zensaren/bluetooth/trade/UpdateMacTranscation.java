/*
 * Sends the UM command, which only the pier table holds, and reports a reply whose first byte is 0
 * as 180 and one whose first byte is 1 as 194.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

public class UpdateMacTranscation extends BaseTransaction {

	public UpdateMacTranscation() {
		this(null);
	}
	public UpdateMacTranscation(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.UM);
	}
	
	@Override
	public void result(int result, Object data) {
		// Other first bytes, or a reply that is not a readable byte array, report nothing.
		try{
			int ret = ((byte[])data)[0] & 0xff ;
			if(ret == 0){
				trade.result(180, data);
			}else if(ret == 1){
				trade.result(194, data);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
