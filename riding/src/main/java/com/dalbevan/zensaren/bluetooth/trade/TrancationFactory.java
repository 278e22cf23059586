/*
 * Creates transaction objects from command flags and reads the history record cached by
 * ReadHistoryTransaction. The public static methods pass straight to the private Factory, whose
 * static table maps each registered flag to a transaction class. newInstance builds one through
 * its no-argument constructor and attaches the caller's Transaction with setTrade. Because those
 * constructors call Commands.getCommand, the command byte follows the model set at creation time.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BaseTransaction;
import com.dalbevan.zensaren.bluetooth.IBluetoothTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;

import java.util.HashMap;

public final class TrancationFactory {
	
	public static IBluetoothTransaction newInstance(Transaction trade , String type){
		return com.dalbevan.zensaren.bluetooth.trade.TrancationFactory.Factory.newInstance(trade , type) ;
	}
	
	public static byte[] readHistory(){
		return com.dalbevan.zensaren.bluetooth.trade.TrancationFactory.Factory.readHistory() ;
	}
	
	public static HashMap<String , String> parserHistory(){
		return com.dalbevan.zensaren.bluetooth.trade.TrancationFactory.Factory.parserHistory() ;
	}
	
	private static class Factory {


		private static final HashMap<String , Class<?>> DICIONARIES = new HashMap<String, Class<?>>();
		
		static{
			DICIONARIES.clear();
			
			DICIONARIES.put(Commands.HS, com.dalbevan.zensaren.bluetooth.trade.HandshakeTransaction.class);//握手
			
			DICIONARIES.put(Commands.O, OpenTransaction.class);//开锁
			
			DICIONARIES.put(Commands.RH, com.dalbevan.zensaren.bluetooth.trade.ReadHistoryTransaction.class);//读取历史
			
			DICIONARIES.put(Commands.R, com.dalbevan.zensaren.bluetooth.trade.RentTransaction.class);//租借
			
			DICIONARIES.put(Commands.RS, com.dalbevan.zensaren.bluetooth.trade.ReadStateTransaction.class);//获取状态	
			
			DICIONARIES.put(Commands.RTS, com.dalbevan.zensaren.bluetooth.trade.ReturnTransaction.class);//归还
			
			DICIONARIES.put(Commands.RTS2, com.dalbevan.zensaren.bluetooth.trade.ReturnBTransaction.class);//B锁归还
			
			DICIONARIES.put(Commands.USS, UpdateSystemSettingTranscation.class);//设置系統參數 
			
			DICIONARIES.put(Commands.CSS, ClearSystemSettingTranscation.class);//清除系统设置
			
			DICIONARIES.put(Commands.UN, UpdateNameTranscation.class);//更新锁名称
			
			DICIONARIES.put(Commands.UM, UpdateMacTranscation.class);//更新mac
			
			DICIONARIES.put(Commands.ST, SynchroTimeTransaction.class);//同步时间
			
		}
	
		static IBluetoothTransaction newInstance(Transaction trade, String type) {
			Class<?> cls = DICIONARIES.get(type);
			BaseTransaction bt = null ;
			try {
				// type must be a registered flag, since an unknown one leaves cls null.
				// InstantiationException and IllegalAccessException are printed, and null is
				// returned.
				bt = (BaseTransaction) cls.newInstance();
				bt.setTrade(trade);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			return bt;
		}
	
		static byte[] readHistory() {
			// Returns the shared static field as it is: null until a pier-model history read
			// stores a reply, and reset to null whenever a ReadHistoryTransaction is constructed.
			return ReadHistoryTransaction.cache ;
		}
	
		static HashMap<String, String> parserHistory() {
			HashMap<String , String> params = new HashMap<String, String>();
			byte[] history = readHistory();
			if((history != null) && (history.length != 0)){
				HashMap<String, String> historys = HistoryParser.parser(history);
				try{
					// If either id is missing or fails to parse, the exception is printed and all
					// parsed fields are still copied; only both ids equal to zero give the empty
					// map.
					long bid = Long.parseLong(historys.get(HistoryParser.BID));
					long hbid = Long.parseLong(historys.get(HistoryParser.HBID));
					if((bid == 0) && (hbid == 0)){
						return params ;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				params.putAll(historys);
			}

			return params ;
		}

	}
	
}
