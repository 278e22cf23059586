/*
 * Rents, returns and shelves a bike at a pier by pairing server calls with Bluetooth exchanges
 * queued on one Transaction. start checks that Bluetooth is on and connects, and connect runs
 * init, which resets the queue and the process-wide BluetoothSetting before queuing the first
 * exchanges. query, rent, accounting and shelf post params built from
 * TrancationFactory.parserHistory and the first coder entry, then act on the reply by queuing
 * further exchanges or reporting through notifyResult. opType, resp, tpSeqid and mac carry one
 * operation across reconnects and replies. Most results that notifyResult passes on clear opType
 * and resp and schedule the MHandler disconnect.
 */
package com.dalbevan.zensaren.renter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.dalbevan.zensaren.bluetooth.BluetoothSetting;
import com.dalbevan.zensaren.bluetooth.IBluetoothConnnection;
import com.dalbevan.zensaren.bluetooth.IBluetoothTransaction;
import com.dalbevan.zensaren.bluetooth.Transaction;
import com.dalbevan.zensaren.bluetooth.trade.TrancationFactory;
import com.dalbevan.zensaren.entity.ErrorEntity;
import com.dalbevan.zensaren.entity.Pier;
import com.dalbevan.zensaren.entity.PierEntity;
import com.dalbevan.zensaren.entity.Respones;
import com.dalbevan.zensaren.entity.ResponesEntity;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.util.AppUtil;
import com.dalbevan.zensaren.util.Log;
import com.dalbevan.zensaren.util.MTextUntils;
import com.dalbevan.zensaren.util.SDKContents;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Serves as its own Listener for rent and accounting replies, while query, shelf and withdraw each
 * pass a separate anonymous listener.
 */
class XWXBluetoothPierRenter extends BaseRenter implements Listener<String> {
    /**
     * Last reply parsed in onResponse, so it comes from rent or accounting; while it is non-null,
     * a FAIL in notifyResult rolls its seqid back through withdraw.
     */
    ResponesEntity resp;
    /**
     * Shared by every Bluetooth step: most helpers clear its tradeQueue, add trades from
     * TrancationFactory, then call nextTrade with a byte payload or null.
     */
    final Transaction transaction = new Transaction(this);
    /**
     * Only the last trade built; each helper overwrites it, so it does not show which exchange is
     * running.
     */
    IBluetoothTransaction trade = null;
    /**
     * Last /bicycle/nquery reply, set in query's listener.
     */
    PierEntity entity = null;
    /**
     * seqid saved by rent when it had to reconnect; query hands it back to rent.
     */
    String tpSeqid = null;
    String mac = null;
    /**
     * Message MHandler.EXIT makes MHandler drop the Bluetooth link. notifyResult schedules it, and
     * rent cancels it.
     */
    final Handler handler = new MHandler(this);

    public XWXBluetoothPierRenter(IResult callBack) {
        super(callBack);
    }

    /**
     * Called only from connect before a new connection: it empties the queue, sets the global
     * model and CRC, and queues "j" then "d" without calling nextTrade.
     */
    void init() {
        this.transaction.tradeQueue.clear();
        BluetoothSetting.model = BluetoothSetting.Model.BLUETOOTH_PIER;
        BluetoothSetting.crc = BluetoothSetting.CRC.crc16;
        this.trade = TrancationFactory.newInstance(this.transaction, "j");
        this.transaction.add(this.trade);
        this.trade = TrancationFactory.newInstance(this.transaction, "d");
        this.transaction.add(this.trade);
    }

    @Override
    public void start(Object param) throws Exception {
        super.start(param);
        // With Bluetooth off no connection is tried, and the caller gets code 3003 instead.
        if (AppUtil.isBluetoothEnabled()) {
            // the last coder entry holds the pier's bluetooth address
            String mac = AppUtil.changeMac(this.coder.data.get(this.coder.data.size() - 1));
            // connect stores this address in the mac field; the local variable only shadows that
            // field.
            connect(mac);
            return;
        }
        ErrorEntity errorEntity = new ErrorEntity();
        errorEntity.msg = "蓝牙不可用,请打开蓝牙再试.";
        errorEntity.code = "3003";
        notifyResult(errorEntity, FAIL);
    }

    @Override
    public void query() {
        // opType TYPE_RENT or TYPE_SHELF is left behind when rent or shelf had to reconnect first.
        // Calling query then retries that call, and rent reuses the tpSeqid it saved.
        if (this.opType == TYPE_RENT) {
            rent(this.tpSeqid);
        } else if (this.opType == TYPE_SHELF) {
            shelf();
        } else {
            // Otherwise this is a plain pier lookup whose params are the parsed history plus nid,
            // the first coder entry.
            this.params.clear();
            HashMap<String, String> parserHistory = TrancationFactory.parserHistory();
            // An empty history ends here with code 3002, and no request is posted.
            if (parserHistory.size() == 0) {
                ErrorEntity errorEntity = new ErrorEntity();
                errorEntity.code = "3002";
                errorEntity.msg = "蹲位无车或者读取车标签失败,请联系客服.";
                notifyResult(errorEntity, FAIL);
                return;
            }
            this.params.putAll(parserHistory);
            this.params.put("nid", this.coder.data.get(0));
            this.action = "/bicycle/nquery";
            Listener<String> listener = new Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.i(XWXBluetoothPierRenter.this.Tag, response);
                    XWXBluetoothPierRenter.this.entity = new Gson().fromJson(response, PierEntity.class);
                    // Any code other than 00000000 is passed on as an ErrorEntity built from the
                    // reply, and the listener stops there.
                    if (!"00000000".equals(XWXBluetoothPierRenter.this.entity.code)) {
                        ErrorEntity errorEntity2 = new ErrorEntity(XWXBluetoothPierRenter.this.entity);
                        XWXBluetoothPierRenter.this.notifyResult(errorEntity2, FAIL);
                        return;
                    }
                    Pier pier = XWXBluetoothPierRenter.this.entity.res;
                    // A non-empty rentAbleConf goes through hexString2Byte, and
                    // updateSystemSetting then clears the queue and starts an "h" exchange.
                    if (!AppUtil.isEmpty(pier.rentAbleConf)) {
                        XWXBluetoothPierRenter.this.updateSystemSetting(pier.rentAbleConf);
                    }
                    // A missing bicycle or an empty bid is reported as 3002, yet the pending-trade
                    // check below still runs.
                    if (pier.bicycle == null || AppUtil.isEmpty(pier.bicycle.bid)) {
                        ErrorEntity errorEntity3 = new ErrorEntity();
                        errorEntity3.code = "3002";
                        errorEntity3.msg = "蹲位无车或者读取车标签失败,请联系客服.";
                        XWXBluetoothPierRenter.this.notifyResult(errorEntity3, FAIL);
                    } else {
                        // synchroTime clears the queue again and starts an "n" exchange with
                        // dbTime; an empty dbTime skips it.
                        XWXBluetoothPierRenter.this.synchroTime(pier.dbTime);
                        // Reporting TYPE_PIER schedules EXIT after MHandler.TIME, 15000 ms, so a
                        // rent called later finds the link closed and has to reconnect first.
                        XWXBluetoothPierRenter.this.notifyResult(XWXBluetoothPierRenter.this.entity, TYPE_PIER);
                    }
                    // A pending trade is checked after the FAIL/TYPE_PIER result. If its uid equals
                    // SDKContents.secret, it is reported as TYPE_RETURN and returnBike gets mark 1;
                    // any other uid gets mark 0. Each of these helpers clears tradeQueue before
                    // queuing its own exchange.
                    Respones respones = XWXBluetoothPierRenter.this.entity.res.trade;
                    if (respones != null) {
                        if (respones.uid != null && respones.uid.equals(SDKContents.secret)) {
                            ResponesEntity responesEntity = new ResponesEntity();
                            responesEntity.code = "0000";
                            responesEntity.msg = "操作成功";
                            responesEntity.res = respones;
                            XWXBluetoothPierRenter.this.notifyResult(responesEntity, TYPE_RETURN);
                            XWXBluetoothPierRenter.this.returnBike((byte) 1);
                            return;
                        }
                        XWXBluetoothPierRenter.this.returnBike((byte) 0);
                    }
                }
            };
            post(this.action, this.params, listener);
        }
    }

    @Override
    public void rent(String seqid) {
        this.opType = TYPE_RENT;
        // Cancelling EXIT keeps the link a previous query scheduled to close.
        this.handler.removeMessages(MHandler.EXIT);
        // If the state is not CONNECTED, only a reconnect is made, and the seqid is kept for the
        // retry.
        if (getState() != IBluetoothConnnection.CONNECTED) {
            this.tpSeqid = seqid;
            connect(this.mac);
            return;
        }
        // Connected: params are the parsed history, nid, type "1" and the caller's seqid sent as
        // outseqid.
        this.params.clear();
        HashMap<String, String> parserHistory = TrancationFactory.parserHistory();
        if (parserHistory.size() == 0) {
            ErrorEntity errorEntity = new ErrorEntity();
            errorEntity.msg = "蹲位无车或者读取车标签失败,请联系客服.";
            errorEntity.code = "3002";
            notifyResult(errorEntity, FAIL);
            return;
        }
        this.params.putAll(parserHistory);
        this.params.put("nid", this.coder.data.get(0));
        this.params.put("type", "1");
        this.params.put("outseqid", seqid);
        this.action = "/bicycle/rent";
        // The reply reaches onResponse with opType TYPE_RENT, which calls open with the server's
        // seqid.
        post(this.action, this.params, this);
    }

    @Override
    public void accounting() {
        // On success, onResponse queues returnBike mark 1 and still reports the reply as TYPE_RETURN.
        this.opType = TYPE_RETURN;
        // Unlike rent and shelf, this posts without checking the connection state.
        this.params.clear();
        HashMap<String, String> parserHistory = TrancationFactory.parserHistory();
        if (parserHistory.size() == 0) {
            ErrorEntity errorEntity = new ErrorEntity();
            errorEntity.msg = "蹲位无车或者读取车标签失败,请联系客服.";
            errorEntity.code = "3002";
            notifyResult(errorEntity, FAIL);
            return;
        }
        this.params.putAll(parserHistory);
        this.params.put("nid", this.coder.data.get(0));
        this.action = "/bicycle/return";
        post(this.action, this.params, this);
    }

    @Override
    public void shelf() {
        this.opType = TYPE_SHELF;
        if (getState() != IBluetoothConnnection.CONNECTED) {
            connect(this.mac);
            return;
        }
        this.action = "/bicycle/pullshelf";
        this.params.clear();
        this.params.put("nid", this.coder.data.get(0));
        HashMap<String, String> parserHistory = TrancationFactory.parserHistory();
        // bikecode is sent only when the history has entries; an empty history still posts, unlike
        // in rent and accounting.
        if (parserHistory.size() > 0) {
            this.params.put("bikecode", parserHistory.get("bid"));
        }
        if (!AppUtil.isEmpty(this.coder.c)) {
            this.params.put("cmd", this.coder.c);
        }
        Listener<String> listener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.i(XWXBluetoothPierRenter.this.Tag, response);
                ResponesEntity responesEntity = gson.fromJson(response, ResponesEntity.class);
                // The reply is reported before its code is checked, so callers also see failures,
                // and reporting TYPE_SHELF resets opType.
                XWXBluetoothPierRenter.this.notifyResult(responesEntity, TYPE_SHELF);
                // Only code 0000, not the 00000000 checked elsewhere, appends a "b" trade without
                // clearing the queue and starts it with the bytes of SDKContents.secret.
                if ("0000".equals(responesEntity.code)) {
                    XWXBluetoothPierRenter.this.transaction.add(TrancationFactory.newInstance(XWXBluetoothPierRenter.this.transaction, "b"));
                    XWXBluetoothPierRenter.this.transaction.nextTrade(SDKContents.secret.getBytes());
                }
            }
        };
        post(this.action, this.params, listener);
    }

    /**
     * Asks the server to roll back the rent with this seqid; the reply is only logged, so a failed
     * rollback is never reported.
     */
    protected void withdraw(String seqid) {
        this.params.clear();
        this.params.put("seqid", seqid);
        this.action = "/bicycle/rentBicycleRollback";
        post(this.action, this.params, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(XWXBluetoothPierRenter.this.Tag, response);
            }
        });
    }

    /**
     * The byte overload ignores a null array, so a null result from hexString2Byte queues nothing.
     */
    protected void updateSystemSetting(String setting) {
        updateSystemSetting(MTextUntils.hexString2Byte(setting));
    }

    /**
     * Replaces the whole queue with one "h" trade and starts it with the setting bytes.
     */
    protected void updateSystemSetting(byte[] setting) {
        if (setting != null) {
            this.transaction.tradeQueue.clear();
            this.trade = TrancationFactory.newInstance(this.transaction, "h");
            this.transaction.add(this.trade);
            this.transaction.nextTrade(setting);
        }
    }

    /**
     * Mark 1 queues "e" and any other mark queues "e2", started with a null payload; query, for
     * example, passes 1 when the pending trade's uid equals SDKContents.secret and 0 otherwise.
     */
    @Override
    public void returnBike(byte mark) {
        this.transaction.tradeQueue.clear();
        if (mark == 1) {
            this.trade = TrancationFactory.newInstance(this.transaction, "e");
        } else {
            this.trade = TrancationFactory.newInstance(this.transaction, "e2");
        }
        this.transaction.add(this.trade);
        this.transaction.nextTrade(null);
    }

    /**
     * Runs after a successful rent reply: it queues "a" then "c" and starts them with
     * AppUtil.getSeqid(seqid); onResponse reports nothing here, so the caller hears of the rent
     * only through a later notifyResult.
     */
    protected void open(String seqid) {
        this.transaction.tradeQueue.clear();
        this.trade = TrancationFactory.newInstance(this.transaction, "a");
        this.transaction.add(this.trade);
        this.trade = TrancationFactory.newInstance(this.transaction, "c");
        this.transaction.add(this.trade);
        this.transaction.nextTrade(AppUtil.getSeqid(seqid));
    }

    /**
     * Disconnects at once instead of waiting for a scheduled EXIT.
     */
    @Override
    public void exit() {
        super.exit();
        disconnect();
    }

    public void connect(String mac) {
        // Does nothing when CONNECTED. Otherwise init wipes the queue before the new mac is stored,
        // and rent and shelf later reconnect to that stored mac.
        if (getState() != IBluetoothConnnection.CONNECTED) {
            init();
            this.mac = mac;
            this.transaction.connect(mac);
        }
    }

    public void disconnect() {
        this.transaction.disconnect();
    }

    public int getState() {
        return this.transaction.getState();
    }

    /**
     * Handles replies to rent and to accounting, which opType tells apart.
     */
    @Override
    public void onResponse(String response) {
        Log.i(this.Tag, response);
        Gson gson = new Gson();
        // resp is kept for notifyResult, which reports it on SUCCESS and rolls it back on FAIL.
        this.resp = gson.fromJson(response, ResponesEntity.class);
        // Any other code is reported under the current opType, and that report clears resp, so a
        // failed rent reply is never rolled back.
        if ("00000000".equals(this.resp.code)) {
            if (this.opType == TYPE_RENT) {
                open(this.resp.res.seqid);
                return;
            } else if (this.opType == TYPE_RETURN) {
                returnBike((byte) 1);
            }
        }
        notifyResult(this.resp, this.opType);
    }

    @Override
    public void notifyResult(Object result, int code) {
        // CONNECTFIAL and CONNECTLOST during a rent become error 3005. In any other operation they
        // are dropped.
        if ((code == IBluetoothConnnection.CONNECTFIAL || code == IBluetoothConnnection.CONNECTLOST)
                && this.opType == TYPE_RENT) {
            ErrorEntity errorEntity = new ErrorEntity();
            errorEntity.msg = result.toString();
            errorEntity.code = "3005";
            // A rent the server already made stays, for the user to check as the message says; it
            // is forgotten so that no later failure rolls it back. Before that reply opType stays
            // for the retry.
            if (this.resp != null) {
                this.resp = null;
                this.opType = -1;
            }
            super.notifyResult(errorEntity, FAIL);
        } else if (code == TYPE_PIER) {
            this.handler.sendEmptyMessageDelayed(MHandler.EXIT, MHandler.TIME);
            super.notifyResult(result, code);
        } else if (code == IBluetoothConnnection.CONNECTFIAL || code == IBluetoothConnnection.CONNECTLOST) {
            // ignored outside of a rent
        } else {
            // Other results close the link after 500 ms, far sooner than the 15000 ms after
            // TYPE_PIER.
            this.handler.sendEmptyMessageDelayed(MHandler.EXIT, 500L);
            // SUCCESS is only handled here; no method of this class passes it.
            if (code == SUCCESS) {
                // SUCCESS is reported to the caller as TYPE_RENT carrying the server rent reply.
                code = TYPE_RENT;
                result = this.resp;
            }
            // Example: rent reply with seqid S is stored, then FAIL arrives, so withdraw(S) is
            // posted and the caller gets 3004 in place of the original error.
            if (code == FAIL && this.resp != null) {
                withdraw(this.resp.res.seqid);
                ErrorEntity errorEntity2 = new ErrorEntity();
                errorEntity2.msg = "用户超时未取车";
                errorEntity2.code = "3004";
                super.notifyResult(errorEntity2, FAIL);
                this.resp = null;
                this.opType = -1;
                return;
            }
            // opType and resp are reset after every reported result except TYPE_PIER.
            this.resp = null;
            this.opType = -1;
            super.notifyResult(result, code);
        }
    }

    /**
     * Clears the queue and starts an "n" exchange with toHexByte2(time); an empty time does
     * nothing.
     */
    protected void synchroTime(String time) {
        if (!AppUtil.isEmpty(time)) {
            this.transaction.tradeQueue.clear();
            this.trade = TrancationFactory.newInstance(this.transaction, "n");
            this.transaction.add(this.trade);
            this.transaction.nextTrade(MTextUntils.toHexByte2(time));
        }
    }

    /**
     * Holds the renter weakly so a delayed EXIT does not keep it alive. If it has been collected,
     * the message is dropped.
     */
    protected static class MHandler extends Handler {
        public static final int EXIT = 226;
        /**
         * Delay in milliseconds before EXIT after a TYPE_PIER result.
         */
        public static final long TIME = 15000L;
        final WeakReference<XWXBluetoothPierRenter> wrf;

        /**
         * Handler's no-argument constructor binds to the creating thread's Looper, so the renter
         * must be built on a thread that has one or construction throws.
         */
        public MHandler(XWXBluetoothPierRenter renter) {
            this.wrf = new WeakReference<>(renter);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == EXIT && this.wrf.get() != null) {
                this.wrf.get().disconnect();
            }
        }
    }
}
