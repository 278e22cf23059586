/*
 * Front end of the Bluetooth exchange. It owns a FIFO queue of steps and an MBluetoothManager
 * whose currentTrader it sets to itself. Callers add() steps and then connect. The manager's
 * nextTrade on connection pops and sends the head, and each step's SUCCESS pulls the next one.
 * Low-level codes become IRenter callbacks.
 */
package com.dalbevan.zensaren.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.dalbevan.zensaren.renter.IRenter;

import java.util.LinkedList;

public class Transaction implements IBluetoothTransaction,IBluetoothConnnection{
	//设置实例
	final MBluetoothManager bm = new MBluetoothManager();
	// 代表当前正在执行任务..
	private IBluetoothTransaction currentTrader;

	//任务队列
	public final LinkedList<IBluetoothTransaction> tradeQueue=new LinkedList<IBluetoothTransaction>();
	
	final IRenter renter;
	public Transaction(IRenter renter) {
		this.renter=renter;
		bm.currentTrader=this;
	}
	
	@Override
	public void result(int command, Object data) {
		switch (command) {
		case CONNECTFIAL:
			// 发送消息
			renter.notifyResult("蓝牙连接失败.", READ);		
			break;
		case CONNECTLOST:
			renter.notifyResult("交易异常,蓝牙失去连接.请在<我的>里查看交易状态", CONNECTLOST);
			break;
		case SUCCESS:
		case FAIL:
			// SUCCESS and FAIL go to the step that sent the frame; a BaseTransaction advances the
			// queue on SUCCESS.
			if (currentTrader!=null) {
				currentTrader.result(command,data);	
			}
			break;
		case RENT:
			// 执行租车
			renter.rent(null);
			break;
		case RETURN:
			renter.returnBike((byte)1);
			break;
		case QUERY:
			renter.query();
			break;
		// Falls through to default, so a WRITE both clears the current step and is reported to
		// renter.
		case WRITE:
			// 写操作
			currentTrader=null;
		default://校准时间,读取,start,stop交易操作返回的结果,向外抛出.作为Return对象的构造参数.
			// 通知上层写操作完成
			renter.notifyResult(data, command);
			break;
		// Listed after default but still matched by its own case, so READ reports an unlock
		// failure instead of the raw data.
		case	READ:
			renter.notifyResult("开锁失败.", READ);
			currentTrader=null;
			break;
		}
	}

	// <b>启动事务</b>
	@Override
	public void trade(byte[] buffer) {
		bm.trade(buffer);
	}
	
	//<b>管理任务对象,以便协作完成多任务操作</b>
	@Override
	public IBluetoothTransaction nextTrade(byte[] buffer) {
		// Returns null once the queue is empty. Each call consumes one step and sends it the given
		// buffer.
		if (tradeQueue.isEmpty()) {
			return null;
		}
		currentTrader = tradeQueue.removeFirst();
		currentTrader.trade(buffer);
		return currentTrader;
	}

	@Override
	public void connect(String address) {
		bm.connect(address);
	}
	@Override
	public void connect(BluetoothDevice device) {
		bm.connect(device);
	}

	@Override
	public void disconnect() {
		// Cleared first, so leftover steps are not run by the next connection's nextTrade.
		tradeQueue.clear();
		bm.disconnect();
	}

	
	@Override
	public int getState() {
		return bm.getState();
	}

	//addTransaction
	public void add(IBluetoothTransaction t) {
		tradeQueue.addLast(t);
	}
}
