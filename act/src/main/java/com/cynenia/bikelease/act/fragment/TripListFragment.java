/*
 * Paged list of trip records. The constructor sets the empty-state icon and message and the
 * "/bicycle/rntquery" action. getCallBack supplies the callback that puts each response's records
 * into the adapter, and onBind wraps each record in a VMTripItem for its row.
 */
package com.cynenia.bikelease.act.fragment;

import com.google.gson.JsonObject;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.bean.TripRecordBean;
import com.cynenia.bikelease.act.model.TripRecord;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.viewModel.VMTripItem;

import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;

/**
 * 行程列表
 */
public class TripListFragment extends BaseListFragment<TripRecord>{
    public TripListFragment() {
        this.notData.icon = R.drawable.cheliang_3x;
        notData.msg = R.string.txt_not_trip_data;
        action = "/bicycle/rntquery";
    }

    @Override
    public BaseCallBack<TripRecordBean> getCallBack() {
        return new BaseCallBack<TripRecordBean>(getView(), TripRecordBean.class) {

            @Override
            public void onSuccess(TripRecordBean bean, Headers headers) {
                List<TripRecord> input= bean.res.records;
                // When pn equals 1 the existing rows are dropped before the new records are added;
                // for any other value the records are appended to the rows already shown.
                if(pn==1){
                    adapter.deleteAll();
                }
                adapter.addAll(input);
            }

            @Override
            public void onResponse(TripRecordBean bean, Headers headers) {
                // onLoadingComplete runs after the base handling, both here and on a transport
                // failure, so the loading state ends on either path.
                super.onResponse(bean, headers);
                onLoadingComplete();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                super.onFailure(call, t);
                onLoadingComplete();
            }
        };
    }

    @Override
    public int getTitleRsId() {
        return R.string.title_trip_list;
    }

    @Override
    public Object onBind(TripRecord tripRecord) {
        VMTripItem vm = new VMTripItem(tripRecord);
        return vm;
    }
}
