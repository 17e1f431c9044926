/*
 * Handles taps at the top, site level of the site filter list. Each tap marks only the tapped row
 * as selected. When the row is a SiteFilterModel, the whole row list is stored in the static
 * filterViewModel of SiteFilterFragment. Row 0 and sites without devices become the filter
 * directly, followed by an options reset, a cache write and a host filter reset. A site with
 * devices instead opens the device level.
 */
package pridatia.filter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageSiteFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.List;

public final class SiteFilterClickListener implements MessageSiteFilterListAdapter.OnItemClickListener {

    public final SiteFilterFragment fragment;

    public SiteFilterClickListener(SiteFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the device and channel listeners, this one logs no analytics event and does act on
     * row 0.
     */
    @Override
    public final void onItemClick(int position) {
        // 遍历所有的数据，设置单选按钮状态
        List<BaseMassageFilterModel> dataAll = fragment.listAdapter.getData();
        // 遍历所有的数据设置单选状态
        for (int i = 0; i < dataAll.size(); i++) {
            // Single-choice rule: only the tapped row stays selected; an out-of-range position
            // clears every row.
            if (i == position) {
                dataAll.get(i).setSelect(true);
            } else {
                dataAll.get(i).setSelect(false);
            }
        }
        // 获取点击的item
        BaseMassageFilterModel model = fragment.listAdapter.get(position);
        // Rows other than SiteFilterModel get only their selection mark; the row list is not
        // stored for them.
        if (model instanceof SiteFilterModel) {
            SiteFilterModel siteFilterModel = (SiteFilterModel) model;
            // 记忆站点筛选状态和数据
            SiteFilterFragment.filterViewModel.setSiteFilterModelList(fragment.listAdapter.getData());
            // Row 0 is the all-sites entry. Its title comes from a string resource read through
            // hostContext, not from the row.
            if (position == 0) {
                // 设置过滤的站点类型
                SiteFilterFragment.filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.ALL_SITE);
                SiteFilterFragment.filterViewModel.setSiteFilterTitleName(fragment.hostContext.getString(R.string.kOSCVGAllSite));
                // 将其他没有选择过的选项设置默认状态
                SiteFilterFragment.resetUnselectedModels();
                // 保存过滤条件
                RepositoryManager.getInstance().cacheFilterViewModelInfo(SiteFilterFragment.filterViewModel);
                // 重置筛选项显示状态
                FilterBarController filterBarController = SiteFilterFragment.hostFragment;
                if (filterBarController != null) {
                    filterBarController.resetFilters();
                }
            } else {
                // A site without devices cannot be narrowed further, so it becomes the filter at
                // once: type SITE, source type ALL_CHANNEL, an empty serial, and the row's value
                // as title.
                if (!siteFilterModel.isHaveDevice()) {
                    // 设置过滤的站点类型
                    SiteFilterFragment.filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.SITE);
                    SiteFilterFragment.filterViewModel.setFilterVo(siteFilterModel.getSiteId(), SourceType.ALL_CHANNEL, "");
                    SiteFilterFragment.filterViewModel.setSiteFilterTitleName(siteFilterModel.getValue());
                    // 将其他没有选择过的选项设置默认状态
                    SiteFilterFragment.resetUnselectedModels();
                    // 保存过滤条件
                    RepositoryManager.getInstance().cacheFilterViewModelInfo(SiteFilterFragment.filterViewModel);
                    // 重置筛选项显示状态
                    FilterBarController filterBarController = SiteFilterFragment.hostFragment;
                    if (filterBarController != null) {
                        filterBarController.resetFilters();
                    }
                } else {
                    // A site with devices leaves the filter type, title and cache unchanged and
                    // hands the shared model to the host, which opens the SiteDeviceFilterFragment
                    // level; without a host the tap changes only the marks and the stored list.
                    FilterBarController filterBarController = SiteFilterFragment.hostFragment;
                    if (filterBarController != null) {
                        filterBarController.showFilterFragment("SiteDeviceFilterFragment", SiteFilterFragment.filterViewModel);
                    }
                }
            }

        }

    }
}
