package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

/**
 * Assigns no command byte itself, unlike the other transactions in this package.
 */
class ClearSystemSettingTranscation extends BaseTransaction {

	public ClearSystemSettingTranscation(Transaction trade) {
		super(trade);
	}
	public ClearSystemSettingTranscation() {
		this(null);
	}
	
}
