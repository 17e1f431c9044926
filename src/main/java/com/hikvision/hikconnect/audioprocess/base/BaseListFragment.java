package com.hikvision.hikconnect.audioprocess.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.hikconnect.audioprocess.R;
import com.hikvision.hikconnect.axiom2.base.BaseFragment;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView;

import app.clicks.dispatch.SwitchClickListener;
import ezpm.dispatch18.LambdaDispatcher;
import ezpm.pullrefresh.FragmentSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A fragment that shows one list in a pull-to-refresh view inside a loading layout. Written from
 * its callers: the subclass supplies the adapter and loadData(); a pull (LambdaDispatcher 27) and
 * the loading layout's retry (SwitchClickListener 12) both reload, and the subclass's result
 * handler fills the adapter and ends the refresh (app.audio.manage.PresenterCallback).
 */
public abstract class BaseListFragment extends BaseFragment {

    @Nullable
    public PullToRefreshRecyclerView pullToRefreshView;

    @Nullable
    public LoadingContentLayout loadingLayout;

    // Built on first use by createAdapter() / createLayoutManager() (FragmentSupplier 0 / 1).
    private final Lazy adapterLazy = LazyKt.lazy(new FragmentSupplier(this, 0));

    private final Lazy layoutManagerLazy = LazyKt.lazy(new FragmentSupplier(this, 1));

    @NonNull
    public BaseRecycleViewAdapter getAdapter() {
        return (BaseRecycleViewAdapter) adapterLazy.getValue();
    }

    @NonNull
    public abstract BaseRecycleViewAdapter createAdapter();

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext());
    }

    public abstract void loadData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefreshView = view.findViewById(R.id.pullToRefresh);
        loadingLayout = view.findViewById(R.id.loading_layout);
        if (pullToRefreshView != null) {
            RecyclerView recyclerView = pullToRefreshView.getRefreshableView();
            recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManagerLazy.getValue());
            recyclerView.setAdapter(getAdapter());
            pullToRefreshView.setOnRefreshListener(new LambdaDispatcher(this, 27));
        }
        if (loadingLayout != null) {
            loadingLayout.callback = new SwitchClickListener(this, 12);
            loadingLayout.showLayout(loadingLayout.loadingLayoutId);
        }
        loadData();
    }
}
