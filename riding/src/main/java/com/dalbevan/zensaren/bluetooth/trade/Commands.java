/*
 * Maps short command flags to the one-byte command codes sent to the lock. It keeps two tables and
 * picks one by BluetoothSetting.model on every lookup. The transaction classes call getCommand in
 * their constructors and keep the byte, so a model change affects only transactions created
 * afterwards. The pier table also holds UN, UM, RTS2 and ST, which the public table lacks, and HS
 * is in neither table.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.bluetooth.BluetoothSetting;

import java.util.HashMap;

class Commands {
	public static final String R = "a" ;
	public static final String O = "b" ;
	public static final String RS = "c" ;
	public static final String RH = "d" ;
	public static final String RTS = "e" ;
	public static final String RTS2 = "e2" ;
	public static final String AC = "f" ;
	public static final String CC = "g" ;
	public static final String CSS = "i" ;
	public static final String HS = "j" ;
	public static final String USS = "h" ;
	public static final String UN = "k" ;
	public static final String UM = "m" ;
	public static final String ST = "n" ;
	
	private static final HashMap<String , Byte > PUBLIC_COMMANDS ;
	
	private static final HashMap<String , Byte > PIER_COMMANDS ;
	
	static{
		PIER_COMMANDS = new HashMap<String, Byte >();
		 
		PIER_COMMANDS.put(UN, (byte)0x01);
		
		PIER_COMMANDS.put(UM, (byte)0x04);
		PIER_COMMANDS.put(R, (byte)0x89);
		PIER_COMMANDS.put(O, (byte)0x90);
		PIER_COMMANDS.put(RS, (byte)0x91);
		PIER_COMMANDS.put(RH, (byte)0x94);
		PIER_COMMANDS.put(RTS, (byte)0x9A);
		PIER_COMMANDS.put(RTS2, (byte)0x9B);
		PIER_COMMANDS.put(AC, (byte)0x98);
		PIER_COMMANDS.put(CC, (byte)0x99);
		PIER_COMMANDS.put(USS, (byte)0xA3);
		PIER_COMMANDS.put(CSS, (byte)0xA4);
		PIER_COMMANDS.put(ST, (byte)0x9C);
		
		PUBLIC_COMMANDS = new HashMap<String, Byte >();
		PUBLIC_COMMANDS.put(R, (byte)0xA1);
		PUBLIC_COMMANDS.put(O, (byte)0xA2);
		PUBLIC_COMMANDS.put(RS, (byte)0xA0);
		PUBLIC_COMMANDS.put(RH, (byte)0xA4);
		PUBLIC_COMMANDS.put(RTS, (byte)0xA5);
		PUBLIC_COMMANDS.put(AC, (byte)0xFE);
		PUBLIC_COMMANDS.put(CC, (byte)0xFF);
		PUBLIC_COMMANDS.put(USS, (byte)0xA3);
		PUBLIC_COMMANDS.put(CSS, (byte)0xA4);
		
	}
	
	/**
	 * The flag must exist in the table for the current model: a missing key makes get return null,
	 * and unboxing that null to byte throws NullPointerException.
	 */
	public static byte getCommand(String commandFlag){
		if(BluetoothSetting.model == BluetoothSetting.Model.BLUETOOTH_PIER){
			return PIER_COMMANDS.get(commandFlag);
		}
		return PUBLIC_COMMANDS.get(commandFlag);
	}
	
}
