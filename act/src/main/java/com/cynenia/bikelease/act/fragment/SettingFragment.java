/*
 * Settings screen that binds a SettingEvent to its layout and gives the event the host activity.
 * The event's hasLogin flag reflects whether Constants.user is set.
 */
package com.cynenia.bikelease.act.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.databinding.SettingFragmentBinding;
import com.cynenia.bikelease.act.even.SettingEvent;
import com.cynenia.bikelease.act.util.Constants;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

    SettingFragmentBinding binding;
    SettingEvent event = new SettingEvent();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragment, container, false);
        binding = DataBindingUtil.bind(view);
        // The cast requires the host activity to be a BaseActivity.
        event.activity = (BaseActivity) getActivity();
        binding.setSettingEvent(event);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is recomputed on every start, not only at creation, so a sign-in or sign-out made
        // on another screen shows when this one returns.
        binding.getSettingEvent().hasLogin.set(Constants.user == null ? false : true);
    }

    @Override
    public int getTitleRsId() {
        return R.string.title_setting;
    }
}
