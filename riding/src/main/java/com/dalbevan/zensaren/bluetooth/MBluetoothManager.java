/*
 * Low layer of the exchange. It starts ConnectionThread, and on CONNECTED starts TransactThread
 * and calls nextTrade(null), which makes Transaction send its first queued step. Handler messages
 * arrive in result(), where received chunks are reassembled into frames. Each complete frame's
 * checked status and payload then go to currentTrader.
 */
package com.dalbevan.zensaren.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.dalbevan.zensaren.util.Log;
import com.dalbevan.zensaren.util.MTextUntils;

import java.lang.ref.WeakReference;

/**
 * @Description: 硬件层交易流程：连接,交易,接收
 */
@SuppressLint({ "InlinedApi", "NewApi" })
final class MBluetoothManager implements IBluetoothTransaction,IBluetoothConnnection{
	protected final String Tag=getClass().getSimpleName();
	// 上层交易对象
	IBluetoothTransaction currentTrader;
	// 连接线程
	ConnectionThread ct;
	// 交易线程
	TransactThread tt;
	BluetoothDevice device;
	// 蓝牙适配器
	final BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter(); 
	String mac;
	// 数据缓存
	byte[] buffer, cache;
	//state
	int state=DISCONNECTED;
	final Handler handler = new MHandler(this);
	public MBluetoothManager() {
	}

	@Override
	public synchronized void connect(String address) {
		Log.i(Tag, "connect -> " + address);	
		device = ba.getRemoteDevice(address);
		connect(device);
	}

	/** 比对mac地址是否一致,决定是否连接到另一台设备 */
	@Override
	public void connect(BluetoothDevice device) {
		// The same address is never reconnected while mac is set, so disconnect() must clear mac
		// before the same device can be connected again.
		if (mac==null||!mac.equals(device.getAddress())) {
			mac = device.getAddress();
			ct = new ConnectionThread(device, handler);
			ct.start();
		}
	}
	
	@Override
	public void disconnect() {
		try {
			// -1 matches none of the status constants, so it marks a manual disconnect.
			state=-1;
			if (ct!=null) {
				ct.cancle();
			}
			ct = null;
			if (tt!=null) {tt.cancle();}
			tt = null; mac = null;
			Log.i(Tag, "断开连接");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void trade(byte[] buffer) {
		// tt exists only after CONNECTED, so this must not be called before the connection is up.
		tt.write(buffer);
	}

	@Override
	public IBluetoothTransaction nextTrade(byte[] buffer) {
		return currentTrader.nextTrade(buffer);
	}

	@Override
	public void result(int command, Object data) {
		switch (command) {
		case CONNECTED:
			// 交易线程,并创建,开启,并执行某种事务
			tt = new TransactThread((BluetoothSocket) data, handler);
			tt.start();
			//连接/交易 状态  update
			state=CONNECTED;
			// 执行下一用户指定的事务或完成交易请求
			ct=null;
			nextTrade(null);
			break;
		case WRITE:
			Log.i(Tag, "WRITE -> " + MTextUntils.Bytes2HexString((byte[])data));
			break;
		case READ:
			// A chunk that is a complete frame by itself replaces buffer. Otherwise it is appended
			// to the partial frame, so a frame split into "[ len ..." and "... AA" is joined
			// across two READ messages.
			cache = (byte[]) data;
			Log.i(Tag, "checkDataIntegrity -> " + MTextUntils.Bytes2HexString(cache)+" --结束符!");
			boolean b = TransactionDataManager.checkDataIntegrity(cache);
			// 组装,以结束符为判断依据,组装完成后传递数据给上层
			buffer = b ? cache : TransactionDataManager.append(buffer, cache);
			if (TransactionDataManager.checkDataIntegrity(buffer) && currentTrader!=null) {
				Log.i(Tag, "READ -> " + MTextUntils.Bytes2HexString(buffer));
				currentTrader.result(
						TransactionDataManager.chackResultState(buffer),
						TransactionDataManager.parser(buffer));
				// Reset so the next frame starts empty. The reset happens only when the frame was
				// delivered.
				buffer = null;
			}
			break;
		case CONNECTFIAL:
			currentTrader.result(CONNECTFIAL, data);
			state=CONNECTFIAL;
			break;
		case CONNECTLOST:
			//loss
			if (currentTrader!=null) {
				currentTrader.result(CONNECTLOST, null);
			}
			state=CONNECTLOST;
			break;
		default:
			break;
		}
	}

	// Holds the manager weakly so pending messages do not keep it alive. A message that arrives
	// after the manager has been collected is dropped.
	public static class MHandler extends Handler {
		final WeakReference<IBluetoothTransaction> wrf;
		public MHandler(IBluetoothTransaction bt) {
			wrf = new WeakReference<IBluetoothTransaction>(bt);
			getLooper();
		}

		@Override
		public void handleMessage(Message msg) {
			if (wrf.get() != null) {
				wrf.get().result(msg.what, msg.obj);
			}
		}
	}

	@Override
	public int getState() {
		return state;
	}
}
