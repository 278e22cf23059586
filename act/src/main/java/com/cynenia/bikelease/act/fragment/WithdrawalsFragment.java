/*
 * Withdrawal screen: onCreate sets the WithdrawalsEvent's limit from the "balance" extra and gives
 * it the host activity, and onCreateView binds the event to the layout.
 */
package com.cynenia.bikelease.act.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.WithdrawalsFragmentBinding;
import com.cynenia.bikelease.act.even.WithdrawalsEvent;

/**
 * 提现
 */
public class WithdrawalsFragment extends BaseFragment {
    WithdrawalsFragmentBinding binding;
    WithdrawalsEvent event = new WithdrawalsEvent();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String totalIn = getStringExtra("balance");
        // A missing or empty balance becomes a limit of 0.0, and "12.5" gives 12.5. A non-numeric
        // string makes Double.valueOf throw NumberFormatException, which is not caught here.
        if(TextUtils.isEmpty(totalIn)){
            totalIn="0.0";
        }
        event.limit.set(Double.valueOf(totalIn));
        event.activity=activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.withdrawals_fragment, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setEvent(event);
        return view;
    }

    @Override
    public int getTitleRsId() {
        return R.string.title_withdrawals;
    }
}
