/*
 * Builds the device step's rows. loadSourceModels turns devices into
 * RuleActionSupportDeviceSelectModel rows for the ExpandableListView: an "All" row first, then one
 * row per device that yields at least one display channel. Each source is split with
 * getSplitSourceListForDisplay, every channel starts unselected and every row starts with status
 * 1. The parent dialog sets deviceAction, devices and ruleActions and calls loadSourceModels again
 * when it reuses this fragment.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.ui.manualadd.MultiCallback;
import ezpm.eventrule.device.DeviceChannelAdapter;
import app.popup.SwitchRunnable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportChannelSelectModel;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel;
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;
import hik.business.os.convergence.model.bean.RuleActionBean;

import java.util.ArrayList;
import java.util.List;

public class LinkageActionSourceSelectFragment extends BaseFragment {
    public final MultiCallback selectionListener;
    public ExpandableListView listView;
    public TextView emptyView;
    public DeviceChannelAdapter sourceAdapter = null;
    public final ArrayList<RuleActionSupportDeviceSelectModel> sourceModels = new ArrayList<>();
    /**
     * Action code the step belongs to; the parent sets it from its static deviceAction.
     */
    public int deviceAction;
    /**
     * Filtered device list from the parent. It is held by reference, so the parent's refills
     * appear on the next loadSourceModels.
     */
    public List<LinkageActionSupportDeviceBean.SupportDevice> devices;
    public List<RuleActionBean> ruleActions;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_list;
    }


    public LinkageActionSourceSelectFragment(int deviceAction, ArrayList<LinkageActionSupportDeviceBean.SupportDevice> devices, List<RuleActionBean> ruleActions, MultiCallback selectionListener) {
        super();
        this.deviceAction = deviceAction;
        this.devices = devices;
        this.ruleActions = ruleActions;
        this.selectionListener = selectionListener;
    }

    @Override
    public final void initView(View v) {
        listView = (ExpandableListView) v.findViewById(R.id.dataLv);
        emptyView = (TextView) v.findViewById(R.id.noDataTv);
        // listView is bound before the first build because loadSourceModels ends by posting to it.
        loadSourceModels();
    }

    /**
     * Clears and rebuilds sourceModels on every call, and listView must already be bound. For
     * example, device D1 whose sources split into two channels, plus device D2 whose sources split
     * into none, give [All, D1 with 2 channels].
     */
    public final void loadSourceModels() {
        List<LinkageActionSupportDeviceBean.SupportDevice> deviceList = devices;
        sourceModels.clear();
        // The "All" row carries only a name and status 1: no id, type or channels.
        RuleActionSupportDeviceSelectModel selectModelAll = new RuleActionSupportDeviceSelectModel();
        selectModelAll.setDeviceName(App.instance.getString(R.string.kOSCVGAll));
        selectModelAll.setSelectedStatus(1);
        sourceModels.add(selectModelAll);
        for (LinkageActionSupportDeviceBean.SupportDevice device : deviceList) {
            List<LinkageActionSupportDeviceBean.SupportDevice.Source> sources = device.getSourceList();
            // Devices with a null source list produce no row.
            if (sources == null) {
                continue;
            }
            RuleActionSupportDeviceSelectModel selectModel = new RuleActionSupportDeviceSelectModel();
            ArrayList<RuleActionSupportChannelSelectModel> channels = new ArrayList<>();
            for (LinkageActionSupportDeviceBean.SupportDevice.Source source : sources) {
                List<LinkageActionSupportDeviceBean.SupportDevice.Source> realSources = source.getSplitSourceListForDisplay();
                for (LinkageActionSupportDeviceBean.SupportDevice.Source realSource : realSources) {
                    RuleActionSupportChannelSelectModel selectChannel = new RuleActionSupportChannelSelectModel();
                    selectChannel.setChannel(realSource);
                    selectChannel.setSelected(false);
                    channels.add(selectChannel);
                }
            }
            if (!channels.isEmpty()) {
                selectModel.setChannels(channels);
                selectModel.setDeviceId(device.getDeviceId());
                selectModel.setDeviceName(device.getDeviceName());
                selectModel.setDeviceType(device.getDeviceType());
                selectModel.setSelectedStatus(1);
                sourceModels.add(selectModel);
            }
        }
        // SwitchRunnable runs on the UI thread after this method returns.
        listView.post(new SwitchRunnable(LinkageActionSourceSelectFragment.this, 1));
    }

}
