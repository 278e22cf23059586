/*
 * Sends the UN command, which only the pier table holds, and reports a reply whose first byte is 0
 * as 180 and one whose first byte is 1 as 193.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

public class UpdateNameTranscation extends BaseTransaction {

	public UpdateNameTranscation() {
		this(null);
	}
	public UpdateNameTranscation(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.UN);
	}
	
	@Override
	public void result(int result, Object data) {
		// Other first bytes, or a reply that is not a readable byte array, report nothing.
		try{
			int ret = ((byte[])data)[0] & 0xff ;
			if(ret == 0){
				trade.result(180, data);
			}else if(ret == 1){
				trade.result(193, data);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
