/*
 * Handles booking actions for a booking widget by posting to the server. cancel sends a bid to the
 * unbook endpoint with cancelCallBack. getData resends a booking saved in shared preferences to
 * the book endpoint with bookCallBack. Both callbacks are public fields that are read at call
 * time.
 */
package com.cynenia.bikelease.act.even;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import java.util.HashMap;
import com.zensaren.widget.event.BookingEvent;
import com.zensaren.widget.model.BookingInfo;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.http.BookCallBack;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;

/**
 * 控制预约的点击事件
 */
public class BookingEventProxy implements BookingEvent.IBookingEventProxy {

    public BaseCallBack<BaseBean> cancelCallBack;
    public BookCallBack bookCallBack;

    @Override
    public void showCost(View view, String nid) {
    }

    @Override
    public void cancel(View view, String bid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bid);
        Retrofit.newInstance().post(params,"/bicycle/unbook", cancelCallBack);
    }

    @Override
    public void getData(Context context) {
        // Any failure while reading, parsing or posting is caught and dropped, so the call ends
        // without a result.
        try {
            // Reads the booking JSON stored under BOOKING_KEY; when it does not parse to a
            // BookingInfo, no request is sent.
            String json = SharedPreferencesUtils.get(context,"BOOKING_KEY");
            Gson gson = new Gson();
            BookingInfo temp = gson.fromJson(json,BookingInfo.class);
            if(temp!=null){
                BookingInfo info = temp;
                java.util.HashMap<String, String> params = new java.util.HashMap<>();
                params.put("bid", info.bid);
                // The bid and address are set on the callback before posting, so its handler sees
                // the booking it answers.
                if (bookCallBack != null) {
                    bookCallBack.bid = info.bid;
                    bookCallBack.address = info.address;
                }
                Retrofit.newInstance().post(params, "/bicycle/book", bookCallBack);
            }
        }catch (Exception e){

        }
    }
}
