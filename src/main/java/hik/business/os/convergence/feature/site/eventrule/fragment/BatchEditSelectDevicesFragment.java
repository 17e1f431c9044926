/*
 * Builds the device-selection list for a batch event-rule edit from the static eventRuleModels
 * list and reports which devices the user picked. initView groups the models by event-rule type,
 * in DeviceType.getDeviceTypes order, into selectable groups and skips types that have no devices.
 * It hands the groups to an expandable-list adapter that is wired with group and child click
 * listeners. getSelectedDevices later walks the same group list, read back from the adapter, to
 * collect the chosen event rules.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import ezpm.eventrule.device.ChildClickListener;
import ezpm.eventrule.device.GroupClickListener;
import ezpm.eventrule2.EventRuleExpandableAdapter2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceGroupSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceType;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量编辑联动规则设备
 *
 */
public class BatchEditSelectDevicesFragment extends BaseMvpFragment {

    public ExpandableListView deviceListView;
    public View rootView;
    public EventRuleExpandableAdapter2 adapter = null;
    /**
     * Shared by every instance and read only in initView, so it must be assigned before the view
     * is built; null yields a list with no groups.
     */
    public static List<EventRuleModel> eventRuleModels=null;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public final void initView(View rootView) {
        this.rootView = rootView;
        deviceListView = rootView.findViewById(R.id.dataLv);

        List<DeviceGroupSelectableModel> deviceGroupSelectableModels = new ArrayList<>();
        for (DeviceType deviceType : DeviceType.getDeviceTypes()) {
            List<DeviceSelectableModel> deviceSelectableModelList = new ArrayList<>();
            // Becomes true when at least one device in the group has edit permission, so a group
            // is configurable if any member is.
            boolean hasConfigPermission = false;
            if (eventRuleModels != null) {
                for (EventRuleModel eventRuleModel : eventRuleModels) {
                    // A device joins the group whose event-rule type equals the type mapped from
                    // its own device type; a device that matches no listed type appears in no
                    // group.
                    int eventRuleType = DeviceType.getEventRuleTypeByDevice(eventRuleModel.getDeviceType());
                    if (eventRuleType == deviceType.getEventRuleType()) {
                        DeviceSelectableModel deviceModel = new DeviceSelectableModel();
                        deviceModel.setDevice(eventRuleModel);
                        // Every device starts unselected.
                        deviceModel.setSelected(false);
                        if (eventRuleModel.hasEditPermission()) {
                            hasConfigPermission = true;
                        }
                        deviceSelectableModelList.add(deviceModel);
                    }
                }
            }

            // Types with no matching devices get no group, so the adapter holds only non-empty
            // groups.
            if (deviceSelectableModelList.isEmpty()) {
                continue;
            }

            DeviceGroupSelectableModel selectableModel = new DeviceGroupSelectableModel();
            // Every group starts with selected type 1, which getSelectedDevices treats as a group
            // to skip.
            selectableModel.setSelectedType(1);
            selectableModel.setGroupType(deviceType.getDeviceType());
            selectableModel.setSelectableDeviceModels(deviceSelectableModelList);
            selectableModel.setConfigPermission(hasConfigPermission);
            deviceGroupSelectableModels.add(selectableModel);
        }

        Context context = rootView.getContext();
        EventRuleExpandableAdapter2 newAdapter = new EventRuleExpandableAdapter2();
        // All adapter fields are filled before setAdapter. The handler is bound to the main
        // looper, and the list view is held only weakly.
        // The mode-0 adapter keeps the group list in dataOrContext, the inflater in inflaterOrData
        // and the list view in listViewRef (its own names for the group list, inflater and list
        // reference).
        ArrayList<DeviceGroupSelectableModel> groupList = new ArrayList<>();
        // groupList is assigned before it is filled; the adapter holds this same list object, so
        // the later addAll is visible through the adapter.
        newAdapter.dataOrContext = groupList;
        newAdapter.handler = new Handler(Looper.getMainLooper());
        groupList.addAll(deviceGroupSelectableModels);
        newAdapter.listViewRef = new WeakReference<>(deviceListView);
        deviceListView.setOnGroupClickListener(new GroupClickListener(newAdapter, 4));
        deviceListView.setOnChildClickListener(new ChildClickListener(newAdapter, 3));
        newAdapter.inflaterOrData = LayoutInflater.from(context);
        adapter = newAdapter;
        deviceListView.setAdapter(adapter);
    }

    /**
     * 获取选中的设备
     */
    public final ArrayList<EventRuleModel> getSelectedDevices() {
        ArrayList<EventRuleModel> selectedDevices = new ArrayList<>();
        // Reads the group list back from the adapter, so initView must have run first. A group
        // whose selected type is 1 is skipped whole, even if some of its devices are marked
        // selected. For example, with group A at type 1 and group B at another type holding two
        // marked devices, only B's two devices are returned, in group order and then device order.
        ArrayList groupList = (ArrayList) adapter.dataOrContext;
        for (int i = 0; i < groupList.size(); i++) {
            DeviceGroupSelectableModel groupSelectableModel = (DeviceGroupSelectableModel) groupList.get(i);
            if (groupSelectableModel.getSelectedType() == 1) {
                continue;
            }

            List<DeviceSelectableModel> selectableDeviceModels = groupSelectableModel.getSelectableDeviceModels();
            for (DeviceSelectableModel selectableDeviceModel : selectableDeviceModels) {
                if (selectableDeviceModel.isSelected()) {
                    selectedDevices.add(selectableDeviceModel.getDevice());
                }
            }
        }
        return selectedDevices;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {

    }
}
