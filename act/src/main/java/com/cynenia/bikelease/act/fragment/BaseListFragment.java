/*
 * Base for paged lists with pull-to-refresh. It inflates a shared layout holding a RecyclerView, a
 * SwipeRefreshLayout and a no-data view, and it loads page 1 on the first start because its
 * constructor sets loadingData. Pulling down resets to page 1, and scrolling to the last item
 * requests the next page. A subclass's callback must call onLoadingComplete, which clears the
 * flag, stops the spinner and updates the empty view.
 */
package com.cynenia.bikelease.act.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.adapter.BindingHolder;
import com.cynenia.bikelease.act.adapter.ILayoutId;
import com.cynenia.bikelease.act.adapter.RecycleViewAdapter;
import com.cynenia.bikelease.act.databinding.ListFragmentBinding;
import com.cynenia.bikelease.act.databinding.NotDataLayoutBinding;
import com.cynenia.bikelease.act.model.NotData;
import com.cynenia.bikelease.act.util.RVOnItemTouchListener;
import com.cynenia.bikelease.act.viewModel.VMRecycleView;

public abstract class BaseListFragment<T extends ILayoutId> extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, BindingHolder.OnBindListener<T>,
    RVOnItemTouchListener.OnItemClickListener {
  protected RecycleViewAdapter<T> adapter = new RecycleViewAdapter<>(this);
  RecyclerView recyclerView;
  SwipeRefreshLayout swipeRefresh;
  ListFragmentBinding listFragmentBinding;
  NotDataLayoutBinding notDataLayoutBinding;

  public BaseListFragment() {
    // Makes BaseFragment.onStart load the first page after the login check.
    loadingData = true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contextView = inflater.inflate(R.layout.list_fragment, container, false);
    listFragmentBinding = DataBindingUtil.bind(contextView);
    notDataLayoutBinding = listFragmentBinding.notData;
    notDataLayoutBinding.setVm(new VMRecycleView(notData));
    recyclerView = listFragmentBinding.recyclerView;
    recyclerView.addOnScrollListener(onScrollListener);
    recyclerView.setAdapter(adapter);
    swipeRefresh = listFragmentBinding.swipeRefresh;
    swipeRefresh.setColorSchemeColors(Color.GREEN, Color.BLUE);
    swipeRefresh.setOnRefreshListener(this);
    return contextView;
  }

  @Override public void load() {
    // Shows the spinner for the initial load; load() itself does not reset pn.
    swipeRefresh.setRefreshing(true);
    super.load();
  }

  protected RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Fires once scrolling stops with the last adapter position visible. With 20 items, a last
      // visible position of 19 triggers loadMore.
      if (newState == RecyclerView.SCROLL_STATE_IDLE
          && (recyclerView.getAdapter().getItemCount() - 1)
          == ((LinearLayoutManager) recyclerView.getLayoutManager())
          .findLastVisibleItemPosition()) {
        loadMore();
      }
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
    }
  };

  public void loadMore() {
    // The footer state is set before the check, so it reads 1 even when no page is requested,
    // until onLoadingComplete sets it back to 0.
    adapter.foot.state.set(1);
    if (!swipeRefresh.isRefreshing()) {
      // Skipped during a pull-to-refresh so pages don't interleave. Example: pn 2 becomes 3 and
      // page 3 is requested.
      load(++pn);
    }
  }

  private void refresh() {
    // Ignored while a load is running, since only onLoadingComplete clears loadingData.
    if (!loadingData) {
      pn = 1;
      load(1);
    }
  }

  @Override public void onItemClick(View view, int postion) {
  }

  protected void onLoadingComplete() {
    loadingData = false;
    swipeRefresh.setRefreshing(false);
    adapter.foot.state.set(0);
    // The "no data" view shows while the list is empty after a load.
    notDataLayoutBinding.getVm().hasData.set(adapter.getItemCount() == 0);
  }

  @Override public void onRefresh() {
    refresh();
  }

  /**
   * Field initialisers run before onCreateView, so this model is ready when the empty view's
   * VMRecycleView wraps it.
   */
  final NotData notData = new NotData();
}
