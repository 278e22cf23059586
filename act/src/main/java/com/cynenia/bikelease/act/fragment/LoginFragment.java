/*
 * Runs the login screen. onCreateView binds a LoginEven that holds a new VMUser, this fragment as
 * the success callback and the host activity. When login succeeds, success saves the entered name
 * and password to preferences and finishes the activity with RESULT_OK. A register item in the
 * options menu forwards to RegisterFragment.
 */
package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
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

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.LoginFragmentBinding;
import com.cynenia.bikelease.act.even.LoginEven;
import com.cynenia.bikelease.act.http.LoginCallBack;
import com.cynenia.bikelease.act.model.User;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;
import com.cynenia.bikelease.act.viewModel.VMUser;

public class LoginFragment extends BaseFragment implements LoginCallBack.OnLoginSuccess {
    /**
     * Set in onCreateView; success reads the bound event back through it, so it is null if success
     * runs before the view exists.
     */
    LoginFragmentBinding loginFragmentBinding;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.login_fragment, container, false);
        VMUser vmUser = new VMUser();
        LoginEven loginEven = new LoginEven();
        loginEven.user = vmUser;
        loginEven.onLoginSuccess = this;
        loginEven.activity = activity;
        loginFragmentBinding = DataBindingUtil.bind(contextView);
        loginFragmentBinding.setEvent(loginEven);
        return contextView;
    }

    @Override public int getTitleRsId() {
        return R.string.title_login;
    }

    @Override public void success(User user) {
        try {
            // The user read here is the same VMUser bound in onCreateView, so it holds what was
            // typed into the form.
            SharedPreferencesUtils.save(activity,"a",loginFragmentBinding.getEvent().user.userName);
            SharedPreferencesUtils.save(activity,"b",loginFragmentBinding.getEvent().user.userPsw);
        }catch (Exception e){
            // A failed save is only printed, so the activity still returns RESULT_OK and finishes.
            e.printStackTrace();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is added with a title only, so onOptionsItemSelected has to recognise it by
        // that title.
        MenuItemCompat.setShowAsAction(menu.add(R.string.title_register), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The item's title is compared with the register string, and a null item goes to the
        // superclass.
        if (item != null && getString(R.string.title_register).equals(item.getTitle())) {
            activity.forword(RegisterFragment.class);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the register click as handled.
        return true;
    }
}
