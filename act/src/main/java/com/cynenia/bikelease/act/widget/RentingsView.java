/*
 * Shows the user's currently rented bikes in a horizontally scrolling popup anchored to a given
 * view, with a guide radio group marking the current item. The constructor calls initData, which
 * clears the adapter and calls load. load posts to the rented-bikes endpoint and, on success,
 * hands the records to setData, which fills the adapter, sizes the guide and shows the popup, then
 * schedules another load 30 seconds later while the popup is showing. A loading flag keeps a
 * second request from starting while one is pending, and the scroll listener snaps the list to a
 * whole item and keeps the guide in step.
 */
package com.cynenia.bikelease.act.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zensaren.widget.BasePopupWindow;
import com.zensaren.widget.GuideRadioGroup;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.adapter.BindingHolder;
import com.cynenia.bikelease.act.adapter.RecycleViewAdapter;
import com.cynenia.bikelease.act.bean.RentingBean;
import com.cynenia.bikelease.act.databinding.RentingsViewBinding;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.model.RentingRecord;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.Utils;
import com.cynenia.bikelease.act.viewModel.VMRentingItem;

import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;

/**
 * popupWindow显示当前租用的单车列表
 */
public class RentingsView extends BasePopupWindow implements BindingHolder.OnBindListener<RentingRecord> {
    /**
     * Built in initView with this class as its bind listener, so each record passes through onBind
     * to become a view model.
     */
    RecycleViewAdapter<RentingRecord> adapter;
    protected RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Holds the dx of the latest scroll callback; only its sign is used, to choose which edge
        // item to snap to when scrolling stops.
        private int direction;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When scrolling settles, the last visible item is chosen if the last horizontal move
            // was to the right (dx > 0), otherwise the first; e.g. dx = 15 snaps to the last
            // visible position, while dx = -15 or 0 snaps to the first. The same position is
            // checked in the guide so the indicator matches the item scrolled to.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int item = direction > 0 ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
                recyclerView.smoothScrollToPosition(item);
                guide.check(item);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            direction = dx;
        }
    };
    RentingsViewBinding binding;
    GuideRadioGroup guide;
    LinearLayoutManager manager;
    RecyclerView recyclerView;
    BaseActivity context;
    /**
     * Read with get() and unboxed in load, so it must hold a value before the first load runs.
     */
    final ThreadLocal<Boolean> loading = new ThreadLocal<>();

    @Override
    protected void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.rentings_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp280);
        setHeight(height);
        adapter = new RecycleViewAdapter<>(this);
        adapter.hasFoot = false;
        binding = DataBindingUtil.bind(getContentView());
        recyclerView = binding.recyclerView;
        manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        guide = binding.guideRadio;
    }

    public RentingsView(Context context, View anchor) {
        super(context);
        // Set before initData, because initData calls load, which unboxes this flag.
        loading.set(false);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        // context stays null when the given Context is not a BaseActivity, and onBind then passes
        // null into each view model.
        if (context instanceof BaseActivity) {
            this.context = (BaseActivity) context;
        }
        this.anchor = anchor;
        level = 0;
        initData();
    }

    @Override
    public void dismiss() {

    }

    void onResume() {
        initData();
        Log.i("RentingsView", "onResume...");
    }

    @Override
    protected void initData() {
        // Rows are cleared before the request, so if it returns no records the list stays empty
        // rather than showing old entries.
        adapter.deleteAll();
        load();
    }

    @Override
    public void onDismiss() {

    }

    public void setData(List<RentingRecord> data) {
        // Non-empty data replaces the list, sets the guide count to the item count, selects the
        // first item and shows the popup under anchor if it is not already showing. Null or empty
        // data while showing clears the list and calls onPause; null or empty data while hidden
        // changes nothing.
        if (data != null && data.size() != 0) {
            recyclerView.addOnScrollListener(onScrollListener);
            adapter.deleteAll();
            adapter.addAll(data);
            guide.setCount(adapter.getItemCount());
            guide.check(0);
            isReady = true;
            if (!isShowing()) {
                this.showAsDropDown(anchor);
            }
        } else if (isShowing()) {
            adapter.deleteAll();
            this.onPause();
        }
    }

    @Override
    public Object onBind(RentingRecord holder) {
        // Maps one record to its item view model: bikeType is always 0, time is the start time st
        // formatted by Utils.format, and the rest take bid, rent_fee, lock_passwd and sid.
        VMRentingItem vm = new VMRentingItem();
        vm.activity = context;
        vm.bid.set(holder.bid);
        vm.bikeType.set(0);
        vm.cost.set(holder.rent_fee);
        vm.password.set(holder.lock_passwd);
        vm.time.set(Utils.format(holder.st));
        vm.sid.set(holder.sid);
        return vm;
    }

    public void load() {
        // The request is skipped while one is in flight. The flag clears once it is answered or
        // has failed.
        if (!loading.get()) {
            loading.set(true);
            // The request carries an empty parameter map, so the path alone selects what is
            // returned.
            HashMap<String, String> params = new HashMap<>();
            Retrofit.newInstance()
                    .post(params, "/bicycle/rentedbikes", new BaseCallBack<RentingBean>(RentingBean.class) {
                        @Override
                        public void onSuccess(RentingBean tResult, final Headers headers) {
                            RentingsView.this.setData(tResult.res.records);
                            // timedRefresh runs after setData, so it sees the showing state that
                            // setData has just produced.
                            RentingsView.this.timedRefresh();
                        }

                        @Override
                        public void onResponse(RentingBean t, Headers headers) {
                            super.onResponse(t, headers);
                            // The flag is cleared after the base handling, both here and on
                            // failure, so the next load can start.
                            RentingsView.this.loading.set(false);
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            super.onFailure(call, t);
                            RentingsView.this.loading.set(false);
                        }
                    });
        }
    }

    /**
     * 每隔30秒刷新一次
     */
    protected void timedRefresh() {
        Log.i(TAG, "timedRefresh -" + isShowing());
        // Polling stops once the popup is not showing at the end of a successful load; a later
        // call to load, e.g. from onResume, starts it again.
        if (isShowing()) {
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, 30000);
        }
    }
}
