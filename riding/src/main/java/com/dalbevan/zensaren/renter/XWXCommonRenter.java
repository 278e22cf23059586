/*
 * Runs pier lookup, rent, return and shelf purely through server calls, with no Bluetooth step,
 * using the first coder entry as both nid and bid. start queries at once. query reports a reply
 * that is not 00000000 as FAIL and any other as TYPE_PIER. rent, accounting and shelf report every
 * reply under their own type without checking its code. rent is answered through this class's own
 * onResponse, and the rest through anonymous listeners.
 */
package com.dalbevan.zensaren.renter;

import com.google.gson.Gson;
import com.dalbevan.zensaren.entity.ErrorEntity;
import com.dalbevan.zensaren.entity.PierEntity;
import com.dalbevan.zensaren.entity.ResponesEntity;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.util.AppUtil;

class XWXCommonRenter extends BaseRenter implements Listener<String> {
    public XWXCommonRenter(IResult callBack) {
        super(callBack);
    }

    @Override
    public void start(Object param) throws Exception {
        super.start(param);
        // With no connection to wait for, the lookup is posted right after super.start.
        query();
    }

    @Override
    public void query() {
        this.params.clear();
        this.params.put("nid", this.coder.data.get(0));
        // nid and bid both take data.get(0); no other coder entry is read.
        this.params.put("bid", this.coder.data.get(0));
        this.action = "/bicycle/nquery";
        Listener<String> listener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                PierEntity pierEntity = new Gson().fromJson(response, PierEntity.class);
                if (!"00000000".equals(pierEntity.code)) {
                    ErrorEntity errorEntity = new ErrorEntity(pierEntity);
                    XWXCommonRenter.this.notifyResult(errorEntity, FAIL);
                    return;
                }
                XWXCommonRenter.this.notifyResult(pierEntity, TYPE_PIER);
            }
        };
        post(this.action, this.params, listener);
    }

    @Override
    public void rent(String seqid) {
        this.params.clear();
        this.params.put("nid", this.coder.data.get(0));
        this.params.put("bid", this.coder.data.get(0));
        this.params.put("type", "1");
        // The seqid goes out under the key tpSeqid, not the outseqid key that the Bluetooth pier
        // renter sends.
        this.params.put("tpSeqid", seqid);
        this.action = "/bicycle/rent";
        post(this.action, this.params, this);
    }

    /**
     * Returns the bike through the server; the reply is reported as TYPE_RETURN whatever its code.
     * returnBike does nothing for this renter.
     */
    @Override
    public void accounting() {
        this.params.clear();
        this.params.put("nid", this.coder.data.get(0));
        this.params.put("bid", this.coder.data.get(0));
        this.action = "/bicycle/return";
        Listener<String> listener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                XWXCommonRenter.this.notifyResult(new Gson().fromJson(response, ResponesEntity.class), TYPE_RETURN);
            }
        };
        post(this.action, this.params, listener);
    }

    @Override
    public void shelf() {
        this.action = "/bicycle/pullshelf";
        this.params.clear();
        this.params.put("nid", this.coder.data.get(0));
        // bikecode is again the first coder entry.
        this.params.put("bikecode", this.coder.data.get(0));
        if (!AppUtil.isEmpty(this.coder.c)) {
            this.params.put("cmd", this.coder.c);
        }
        Listener<String> listener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ResponesEntity responesEntity = gson.fromJson(response, ResponesEntity.class);
                // The reply is reported as TYPE_SHELF whatever its code.
                XWXCommonRenter.this.notifyResult(responesEntity, TYPE_SHELF);
            }
        };
        post(this.action, this.params, listener);
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        ResponesEntity responesEntity = gson.fromJson(response, ResponesEntity.class);
        // Every rent reply is reported as TYPE_RENT without checking its code.
        notifyResult(responesEntity, TYPE_RENT);
    }

    @Override
    public void returnBike(byte mark) {
    }
}
