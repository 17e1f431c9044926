/*
 * Handles taps and back navigation at the channel level of the site filter list. A tap marks only
 * the tapped row as selected. For rows after the first, it writes a device filter (row 1) or a
 * channel filter (later rows) into the static filterViewModel of SiteDeviceChannelFilterFragment.
 * It then resets the other options, caches the model through RepositoryManager and asks the host
 * FilterBarController to reset its filters. Back sends the host to the site device level.
 */
package pridatia.filter;

import android.text.TextUtils;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceChannelFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageSiteDeviceChannelFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.List;

public final class SiteDeviceChannelFilterClickListener implements MessageSiteDeviceChannelFilterListAdapter.OnItemClickListener {

    /**
     * Supplies the list adapter whose rows are read and marked; the filter state itself lives in
     * static fields of SiteDeviceChannelFilterFragment.
     */
    public final SiteDeviceChannelFilterFragment fragment;

    public SiteDeviceChannelFilterClickListener(SiteDeviceChannelFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        // Logged on every tap, including taps on row 0, which change nothing else.
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_IN_THE_SITE_FILTERING_CONTROL_FUNCTION);
        // 遍历所有的数据，设置单选按钮状态
        List<BaseMassageFilterModel> dataAll = fragment.listAdapter.getData();
        // 遍历所有的数据设置单选状态
        for (int i = 0; i < dataAll.size(); i++) {
            // Single-choice rule: when position is in range, exactly one row ends up selected; an
            // out-of-range position clears every row.
            if (i == position) {
                dataAll.get(i).setSelect(true);
            } else {
                dataAll.get(i).setSelect(false);
            }
        }
        // A tap on row 0 only updates the selection marks; no filter is written or cached.
        if (position != 0) {
            BaseMassageFilterModel model = fragment.listAdapter.get(position);
            // Rows that are not SiteDeviceChannelFilterModel get only their selection mark.
            if (model instanceof SiteDeviceChannelFilterModel) {
                SiteDeviceChannelFilterModel channelFilterModel = (SiteDeviceChannelFilterModel) model;
                // Row 1 stands for the whole device: filter type DEVICE, an empty source id,
                // source type DEVICE and the device serial.
                if (position == 1) {
                    //设置过滤的站点类型
                    SiteDeviceChannelFilterFragment.filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.DEVICE);
                    SiteDeviceChannelFilterFragment.filterViewModel.setFilterVo("", SourceType.DEVICE, channelFilterModel.getDeviceSerial());
                    String siteDeviceFilterTitleName;
                    // When the device name is null or empty, the serial becomes the title. For
                    // example, name "" with serial S gives title S.
                    if (TextUtils.isEmpty(channelFilterModel.getDeviceName())) {
                        // 缺省使用序列号
                        siteDeviceFilterTitleName = channelFilterModel.getDeviceSerial();
                    } else {
                        siteDeviceFilterTitleName = channelFilterModel.getDeviceName();
                    }
                    //设置设备名称
                    SiteDeviceChannelFilterFragment.filterViewModel.setSiteFilterTitleName(siteDeviceFilterTitleName);
                    //将其他没有选中过的选项设置默认状态
                    SiteDeviceChannelFilterFragment.resetUnselectedModels();
                    //保存过滤条件
                    RepositoryManager.getInstance().cacheFilterViewModelInfo(SiteDeviceChannelFilterFragment.filterViewModel);
                    // 重置筛选项显示状态
                    FilterBarController filterBarController = SiteDeviceChannelFilterFragment.hostFragment;
                    // hostFragment is static and may be null; the filter is still cached in that
                    // case, only the bar reset is skipped.
                    if (filterBarController != null) {
                        filterBarController.resetFilters();
                    }
                } else {
                    // OUTER sources also pass their sub type as a decimal string, so sub type 3
                    // becomes "3". Other source types use the three-argument setFilterVo.
                    if (SourceType.OUTER.getType() == channelFilterModel.getSourceType()) {
                        String type = String.valueOf(channelFilterModel.getSubType());
                        SiteDeviceChannelFilterFragment.filterViewModel.setFilterVo(channelFilterModel.getSourceId(), channelFilterModel.getSourceType(),
                                channelFilterModel.getDeviceSerial(),type);
                    } else {
                        SiteDeviceChannelFilterFragment.filterViewModel.setFilterVo(channelFilterModel.getSourceId(), channelFilterModel.getSourceType(),
                                channelFilterModel.getDeviceSerial());
                    }
                    //设置过滤的站点类型
                    SiteDeviceChannelFilterFragment.filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.CHANNEL);
                    // 设置通道名称
                    String channelName = channelFilterModel.getSourceName();
                    // The channel title takes the source name as is, with no fallback to the
                    // serial as the device row has.
                    SiteDeviceChannelFilterFragment.filterViewModel.setSiteFilterTitleName(channelName);
                    //将其他没有选中过的选项设置默认状态
                    SiteDeviceChannelFilterFragment.resetUnselectedModels();
                    //保存过滤条件
                    RepositoryManager.getInstance().cacheFilterViewModelInfo(SiteDeviceChannelFilterFragment.filterViewModel);
                    // 重置筛选项的显示状态
                    FilterBarController filterBarController = SiteDeviceChannelFilterFragment.hostFragment;
                    if (filterBarController != null) {
                        filterBarController.resetFilters();
                    }

                }
            }
        }
    }

    @Override
    public final void onBackClick() {
        // With no host attached, back does nothing. With a host, the host shows the
        // SiteDeviceFilterFragment level with the shared filterViewModel.
        if (SiteDeviceChannelFilterFragment.hostFragment != null) {
            //这里获取上次过滤站点的状态信息
            RepositoryManager.getInstance().getCacheFilterViewModelInfo();
            //回跳到上级menu
            SiteDeviceChannelFilterFragment.hostFragment.showFilterFragment("SiteDeviceFilterFragment", SiteDeviceChannelFilterFragment.filterViewModel);
        }
    }
}
