/*
 * Shows the channels under the currently chosen device as the last level of the site, device and
 * channel message filter, and records the user's pick in the shared FilterViewModel. newInstance
 * or restoreFilter place the view model, its current device model and the callback in static
 * fields. initView then posts createLoadingDialog, which asks the presenter for the device's
 * channels after 300 ms. The presenter answers through onDataLoaded, onErrorWithData or onError,
 * which fill the adapter. Tapping a row sets the filter source and title, saves the view model to
 * ConvergenceManager and reports completion to the callback; the back action switches to the
 * device page.
 */
package hik.business.os.convergence.message.ui.filter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.message.model.FilterViewModel;
import hik.business.os.convergence.message.ui.filter.contract.MessageFilterContract.ChannelFilterCallback;
import hik.business.os.convergence.message.ui.filter.contract.MessageFilterContract.SiteDeviceChannelFilterView;
import hik.business.os.convergence.message.ui.filter.presenter.MessageFilterPresenter;
import hik.business.os.convergence.message.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.message.ui.filter.model.MessageSiteDeviceChannelFilterListAdapter;
import hik.business.os.convergence.message.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.message.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.message.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteDeviceChannelFilterFragment extends BaseMvpFragment<MessageFilterPresenter>
        implements SiteDeviceChannelFilterView {

    private RefreshRecyclerView recyclerView;
    private MessageSiteDeviceChannelFilterListAdapter adapter;
    private LinearLayout emptyView;
    /**
     * A refresh sets this to 0, the two non-refresh load handlers increase it after calling
     * loadList, and onError steps it back by one.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean firstLoad = true;
    /**
     * These three fields are static and shared by all instances. newInstance and restoreFilter
     * overwrite them; the fragment that set the callback clears it when destroyed.
     */
    private static FilterViewModel filterViewModel;
    private static SiteDeviceFilterModel deviceFilterModel;
    private static ChannelFilterCallback callback;
    /**
     * Captured from the static callback at construction. newInstance sets that static just before
     * calling the constructor, so this is the callback this fragment was created with.
     */
    private final ChannelFilterCallback ownCallback = callback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is kept while the activity is recreated for a configuration change, and
        // also when a newer fragment has installed its own. When there is no activity it is
        // cleared.
        if (callback == ownCallback && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            callback = null;
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // If rows are already shown, the error appears as a load-more failure below them;
        // otherwise the empty view is shown. The page counter then drops by one but never below 0:
        // 3 becomes 2, and 0 stays 0.
        recyclerView.c();
        List<BaseMassageFilterModel> data = adapter.getData();
        if (data != null && !data.isEmpty()) {
            setEmptyViewVisible(false);
            adapter.showLoadMoreError();
        } else {
            setEmptyViewVisible(true);
        }
        pageIndex = pageIndex >= 1 ? pageIndex - 1 : pageIndex;
        super.showError(errorInfo);
    }

    @Override
    public void showLoading() {
        notifyLoading(true);
    }

    @Override
    public void hideLoading() {
        notifyLoading(false);
    }

    private void setEmptyViewVisible(boolean b) {
        if (b) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.d();
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each result replaces the whole list rather than appending to it, and load-more is turned
     * off. The channels are also cached on the current device model so restoreFilter can show them
     * without loading. loadList calls the presenter only when deviceFilterModel is set, and this
     * line relies on it still being set.
     */
    @Override
    public void onDataLoaded(@NonNull List<SiteDeviceChannelFilterModel> channelFilterModels, boolean fromCache) {

        recyclerView.c();
        adapter.clear();
        List<BaseMassageFilterModel> baseMassageFilterModels = toBaseModelList(channelFilterModels);
        adapter.addAll(baseMassageFilterModels);
        adapter.setLoadMoreEnable(false);
        deviceFilterModel.setSiteDeviceChannelFilterModels(channelFilterModels);
    }

    /**
     * Uses adapter and recyclerView, so initView must already have run. The static fields are
     * re-pointed at the given view model and its current device. With no cached channels the list
     * is reloaded; with cached ones they are shown at once. With no current device the screen
     * stays as it is, but later loads then stop in loadList.
     */
    void restoreFilter(FilterViewModel filterViewModel) {
        SiteDeviceChannelFilterFragment.filterViewModel = filterViewModel;
        deviceFilterModel = filterViewModel.getCurrentSiteDeviceFilterModel();
        if (deviceFilterModel != null) {
            List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels =
                    deviceFilterModel.getSiteDeviceChannelFilterModels();
            if (siteDeviceChannelFilterModels == null || siteDeviceChannelFilterModels.isEmpty()) {
                createLoadingDialog();
            } else {
                adapter.clear();
                adapter.addAll(toBaseModelList(siteDeviceChannelFilterModels));
                adapter.notifyDataSetChanged();
                recyclerView.c();
            }
        }
    }

    /**
     * Used when the load fails but channels are still returned. They are shown as in onDataLoaded
     * and the error is reported as well, but they are not cached on the device model.
     */
    @Override
    public void onErrorWithData(ErrorInfo errorInfo, List<SiteDeviceChannelFilterModel> channelFilterModels) {

        recyclerView.c();
        adapter.clear();
        List<BaseMassageFilterModel> baseMassageFilterModels = toBaseModelList(channelFilterModels);
        adapter.addAll(baseMassageFilterModels);
        adapter.setLoadMoreEnable(false);
        super.showError(errorInfo);
    }

    /**
     * The statics must be set before the constructor runs so that ownCallback captures this
     * callback. filterViewModel must not be null, because its current device model is read here.
     */
    public static SiteDeviceChannelFilterFragment newInstance(ChannelFilterCallback callback, FilterViewModel filterViewModel) {
        SiteDeviceChannelFilterFragment.filterViewModel = filterViewModel;
        deviceFilterModel = filterViewModel.getCurrentSiteDeviceFilterModel();
        SiteDeviceChannelFilterFragment.callback = callback;
        return new SiteDeviceChannelFilterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_site_filter_layout;
    }

    @Override
    protected void initView(View view) {
        presenter = new MessageFilterPresenter();
        ((MessageFilterPresenter) presenter).attachView(this);
        emptyView = view.findViewById(R.id.message_no_data);
        recyclerView = view.findViewById(R.id.site_list_recycler_view);

        adapter = new MessageSiteDeviceChannelFilterListAdapter(context);
        adapter.setOnItemClickListener(new MessageSiteDeviceChannelFilterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectItem(position);
                handleItemClick(position);
            }

            @Override
            public void onBackClick() {
                openSubPage(SiteDeviceFilterFragment.class.getSimpleName());
            }

        });
        recyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(context, (float) 1), 5));
        recyclerView.setAdapter(adapter);

        // Each of the three handlers registered from here calls loadList. This first one reloads
        // from the top; the other two load without a refresh and then increase pageIndex.
        recyclerView.a(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                loadList(true, false);
            }
        });
        recyclerView.b(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                loadList(false, false);
                pageIndex = pageIndex + 1;
                recyclerView.c();
            }
        });

        recyclerView.c(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                loadList(false, false);
                pageIndex = pageIndex + 1;
            }
        });
        // Posting runs the first load on the main thread after initView has returned, and
        // createLoadingDialog then waits a further 300 ms.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                createLoadingDialog();
            }
        });

    }

    /**
     * Only the tapped row stays selected and every other row is cleared, so clearUnselectedModels
     * sees a single selection.
     */
    private void selectItem(int position) {
        List<BaseMassageFilterModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
    }

    /**
     * Position 0 only changes the selection. Position 1 filters by the whole device, using an
     * empty source id, the DEVICE source type and the channel-exception title. Any later position
     * filters by that channel's source, and rows that are not channel models are ignored.
     */
    private void handleItemClick(int position) {
        if (position == 0) {
            return;
        }
        BaseMassageFilterModel baseMassageFilterModel = adapter.get(position);
        if (baseMassageFilterModel instanceof SiteDeviceChannelFilterModel) {
            SiteDeviceChannelFilterModel siteDeviceFilterModel = (SiteDeviceChannelFilterModel) baseMassageFilterModel;
            if (position == 1) {//设备异常
                filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.DEVICE);
                filterViewModel.setFilterVo("", SourceType.DEVICE, siteDeviceFilterModel.getDeviceSerial());
                String siteFilterTitleName = context.getString(R.string.kOSCVGChannelExceptionEvent);
                filterViewModel.setSiteFilterTitleName(siteFilterTitleName);
                // Unselected entries are reset before the view model is saved, so the saved copy
                // already includes the reset.
                clearUnselectedModels();
                ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
                notifyCompleted();
            } else {
                // OUTER sources use the four-argument setFilterVo with the subtype passed as text;
                // all other source types use the three-argument form.
                if (siteDeviceFilterModel.getSourceType() == SourceType.OUTER.getType()) {
                    String subSystemType = String.valueOf(siteDeviceFilterModel.getSubType());
                    filterViewModel.setFilterVo(siteDeviceFilterModel.getSourceId(),
                            siteDeviceFilterModel.getSourceType(),
                            siteDeviceFilterModel.getDeviceSerial(),
                            subSystemType);
                } else {
                    filterViewModel.setFilterVo(siteDeviceFilterModel.getSourceId(), siteDeviceFilterModel.getSourceType(), siteDeviceFilterModel.getDeviceSerial());
                }
                filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.CHANNEL);
                String siteFilterTitleName = siteDeviceFilterModel.getSourceName();
                filterViewModel.setSiteFilterTitleName(siteFilterTitleName);
                clearUnselectedModels();
                ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
                notifyCompleted();
            }
        }
    }

    /**
     * First resets each unselected entry in the site list, then each unselected device of the
     * current site. Null entries are skipped, and if there is no current site only the first pass
     * runs.
     */
    private void clearUnselectedModels() {
        for (BaseMassageFilterModel allDeviceModel : filterViewModel.getSiteFilterModelList()) {
            if (allDeviceModel != null && !allDeviceModel.isSelect()) {
                filterViewModel.resetSiteAllDeviceModel(allDeviceModel);
            }
        }
        SiteFilterModel currentSiteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        if (currentSiteFilterModel == null) {
            return;
        }
        for (BaseMassageFilterModel allChannelModel : currentSiteFilterModel.getSiteDeviceFilterModels()) {
            if (allChannelModel != null && !allChannelModel.isSelect()) {
                filterViewModel.resetSiteDeviceAllChannelModel(allChannelModel);
            }
        }
    }

    /**
     * A refresh sets pageIndex to 0, scrolls to the top and hides a visible load-more row before
     * loading. When there is no current device model, no request is made.
     */
    public void loadList(boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            pageIndex = 0;
            recyclerView.getRecyclerView().scrollToPosition(0);
            if (adapter.isShowLoadMore()) {
                adapter.hideLoadMoreLayout();
            }
        }
        if (deviceFilterModel == null) {
            recyclerView.c();
        } else {
            presenter.loadSiteDeviceChannelList(deviceFilterModel, showLoading);
        }
    }

    /**
     * After a 300 ms delay, runs loadList as a refresh with the loading indicator shown. Loading
     * state reaches the parent only through showLoading and hideLoading, which forward it to the
     * callback.
     */
    public void createLoadingDialog() {
        recyclerView.c();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadList(true, true);
            }
        }, 300);
    }

    /**
     * Always returns a new list, which is empty for a null or empty input, so presenter results
     * can go straight to the adapter.
     */
    private List<BaseMassageFilterModel> toBaseModelList(List<SiteDeviceChannelFilterModel> siteDeviceFilterModels) {

        List<BaseMassageFilterModel> baseMassageFilterModels = new ArrayList<>();
        if (siteDeviceFilterModels == null || siteDeviceFilterModels.isEmpty()) {
            return baseMassageFilterModels;
        }
        baseMassageFilterModels.addAll(siteDeviceFilterModels);
        return baseMassageFilterModels;
    }

    /**
     * 通知整个流程结束
     */
    private void notifyCompleted() {
        // The callback may have been cleared in onDestroy, so each notifier checks it for null
        // first.
        if (callback != null) {
            callback.onFilterCompleted();
        }
    }

    /**
     * 通知子界面正常loading中
     *
     * @param isLoading true为loading
     */
    private void notifyLoading(boolean isLoading) {
        if (callback != null) {
            callback.onLoading(isLoading);
        }
    }

    /**
     * 界面切换回调
     *
     * @param targetPage 即将显示的页面
     */
    private void openSubPage(String targetPage) {
        if (callback != null) {
            ConvergenceManager.getInstance().getFilterViewModel();
            // The device page receives this fragment's static view model, so it carries on with
            // the same selections.
            callback.onSwitchPage(targetPage, filterViewModel);
        }
    }
}
