/*
 * Payment screen that reuses the list base for a fixed choice of three payment methods, plus a
 * radio group of amounts; both feed a PayEven bound to the layout. Its own layout has no refresh
 * view or scroll listener, and the list is filled locally in onActivityCreated rather than by a
 * request. Picking a row writes that method's bank and sys into the event's pay model, and picking
 * an amount writes the amount. An amount passed as the "money" extra is prefilled.
 */
package com.cynenia.bikelease.act.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.PayFragmentBinding;
import com.cynenia.bikelease.act.even.PayEven;
import com.cynenia.bikelease.act.model.PayItem;
import com.cynenia.bikelease.act.viewModel.VMPayItem;

import java.util.ArrayList;

public class PayFragment extends BaseListFragment<PayItem> implements RadioGroup.OnCheckedChangeListener {
    private PayFragmentBinding binding;

    public PayFragment() {
        // Turns off the list base's load on start, because this layout never assigns swipeRefresh,
        // which load() would use.
        loadingData = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.pay_fragment, container, false);
        binding = DataBindingUtil.bind(contextView);
        PayEven even = new PayEven();
        even.activity = getActivity();
        even.onItemClickListener = this;
        String money = getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            even.pay.setMoney(money);
        }
        binding.setEvent(even);
        binding.radioGroup.setOnCheckedChangeListener(this);
        recyclerView = binding.recyclerView;
        // Set before setAdapter so the list has no paging footer.
        adapter.hasFoot = false;
        recyclerView.setAdapter(adapter);
        return contextView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so init can reach the bound event. Clearing first keeps a
        // recreated view from holding the items twice.
        adapter.deleteAll();
        adapter.addAll(this.init());
    }
    @Override
    public int getTitleRsId() {
        return R.string.title_pay;
    }

    @Override
    public Object onBind(PayItem payItem) {
        return new VMPayItem(payItem);
    }

    /**
     * Index of the checked row; it starts at 0 to match the item init marks checked.
     */
    int checkPosition = 0;

    private ArrayList<PayItem> init() {
        ArrayList<PayItem> payItems = new ArrayList<>();
        PayItem wxItem = new PayItem("\u5fae\u4fe1\u652f\u4ed8", "\u5fae\u4fe1\u652f\u4ed8", "3001", "00000003", R.drawable.icon_wx);
        // The first item starts checked, and its bank and sys go into pay, so a payment made
        // without touching the list uses it.
        wxItem.checked = true;
        binding.getEvent().pay.bank = wxItem.bank;
        binding.getEvent().pay.sys = wxItem.sys;
        payItems.add(wxItem);
        PayItem lianlianItem = new PayItem("\u8fde\u8fde\u652f\u4ed8", "\u8fde\u8fde\u652f\u4ed8", "2001", "00000001", R.drawable.icon_lianlian);
        payItems.add(lianlianItem);
        PayItem ipayItem = new PayItem("\u652f\u4ed8\u5b9d\u652f\u4ed8", "\u652f\u4ed8\u5b9d\u652f\u4ed8", "1001", "00000002", R.drawable.icon_ipay);
        payItems.add(ipayItem);
        return payItems;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        String money;
        // Maps the checked button to an amount; for example, radioButton3 gives "500". Any other
        // id, including -1 when the group is cleared, gives "".
        switch (i) {
            case R.id.radioButton: {
                money = "200";
            }
            break;
            case R.id.radioButton2: {
                money = "300";
            }
            break;
            case R.id.radioButton3: {
                money = "500";
            }
            break;
            case R.id.radioButton4: {
                money = "1000";
            }
            break;
            default: {
                money = "";
            }
        }
        binding.getEvent().pay.money = money;
        // The field is assigned directly, so the change is announced by hand for the bound views
        // to refresh.
        binding.getEvent().pay.notifyPropertyChanged(6);
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Tapping the already checked row does nothing. Example: with row 0 checked, tapping row 2
        // unchecks 0, checks 2, copies row 2's bank and sys into pay and sets checkPosition to 2.
        if (checkPosition != postion) {
            adapter.getItem(checkPosition).checked = false;
            adapter.getItem(postion).checked = true;
            binding.getEvent().pay.bank = adapter.getItem(postion).bank;
            binding.getEvent().pay.sys = adapter.getItem(postion).sys;
            adapter.notifyDataSetChanged();
            checkPosition = postion;
        }
    }
}
