/*
 * Lets the user pick devices for a batch rule edit from a list grouped by device type. newInstance
 * stores the candidate devices in a static field. initView builds one group per type that has
 * devices and hands the groups to a DeviceGroupAdapter. The two readers then walk the adapter's
 * groups to find what was picked.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.adapter.DeviceGroupAdapter;
import hik.business.os.convergence.event.rule.model.DeviceGroupSelectableModel;
import hik.business.os.convergence.event.rule.model.DeviceSelectableModel;
import hik.business.os.convergence.event.rule.model.DeviceType;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BatchEditSelectDevicesFragment extends BaseMvpFragment {
    private final String TAG = BatchEditSelectDevicesFragment.class.getSimpleName();

    /**
     * Static, so it is shared by every instance and replaced by each newInstance call.
     */
    private static List<EventRuleModel> deviceModels;

    private View rootView;

    private DeviceGroupAdapter adapter = null;

    // UI
    private ExpandableListView deviceListView;

    public static BatchEditSelectDevicesFragment newInstance(@NonNull List<EventRuleModel> deviceModels) {
        BatchEditSelectDevicesFragment.deviceModels = deviceModels;
        BatchEditSelectDevicesFragment fragment = new BatchEditSelectDevicesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected void initView(View rootView) {
        this.rootView = rootView;
        deviceListView = rootView.findViewById(R.id.dataLv);

        buildDeviceGroups();
    }

    /**
     * Walks DeviceType in declaration order, skipping ALL, so groups appear in that order, and a
     * type with no matching device gets no group. Every device starts unselected and every group
     * starts with selected type 1, which the readers below treat as nothing chosen. A group has
     * config permission if any one of its devices can be edited.
     */
    private void buildDeviceGroups() {
        List<DeviceGroupSelectableModel> groups = new ArrayList<>();

        for (DeviceType deviceType : DeviceType.values()) {
            if (deviceType == DeviceType.ALL) {
                continue;
            }
            List<DeviceSelectableModel> models = new ArrayList<>();
            if (BatchEditSelectDevicesFragment.deviceModels != null) {
                boolean configPermission = false;
                for (EventRuleModel model : BatchEditSelectDevicesFragment.deviceModels) {
                    if (model.getDeviceType() == deviceType.getType()) {
                        DeviceSelectableModel selectableModel = new DeviceSelectableModel();
                        selectableModel.setDevice(model);
                        selectableModel.setSelected(false);
                        if (model.hasEditPermission()) {
                            configPermission = true;
                        }
                        models.add(selectableModel);
                    }
                }

                if (!models.isEmpty()) {
                    DeviceGroupSelectableModel groupSelectableModel = new DeviceGroupSelectableModel();
                    groupSelectableModel.setSelectedType(1);
                    groupSelectableModel.setGroupType(deviceType.getType());
                    groupSelectableModel.setSelectableDeviceModels(models);
                    groupSelectableModel.setConfigPermission(configPermission);
                    groups.add(groupSelectableModel);
                }
            }
        }

        adapter = new DeviceGroupAdapter(rootView.getContext(), deviceListView, groups);
        deviceListView.setAdapter(adapter);
    }

    /**
     * The adapter is used without a null check, so initView must have run first. A group counts
     * only if its selected type is not 1 and it holds devices.
     */
    public boolean isSelectionEmpty() {
        for (int index = 0; index < adapter.getGroupCount(); ++index) {
            DeviceGroupSelectableModel model = (DeviceGroupSelectableModel) adapter.getGroup(index);
            if (model.getSelectedType() != 1 && !model.getSelectableDeviceModels().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void showSelectDeviceTip() {
        ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectDeviceFirst);
    }

    /**
     * Takes selected devices only from groups whose selected type is not 1, keeping group order
     * and the order of devices within each group.
     */
    public List<EventRuleModel> getSelectedDevices() {
        List<EventRuleModel> selectedDevices = new ArrayList<>();
        for (int index = 0; index < adapter.getGroupCount(); ++index) {
            DeviceGroupSelectableModel model = (DeviceGroupSelectableModel) adapter.getGroup(index);
            if (model.getSelectedType() != 1) {
                for (DeviceSelectableModel selectableModel : model.getSelectableDeviceModels()) {
                    if (selectableModel.isSelected()) {
                        selectedDevices.add(selectableModel.getDevice());
                    }
                }
            }
        }
        return selectedDevices;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }
}
