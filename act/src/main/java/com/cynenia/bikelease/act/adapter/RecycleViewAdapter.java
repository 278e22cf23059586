/*
 * Shows dataList in a RecyclerView and uses each item's layout id as its view type. When hasFoot
 * is set and the list is non-empty, it adds one footer row after the items, bound to the foot view
 * model. Rows are bound through the shared onBindListener, which each holder receives when it is
 * created. Item positions map straight to dataList indexes, and the footer, when present, takes
 * the last position, so every method that reads a position compares it with getItemCount() - 1.
 */
package com.cynenia.bikelease.act.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.RecycleFootBinding;
import com.cynenia.bikelease.act.viewModel.VMRecycleFoot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecycleViewAdapter<T extends ILayoutId> extends RecyclerView.Adapter<BindingHolder<T>> {

    public final List<T> dataList = new ArrayList<>();
    public boolean hasFoot = true;
    final BindingHolder.OnBindListener<T> onBindListener;

    public VMRecycleFoot foot = new VMRecycleFoot();


    public RecycleViewAdapter(BindingHolder.OnBindListener<T> onBindListener) {
        this.onBindListener = onBindListener;
        foot.state.set(0);
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // viewType is a layout resource id from getItemViewType, so it can be inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        BindingHolder holder = new BindingHolder(view);
        holder.onBindListener = onBindListener;

        // The footer row is bound to foot here, once per holder.
        if (viewType == R.layout.recycle_foot) {
            RecycleFootBinding binding = (RecycleFootBinding) DataBindingUtil.bind(view);
            if (binding != null) {
                binding.setFoot(foot);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // The footer position is skipped, because its binding was already set in
        // onCreateViewHolder.
        if (hasFoot) {
            if (position < getItemCount() - 1) {
                holder.onBind(dataList.get(position));
            }
        } else {
            holder.onBind(dataList.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (hasFoot && position == getItemCount() - 1) {
            return R.layout.recycle_foot;
        }

        return dataList.get(position).getLayoutId();
    }

    @Override
    public int getItemCount() {
        int size = dataList.size();
        // With hasFoot set, an empty list shows no footer: 0 items give 0 rows and 3 items give 4.
        return hasFoot ? size == 0 ? 0 : size + 1 : size;
    }

    public T getItem(int position) {
        // Returns null for the footer position instead of reading past the end of dataList.
        if (hasFoot && position == getItemCount() - 1) {
            return null;
        }
        return dataList.get(position);
    }


    public void add(T t) {
        dataList.add(t);
        // Adding the first item while a footer is on inserts two rows, the item at 0 and the
        // footer at 1; otherwise only the new last position is notified.
        int count = hasFoot && dataList.size() == 1 ? 2 : 1;
        notifyItemRangeInserted(dataList.size() - 1, count);
    }

    public void addAll(Collection<T> coll) {
        int customPos = dataList.size();
        dataList.addAll(coll);
        // The range starts at the old size: 3 existing items plus 2 new ones notify positions 3 to
        // 4. Into an empty list with a footer, the footer row that appears is notified too.
        int extra = hasFoot && customPos == 0 && !dataList.isEmpty() ? 1 : 0;
        notifyItemRangeInserted(customPos, coll.size() + extra);

    }

    public void deleteAll() {
        dataList.clear();
        notifyDataSetChanged();
    }


}
