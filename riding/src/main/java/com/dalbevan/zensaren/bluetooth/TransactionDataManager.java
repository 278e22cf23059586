package com.dalbevan.zensaren.bluetooth;

import com.dalbevan.zensaren.bluetooth.BluetoothSetting.CRC;
import com.dalbevan.zensaren.bluetooth.BluetoothSetting.Model;
import com.dalbevan.zensaren.util.Log;
import com.dalbevan.zensaren.util.MTextUntils;

/**
 * @Description: 交易数据管理,组装和分析 
 */
final class TransactionDataManager {
	final static String Tag=TransactionDataManager.class.getSimpleName();
	/**
	 * 构建1位命令的数据数组,包含起始符,校验位与结束符
	 *
	 * @param command
	 * @return
	 */
	public static byte[] build(final byte command) {
		return build(command, null);
	}

	/**
	 * 构建multiplicate command
	 *
	 * @param command
	 *            命令
	 * @param data
	 *            true数据
	 * @return
	 */
	public static byte[] build(final byte command, final byte[] data) {
		return build(command, data, BluetoothSetting.isCRC);
	}

	/**
	 * 构建multiplicate command
	 *
	 * @param command
	 *            命令
	 * @param data
	 *            true数据
	 * @param isCRC
	 *            是否启用crc
	 * @return
	 */
	public static byte[] build(final byte command, final byte[] data, boolean isCRC) {
		// 组成: 起始 + 长度 + 命令 + 数据 + 校验 + 结束
		byte[] comm = null;
		byte[] c = null;
		// Start, length, command and end make 4 bytes, plus data, plus the check bytes. E.g. 3
		// data bytes with crc16 give 4+3+2 = 9.
		int len = 4 + (data == null ? 0 : data.length);
		switch (BluetoothSetting.crc) {
		// Fall-through on purpose: crc16 adds two bytes, crc8 one.
		case crc16:
			len++;
		case crc8:
			len++;
		default:
			break;
		}
		comm = new byte[len];
		comm[0] = BluetoothSetting.start;// 起始域
		// The length field counts command plus data only: 1 with no data, 4 for 3 data bytes.
		comm[1] = (byte) ((data == null) ? 1 : (data.length + 1));//长度域
		comm[2] = command;
		// The check covers the length, command and data fields, not the start or end bytes.
		c = getCRC(command, data, isCRC);

		// 将校验码转换为两个字节长度
		byte[] temp=c;
		// Pads a one-byte check to two, high byte 0x00, so the crc16 frame layout stays fixed.
		if (BluetoothSetting.crc==CRC.crc16&&temp.length==1) {
			c=new byte[]{0x00,0x00};
			c[1] = temp[0];
		}
		// 合并数组
		if (data != null) {
			System.arraycopy(data, 0, comm, 3, data.length);
			System.arraycopy(c, 0, comm, data.length + 3, c.length);
		} else {
			System.arraycopy(c, 0, comm, 3, c.length);
		}
		comm[len - 1] = BluetoothSetting.end;// 结束标志位
		return comm; 
	}

	/**
	 * 获取CRC验证码
	 * Note: 该组验证码不完全,前辍,校验位,结束位除外
	 * @param command  命令域
	 * @param data 数据域
	 * @param isCRC 是否开启CRC校验
	 * @return
	 */
	public static byte[] getCRC(byte command, byte[] data, boolean isCRC){
		byte[] tmp;
		if (data==null) {
			// A length field of 1 matches what build writes for a command without data.
			tmp=new byte[]{0x01,command};
		}else {
			tmp=new byte[data.length+2];
			tmp[0]=(byte) (data.length+1);
			tmp[1]=command;
			System.arraycopy(data, 0,tmp, 2,data.length);
		}
		
		return getCRC(tmp, isCRC);
	}
	
	/**
	 * 获取CRC验证码
	 * Note: 该组验证码包括,长度域,命令域,数据域,前辍,校验位,结束位除外
	 * @param data 用于验证的源数据
	 * @param isCRC 是否开启加密验证,否固定返回校验码
	 * @return
	 */
	public static byte[] getCRC(byte[] data,boolean isCRC) {
		if (!isCRC) {
			// With checking off, fixed placeholder bytes fill the check field.
			return (BluetoothSetting.crc==CRC.crc16)? new byte[]{0x12,0x13}: new byte[]{0x13};
		}
		return (BluetoothSetting.crc==CRC.crc16)? CRC16.caluCRC2Byte(data): new byte[]{CRC8.calcCrc8(data) };
	}
	
	/**
	 * 简单校验接收到的数据完整性
	 * @param data 接收数据
	 * @return true 完整;false 不完整
	 */
	static boolean checkDataIntegrity(byte[] data){
		boolean b=false;
		try {
			// Shorter input cannot even hold the length field.
			if (data.length<2) {
				return b;
			}
			int dataLen=data[1];
			switch (BluetoothSetting.crc) {
			case crc16:
				// A complete reply is the length field plus 5 bytes, e.g. length 4 gives 9,
				// starting with '[' and ending with the end marker.
				b=data.length==(dataLen+5)&&(data[0]==BluetoothSetting.trueStart)&&(data[data.length-1]==BluetoothSetting.end);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * <b>验证接收到的真实数据</b>
	 * <p>
	 * Note:<br>
	 * NORMAL CRC<br>
	 * CYCLE BikeCompatible<br>
	 * </p>
	 * @return true 验证通过;false 验证失败.
	 */
	static boolean chackResult(byte[]data) {
		// 公共自行车
		if (!BluetoothSetting.isCRC&&BluetoothSetting.model==Model.PUBLIC_BICYCLE) {
			// Public bicycle without checking: success means only that the first data byte equals
			// 1.
			return data[3]==1;
		}
		
		// 蓝牙机身
		byte[] trueData = new byte[data[1] -1];
		System.arraycopy(data, 3, trueData, 0, trueData.length);
		byte[] crcData = getCRC(data[2], trueData,BluetoothSetting.isCRC);
		boolean b = false;

		// 比对校验位
		if (crcData.length==1) {
			// crc8
			b = crcData[0] == data[data.length - 2];
		} else if (crcData[0]==data[data.length - 3] && (crcData[1] == data[data.length - 2]) ) {
			b = true;
		}
		// Public bicycle with checking needs both a matching check and a status byte of 1.
		if (BluetoothSetting.model==Model.PUBLIC_BICYCLE) {
			return data[3]==1&&b;
		}
		return b;
	}
	
	/**
	 * <b>获取数据处理结果状态</b>
	 * @param data
	 * @return
	 */
	static int chackResultState(byte[]data){
		return chackResult(data)?IBluetoothTransaction.SUCCESS:IBluetoothTransaction.FAIL;
	}
	
	/**
	 * <b>从源数据中剥离只包含真实数据的部分.</b>
	 * 
	 * @param data 完整的源数据,校验通过后才会剥离
	 * @return 返回只包含真实数据部分,否则null
	 */
	static  byte[] parser(final byte[] data){
		byte[] trueData=null;
		// The payload is returned only when the frame verifies and has at least one data byte;
		// otherwise the result is null.
		if (chackResult(data)&&data[1]>= 2) {
			// 数据域长度 = 长度域 - 1（命令域）
			trueData = new byte[data[1] - 1];
			System.arraycopy(data, 3, trueData, 0, trueData.length);
			Log.i(Tag, "trueData -> "+ MTextUntils.Bytes2HexString(trueData));		
		}
		return trueData;
	}
	
	/**
	 * <b>用于拼接源数据与缓存数据,以组装成完整的命令帧</b>
	 * @param dst 缓存数据
	 * @param src	源数据
	 * @return
	 */
	static byte[] append(byte[] dst,byte[] src) {
		// With no cached bytes, src itself is returned, not a copy. Otherwise the result is dst
		// followed by src.
		byte[] tmp=dst==null? src:new byte[src.length+dst.length];
		if (tmp!=src) {
			System.arraycopy(dst, 0, tmp, 0, dst.length);
			System.arraycopy(src, 0,tmp, dst.length, src.length);
		}
		return tmp;
	}
}
