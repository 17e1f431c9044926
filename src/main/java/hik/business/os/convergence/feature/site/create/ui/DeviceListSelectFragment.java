/*
 * Shows a bottom sheet listing the devices of a PrepareSiteBaseViewModel so the user can tick the
 * ones to use. On binding, the devices are copied into TemporaryDeviceModel entries held in
 * deviceModels, and those entries are shown through a DeviceListSelectAdapter. OK requires at
 * least one ticked entry. It then writes the ticks back by index into the view model's device
 * list, hands that list to the ListCallback and dismisses the sheet. Close dismisses without
 * writing anything back.
 */
package hik.business.os.convergence.feature.site.create.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ezpm.devicelist.ListCallback;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel;
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel;
import hik.business.os.convergence.feature.site.transfer.model.TemporaryDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceListSelectFragment extends BottomDialog implements View.OnClickListener {
    public   RecyclerView recyclerView;
    public   ImageView closeView;
    public   TextView titleView;
    public   LoadingButton okButton;
    public   DeviceListSelectAdapter adapter;
    /**
     * Working copy of the devices' names and selection flags. It is filled by
     * buildTemporaryModels, shown by the adapter and read back on OK.
     */
    public final ArrayList<TemporaryDeviceModel> deviceModels = new ArrayList<>();
    public final String title;
    public final boolean isEditMode;
    public final ListCallback callback;
    public final PrepareSiteBaseViewModel prepareViewModel;
    public   View rootView;

    public DeviceListSelectFragment(String title, boolean isEditMode, PrepareSiteBaseViewModel viewModel, ListCallback callback) {
        this.title = title;
        this.isEditMode = isEditMode;
        this.prepareViewModel = viewModel;
        this.callback = callback;

    }

    /**
     * Clears and refills deviceModels with one entry per device, in the same order, copying only
     * the name and the selected flag. The returned list is deviceModels itself. The argument must
     * not be null, since the for-each loop dereferences it.
     */
    public final List buildTemporaryModels(List<DeviceViewModel> list) {
        deviceModels.clear();
        for ( DeviceViewModel it : list) {
            TemporaryDeviceModel model = new TemporaryDeviceModel();
            model.siteName = it.getDeviceName();
            model.isSelect = it.isSelect();
            deviceModels.add(model);
        }

        return deviceModels;
    }





    /**
     * Copies the isSelect flags back by index and in place, so the order set by
     * buildTemporaryModels must still match. It copies only when both lists are non-empty and
     * equal in size: three devices against three entries updates all three, while three against
     * two leaves every device unchanged. The same list it was given is returned.
     */
    public final List syncSelectState(List<DeviceViewModel> vm) {
        if (vm.size() != 0) {
            if (deviceModels.size() != 0 && vm.size() == deviceModels.size()) {
                for (int i = 0; i < deviceModels.size(); i++) {
                    TemporaryDeviceModel model = deviceModels.get(i);
                    vm.get(i).setSelect(model.isSelect);
                }
            }
        }
        return vm;
    }


    @Override
    public final void bindView(View rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.rv_site_common);
        closeView = rootView.findViewById(R.id.closeIv);
        titleView = rootView.findViewById(R.id.titleTv);
        okButton = rootView.findViewById(R.id.ok_button);
        // height is inherited from BottomDialog; here 500 dp is converted to pixels for the
        // current display density.
        height = SystemUtils.dpToPx(rootView.getContext(),500.0F);
        titleView.setText(title);
        deviceModels.clear();
        // Both modes rebuild from the view model's devices. With no view model, the list stays
        // empty.
        if (isEditMode) {
            if (prepareViewModel!=null) {
                buildTemporaryModels(prepareViewModel.getDevices());
            }
        } else {
            if (prepareViewModel!=null) {
                buildTemporaryModels(prepareViewModel.getDevices());
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceListSelectAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.addAll(deviceModels);
        adapter.notifyDataSetChanged();
        closeView.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_operat_service_ui;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_button) {
            int i = 0;
            for (TemporaryDeviceModel it : deviceModels) {
                if (it.isSelect) {
                    i++;
                    break;
                }
            }

            // i is only ever 0 or 1, because the loop stops at the first ticked entry, so it just
            // records whether anything is selected.
            if (i != 0) {
                List<DeviceViewModel> devices;
                List<DeviceViewModel> tempDeviceList = null;
                if (isEditMode) {
                    devices = prepareViewModel.getDevices();
                    tempDeviceList = devices;
                    syncSelectState(tempDeviceList);
                } else {
                    devices = prepareViewModel.getDevices();
                    tempDeviceList = devices;
                    syncSelectState(tempDeviceList);
                }

                // The callback receives the view model's own device list, which now carries the
                // synced selection.
                if (callback != null) {
                    callback.onListReady(tempDeviceList);
                }
                this.dismissAllowingStateLoss();
            } else {
                String promt = App.sInstance.getString(R.string.kOSCVGNoDeviceSelectionTip);
                if (this.getContext() != null) {
                    CommonUtils2.showToast(this.getContext(), promt);
                }
            }

        } else if (v.getId() == R.id.closeIv) {
            this.dismissAllowingStateLoss();
        }

    }

    }
