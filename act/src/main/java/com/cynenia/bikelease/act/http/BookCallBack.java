/*
 * Builds a BookingInfo from a booking response and hands it to a listener. Before the request
 * completes, the caller sets the public address, bid and onBookingSuccess fields. onSuccess copies
 * those fields next to the numeric result. If no listener is set, the response is dropped.
 */
package com.cynenia.bikelease.act.http;

import android.content.Context;

import com.zensaren.widget.model.BookingInfo;
import com.cynenia.bikelease.act.bean.BookingBean;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.Utils;

import okhttp3.Headers;

public class BookCallBack extends BaseCallBack<BookingBean> {


    public String address;

    public String bid;

    Context context;



    public BookCallBack(Context context) {
        super(BookingBean.class);
        this.context=context;
    }

    public interface OnBookingSuccess{
        void onSuccess(BookingInfo bookingInfo);
    }


    @Override
    public void onSuccess(BookingBean result, Headers headers) {
        if (onBookingSuccess!=null){
            BookingInfo bookingInfo=new BookingInfo();
            bookingInfo.address=address;
            bookingInfo.bid=bid;
            // res is read as an int twice: raw as minute, and passed to Utils.format with the
            // "HH:mm" pattern for time.
            bookingInfo.minute=result.res.intValue();

            bookingInfo.time=Utils.format(result.res.intValue(),"HH:mm");
            onBookingSuccess.onSuccess(bookingInfo);
        }
    }

    public OnBookingSuccess onBookingSuccess;

    // "20020014" is handled like a successful booking
    @Override
    public void onFail(BookingBean bookingBean) {
        if ("20020014".equals(bookingBean.code)) {
            // Headers are passed as null because onSuccess never reads them.
            onSuccess(bookingBean, null);
        }
    }
}
