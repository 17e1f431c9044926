/*
 * Shows a paged list of messages under an event-centre title bar, with a presenter that loads
 * pages and calls back into the view methods here. A refresh resets the shared page-state
 * publisher, sets page to 1, scrolls to the top, hides the load-more footer and posts a zero tab
 * count before it requests messages; the two paging callbacks increment page instead. Every
 * request reads the filter model from ConvergenceManager and stamps it with the current page and
 * page size, so a filter changed elsewhere applies to the next load. Results replace the adapter's
 * contents, and a failed load moves page back by one.
 */
package hik.business.os.convergence.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.eventbus.TabShowNumTextEvent;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.message.contract.list.MessageListView;
import hik.business.os.convergence.message.presenter.MessageListPresenter;
import hik.business.os.convergence.message.model.FilterViewModel;
import hik.business.os.convergence.message.model.MessageListAdapter;
import hik.business.os.convergence.message.model.MessageModel;
import hik.business.os.convergence.message.state.MessageListPageStatePublisher;
import hik.business.os.convergence.message.ui.filter.MessageFilterView;
import hik.business.os.convergence.message.ui.filter.view.callback.FilterCallback;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.StatusBarUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：消息列表
 *
 */
public class MessageListFragment extends BaseMvpFragment<MessageListPresenter> implements MessageListView {

    private RefreshRecyclerView recyclerView;
    private MessageListAdapter adapter;
    private LinearLayout noDataLayout;
    /**
     * One-based page index sent with each request; refresh sets it back to 1, the paging callbacks
     * increment it before loading, and a failed load decrements it.
     */
    private int page = 1;
    /**
     * Page size written into every filter model request.
     */
    private int pageSize = 20;
    private MessageFilterView filterView;
    /**
     * Tracks the presenter's last answer about further pages; showMessages sets it and
     * showNoMoreData clears it.
     */
    private boolean hasMore = true;
    /**
     * Holds the last model built by createFilterModel, which is whatever ConvergenceManager
     * returns with page and page size overwritten.
     */
    private FilterViewModel filterModel;

    /**
     * Builds the fragment with an empty arguments bundle; nothing in this class reads those
     * arguments.
     */
    public static MessageListFragment createLoadingDialog() {
        MessageListFragment fragment = new MessageListFragment();
        final Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created and attached here, so it exists before any callback below can
        // reach loadData.
        presenter = new MessageListPresenter();
        presenter.attachView(this);
        initTitleBar(view);
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.message_list_recycler_view);
        noDataLayout = (LinearLayout) view.findViewById(R.id.message_no_data);
        // Any filter change triggers a full refresh, which restarts from page 1 with the current
        // filter.
        filterView = MessageFilterView.bind(view.findViewById(R.id.filter_root_layout), new FilterCallback() {
            @Override
            public void onFilterChanged() {
                refresh();
            }
        });
        adapter = new MessageListAdapter(context);
        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //do nothing
            }
        });
        recyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(context, 0)));
        recyclerView.setAdapter(adapter);
        // This callback reloads from page 1 and applies all the refresh resets in loadData.
        recyclerView.a(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                loadData(true);
            }
        });
        // This callback and the next both advance page before loading, so each call requests the
        // following page; the reply then arrives in showMessages, showNoMoreData or showError34.
        recyclerView.b(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                ++page;
                loadData(false);
                recyclerView.c();
            }
        });
        recyclerView.c(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                ++page;
                loadData(false);
            }
        });
        // Posted to the view's message queue so the first refresh runs after initView returns, and
        // refresh then adds its own 300 ms delay.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Reuses the shared title-bar layout: it sets the event-centre title and hides the left image.
     */
    private void initTitleBar(View view) {
        RelativeLayout titleBarLayout = view.findViewById(R.id.message_title);
        TextView titleText = titleBarLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGEventCentre));
        titleBarLayout.findViewById(R.id.hi_portal_title_left_image).setVisibility(View.GONE);
    }


    /**
     * When shown again, restores a white status bar and reattaches the presenter; when hidden,
     * hides loading, detaches the presenter from this view and ends the timed stay event.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            StatusBarUtils.setStatusBar(getActivity(), true, R.color.common_white);
        }

        if (!hidden) {
            if (null != presenter) {
                presenter.attachView(this);
            }
        } else {
            hideLoading();
            recyclerView.c();
            if (null != presenter) {
                presenter.detachView();
            }
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.EVENT_CENTER_STAY_TIMES);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is also set on creation, because onHiddenChanged only runs on later show
        // and hide changes.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(getActivity(), true, R.color.common_white);

    }

    /**
     * With isRefresh false, only the page value the caller already set changes; with true, the
     * page state, page, scroll position and load-more footer are reset before the request.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            MessageListPageStatePublisher.getInstance().reset();
            page = 1;
            recyclerView.getRecyclerView().scrollToPosition(0);
            if (adapter.isShowLoadMore()) {
                adapter.hideLoadMoreLayout();
            }
            // Posts a count of 0 on the event bus for the tab number text while the first page
            // loads again.
            EventBus.getDefault().post(new TabShowNumTextEvent(0));
        }
        presenter.loadMessages(createFilterModel());
    }

    /**
     * Reads the current filter from ConvergenceManager on every call, so the latest filter is
     * used; for example, page 3 yields page=3 and pageSize=20.
     */
    private FilterViewModel createFilterModel() {
        filterModel = ConvergenceManager.getInstance().getFilterViewModel();
        filterModel.setPage(page);
        filterModel.setPageSize(pageSize);
        return filterModel;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Returns early when initView has not run yet, for example if resetFilter is called before
        // the view exists.
        if (recyclerView == null) {
            return;
        }
        recyclerView.b();

        // loadData runs 300 ms later on the view's queue rather than at once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 300);
    }

    /**
     * Clears the shared filter first; when the filter view exists, its reset is left to handle the
     * rest, and otherwise a refresh runs directly with the cleared filter.
     */
    public void resetFilter() {
        ConvergenceManager.getInstance().setFilterViewModel(null);
        if (null != filterView) {
            filterView.reset();
        } else {
            refresh();
        }
    }

    public void hideFilter() {
        if (null != filterView) {
            filterView.hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_list_layout;
    }

    /**
     * Disables load-more on the adapter and records that no further pages exist.
     */
    @Override
    public void showNoMoreData() {
        recyclerView.a();
        adapter.setLoadMoreEnable(false);
        hasMore = false;
    }

    /**
     * Replaces the whole adapter content with this list rather than appending to it, and an empty
     * list shows the no-data layout instead.
     */
    @Override
    public void showMessages(@NonNull List<MessageModel> list, boolean hasMore) {
        adapter.clear();
        adapter.addAll(list);
        if (list.size() == 0) {
            adapter.clear();
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        recyclerView.c();
        // The presenter's hasMore value decides whether the adapter keeps load-more enabled.
        this.hasMore = hasMore;
        this.adapter.setLoadMoreEnable(this.hasMore);
    }

    /**
     * 是否显示"无消息记录"View
     *
     * @param isShow true 显示 . false 不显示
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.d();
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On failure, an empty adapter shows the no-data view, while existing rows stay visible with a
     * load-more error footer.
     */
    @Override
    public void showError34(ErrorInfo errorInfo) {
        recyclerView.c();
        List<MessageModel> data = adapter.getData();
        if (null == data || data.isEmpty()) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
            adapter.showLoadMoreError();
        }
        //请求失败时回退页码
        if (page >= 1) {
            --page;
        }

        // The base class then displays the error itself.
        super.showError(errorInfo);
    }

}
