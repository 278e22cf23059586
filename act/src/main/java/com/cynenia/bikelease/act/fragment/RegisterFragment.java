/*
 * Registration screen that binds its layout to a RegisterEvent and listens to the agreement view.
 * A request for the agreement details opens it through Utils.showAgreement. A menu item switches
 * to the login screen and closes this one.
 */
package com.cynenia.bikelease.act.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.event.AgreementEvent;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.RegisterFragmentBinding;
import com.cynenia.bikelease.act.even.RegisterEvent;
import com.cynenia.bikelease.act.util.Utils;

public class RegisterFragment extends BaseFragment implements AgreementEvent.OnShowAgreeDetail {
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.register_fragment, container, false);
        binding = DataBindingUtil.bind(contextView);
        // The event outlives each view, so the activity reference is reassigned every time the
        // view is created.
        event.activity = activity;
        binding.setEvent(event);
        binding.agreementView.setOnShowAgreeDetail(this);
        return contextView;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItemCompat.setShowAsAction(menu.add(R.string.title_login), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && getString(R.string.title_login).equals(item.getTitle())) {
            activity.forword(LoginFragment.class);
            // Finishing the host activity removes the registration screen from the back stack once
            // login opens.
            activity.finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override public int getTitleRsId() {
        return R.string.title_register;
    }

    RegisterFragmentBinding binding;
    /**
     * Created once with the fragment and bound again to each new view.
     */
    final RegisterEvent event = new RegisterEvent();

    /**
     * Called by the agreement view when the user asks to read the agreement.
     */
    @Override public void show() {
        Utils.showAgreement(activity);
    }
}
