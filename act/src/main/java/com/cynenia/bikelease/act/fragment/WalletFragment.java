/*
 * Wallet screen that binds a WalletEvent to its layout and adds a menu item, always shown, for the
 * account record. Choosing that item opens a BaseWebFragment with the trade-list page and title
 * and sets isGoPay. When the fragment later resumes with that flag set, it calls getAccountInfo
 * once and clears the flag, so the account data is reloaded after the user comes back.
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

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.databinding.WalletFragmentBinding;
import com.cynenia.bikelease.act.even.WalletEvent;

/**
 * 我的钱包
 */
public class WalletFragment extends BaseFragment {
    WalletFragmentBinding binding;
    WalletEvent event = new WalletEvent();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_fragment, container, false);
        binding = DataBindingUtil.bind(view);
        event.activity = (BaseActivity) getActivity();
        binding.setWalletEvent(event);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume after the flag was set reloads the data; an ordinary resume skips the
        // request.
        if(event.isGoPay){
            event.getAccountInfo();
            event.isGoPay=false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is added without an id, so onOptionsItemSelected has to recognise it by its
        // title text.
        MenuItem item = menu.add(this.getResources().getString(R.string.menu_account_record));
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same string resource both builds and matches the title, so changing it in one place
        // keeps the two in step.
        if (item != null &&this.getResources().getString(R.string.menu_account_record).equals(item.getTitle())) {
            Bundle bundle = new Bundle();
            bundle.putString("Extra_URL", "http://service.example/account/tradeList");
            bundle.putString("Extra_TITLE", getString(R.string.title_account_record));
            activity.forword(BaseWebFragment.class, bundle);
            event.isGoPay=true;
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getTitleRsId() {
        return R.string.menu_wallet;
    }
}
