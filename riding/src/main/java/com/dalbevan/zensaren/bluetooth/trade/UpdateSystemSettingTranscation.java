/*
 * Sends the USS command, which has a byte in both tables; reply handling is inherited from
 * BaseTransaction.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

/**[类 描 述]：【修改锁系统设置】
 */
class UpdateSystemSettingTranscation extends BaseTransaction {
	
	int failCount = 0 ;
	
	
	public UpdateSystemSettingTranscation(Transaction trade) {
		super(trade);
		commands = Commands.getCommand(Commands.USS);
	}
	public UpdateSystemSettingTranscation() {
		this(null);
	}
}
