/*
 * Pier renter variant chosen for one SDK channel. query posts a shelf-permission check with the
 * stored trade history and the scanned nid, then caches the parsed PierEntity. shelf and clearUp
 * read that cached reply and queue a single Bluetooth trade only when its code is "00000000", so
 * query must succeed before either acts.
 */
package com.dalbevan.zensaren.renter;

import com.google.gson.Gson;
import com.dalbevan.zensaren.bluetooth.trade.TrancationFactory;
import com.dalbevan.zensaren.entity.PierEntity;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.util.AppUtil;
import com.dalbevan.zensaren.util.Log;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.HashMap;

class ManagerAppRenter extends XWXBluetoothPierRenter {

	 /**
	  * Null until query's listener first runs; each response replaces it.
	  */
	 PierEntity resp;

	public ManagerAppRenter(IResult callBack) {
		super(callBack);
	}

	@Override
	public void query() {
		Listener<String> listener = new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				Log.i(Tag, response);
                // Stored even when the check fails, so shelf can report the failed reply.
                ManagerAppRenter.this.resp = gson.fromJson(response, PierEntity.class);
                if (ManagerAppRenter.this.resp != null
						&& "00000000".equals(ManagerAppRenter.this.resp.code)) {
					if (!AppUtil.isEmpty(ManagerAppRenter.this.resp.res.rentAbleConf)) {
						updateSystemSetting(ManagerAppRenter.this.resp.res.rentAbleConf);
					}

					if (!AppUtil.isEmpty(ManagerAppRenter.this.resp.res.dbTime)) {
					}
				}
			}
		};

		checkPermission(listener);
	}

	@Override
	public void shelf() {
		// Reports the cached reply, which may be null, as TYPE_PIER instead of starting a trade.
		if (resp == null || !"00000000".equals(resp.code)) {
			notifyResult(resp, TYPE_PIER);
			return ;
		}else{
			// Drops any earlier queued trades before adding this one.
			transaction.tradeQueue.clear();
        	transaction.add(TrancationFactory.newInstance(transaction, "b"));
        	transaction.nextTrade(SDKContents.secret.getBytes());
		}
	}

	protected void checkPermission(Listener<String> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // History entries go in first, so the nid put below overrides a history key of the same
        // name.
        HashMap<String, String> history = TrancationFactory.parserHistory();
        if (history.size() > 0) {
            params.putAll(history);
        }
        // Needs the QRCode's data list to have at least one entry.
        params.put("nid", coder.data.get(0));
        post("/bike/checkShelfPermission", params, listener);
    }
	
	@Override
	public void clearUp() {
		// Unlike shelf, a missing or failed check returns without notifying.
		if (resp == null || !"00000000".equals(resp.code)) {
			return;
		}else{
			transaction.tradeQueue.clear();
        	transaction.add(TrancationFactory.newInstance(transaction, "i"));
        	transaction.nextTrade(SDKContents.secret.getBytes());
		}
	}

	@Override
	public void notifyResult(Object result, int type) {
		super.notifyResult(result, type);
	}

}
