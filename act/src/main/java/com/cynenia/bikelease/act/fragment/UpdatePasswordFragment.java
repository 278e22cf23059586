/*
 * Builds the update_password_fragment view, binds it and gives the binding one UpdatePasswordEvent
 * that carries BaseFragment's activity field; getTitleRsId names the title string.
 */
package com.cynenia.bikelease.act.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.UpdatePasswordFragmentBinding;
import com.cynenia.bikelease.act.even.UpdatePasswordEvent;

/**
 * 修改密码
 */
public class UpdatePasswordFragment extends BaseFragment {
    UpdatePasswordFragmentBinding binding;
    /**
     * The event is final and lives as long as the fragment, so a recreated view gets the same
     * object.
     */
    final UpdatePasswordEvent event = new UpdatePasswordEvent();

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager does that with the returned view.
        View contextView = inflater.inflate(R.layout.update_password_fragment, container, false);
        binding = DataBindingUtil.bind(contextView);
        // Filled in before the binding receives the event, so no click reaches an event that lacks
        // it.
        event.activity = activity;
        binding.setEvent(event);
        return contextView;
    }

    @Override public int getTitleRsId() {
        return R.string.title_update_password;
    }
}
