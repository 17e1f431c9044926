/*
 * Handles taps and back navigation at the device level of the site filter. A tap marks only the
 * tapped row as selected. Row 1 sets a whole-site filter in the static filterViewModel of
 * SiteDeviceFilterFragment, caches it and resets the host's filters. Later rows ask the fragment's
 * presenter to load that device's channels instead of writing a filter. Back returns the host to
 * the site level.
 */
package pridatia.filter;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageSiteDeviceFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.List;

import ezpm.sitefilter.SiteFilterPresenter;

public final class SiteDeviceFilterClickListener implements MessageSiteDeviceFilterListAdapter.OnItemClickListener {

    public final SiteDeviceFilterFragment fragment;

    public SiteDeviceFilterClickListener(SiteDeviceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        // Logged on every tap, including taps on row 0.
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_IN_THE_SITE_FILTERING_CONTROL_FUNCTION);
        // 遍历所有的数据，设置单选按钮状态
        List<BaseMassageFilterModel> dataAll = fragment.listAdapter.getData();
        // 遍历所有的数据设置单选状态
        for (int i = 0; i < dataAll.size(); i++) {
            // Single-choice rule: only the tapped row stays selected; an out-of-range position
            // clears all rows.
            if (i == position) {
                dataAll.get(i).setSelect(true);
            } else {
                dataAll.get(i).setSelect(false);
            }
        }
        // A tap on row 0 only updates the marks, and rows that are not SiteDeviceFilterModel are
        // ignored after that.
        if (position != 0) {
            BaseMassageFilterModel model = fragment.listAdapter.get(position);
            if (model instanceof SiteDeviceFilterModel) {
                SiteDeviceFilterModel siteDeviceFilterModel = (SiteDeviceFilterModel) model;
                // Row 1 means the whole site: filter type SITE, source type ALL_CHANNEL and an
                // empty serial, with the site name as title.
                if (position == 1) {
                    //设置过滤的站点类型
                    SiteDeviceFilterFragment.filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.SITE);
                    SiteDeviceFilterFragment.filterViewModel.setFilterVo(siteDeviceFilterModel.getSiteId(), SourceType.ALL_CHANNEL, "");
                    //设置站点名称
                    String siteName = siteDeviceFilterModel.getSiteName();
                    SiteDeviceFilterFragment.filterViewModel.setSiteFilterTitleName(siteName);
                    //将其他没有选择过的选项设置默认状态
                    SiteDeviceFilterFragment.resetUnselectedModels();
                    //保存过滤条件
                    RepositoryManager.getInstance().cacheFilterViewModelInfo(SiteDeviceFilterFragment.filterViewModel);
                    // 重置状态筛选项，更新显示状态
                    FilterBarController filterBarController = SiteDeviceFilterFragment.hostFragment;
                    if (filterBarController != null) {
                        filterBarController.resetFilters();
                    }
                } else {
                    // Other device rows leave the filter model untouched here. The row and the
                    // flag true go to the presenter, which decides what true means.
                    fragment.presenter.loadDeviceChannels(siteDeviceFilterModel, true);
                }

            }
        }

    }

    @Override
    public final void onBackClick() {
        //记录站点筛选的信息
        FilterViewModel filterViewModel = SiteDeviceFilterFragment.filterViewModel;
        FilterBarController filterBarController = SiteDeviceFilterFragment.hostFragment;
        // With no host attached, back does nothing; otherwise the host shows SiteFilterFragment
        // with the current shared filter model.
        if (filterBarController != null) {
            //回跳到上级menu
            filterBarController.showFilterFragment("SiteFilterFragment", filterViewModel);
        }

    }
}
