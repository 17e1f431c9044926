/*
 * Handles the two buttons of the device selection dialog, chosen by an integer type at
 * construction: 0 cancels, any other value confirms. Cancel unchecks the editable devices in the
 * view model's device map and dismisses. Confirm in multi-select mode reads the loaded device list
 * from the view model's LiveData, locks each checked device item, publishes the checked items
 * through the selectedDevices event and dismisses. In single-select mode confirm hands off to the
 * view model's submitSelection and does not dismiss here.
 */
package app.arming.callbacks;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.arming.ArmingBase;
import app.arming.Ax2DeviceItemViewModel;
import ezpm.util5.LoadState;
import hik.business.os.convergence.component.mvx.SingleLiveEvent;
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog;
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSelectViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.collections.CollectionsKt;

public final class DeviceSelectClickListener implements View.OnClickListener {
    public final int type;
    public final DeviceSelectDialog dialog;

    public DeviceSelectClickListener(DeviceSelectDialog deviceSelectDialog, int i) {
        this.type = i;
        this.dialog = deviceSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        DeviceSelectViewModel viewModel;
        DeviceSelectViewModel viewModel2;
        Result result;
        LoadState state;
        Object selected;
        switch (this.type) {
            case 0:
                // Cancel: uncheck every editable device and close
                viewModel = this.dialog.viewModel;
                Iterator entries = viewModel.deviceMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    Ax2DeviceItemViewModel item = (Ax2DeviceItemViewModel) entry.getValue();
                    // Only editable items are unchecked, so devices locked by an earlier confirm
                    // keep their checked state through a cancel.
                    if (item.isEditable()) {
                        item.setChecked(false);
                    }
                }
                this.dialog.dismiss();
                return;
            default:
                DeviceSelectDialog deviceSelectDialog = this.dialog;
                boolean multiSelect = deviceSelectDialog.multiSelect;
                viewModel2 = deviceSelectDialog.viewModel;
                if (multiSelect) {
                    LiveData liveData = viewModel2.deviceList;
                    state = (LoadState) liveData.getValue();
                    // With no load state yet, or a state with no content, result stays null and
                    // the locking step is skipped.
                    if (state != null) {
                        result = (Result) state.content;
                    } else {
                        result = null;
                    }
                    if (result != null) {
                        // A null from successOrNull skips the loop, so nothing is locked.
                        Object value = LoadResults.successOrNull(result);
                        if (value != null) {
                            // Checked devices become locked once confirmed
                            for (Object element : (List) value) {
                                // Only Ax2DeviceItemViewModel entries carry a check state; other
                                // ArmingBase elements in the list are passed over.
                                if ((ArmingBase) element instanceof Ax2DeviceItemViewModel) {
                                    Ax2DeviceItemViewModel item = (Ax2DeviceItemViewModel) element;
                                    if (item.isChecked()) {
                                        item.setEditable(false);
                                    }
                                }
                            }
                        }
                    }
                    SingleLiveEvent selectedEvent = viewModel2.selectedDevices;
                    // The list is read from the LiveData a second time, after locking, to collect
                    // the items to publish.
                    LoadState state2 = (LoadState) liveData.getValue();
                    selected = null;
                    Result result2;
                    if (state2 != null) {
                        result2 = (Result) state2.content;
                    } else {
                        result2 = null;
                    }
                    if (result2 != null) {
                        Object value2 = LoadResults.successOrNull(result2);
                        if (value2 != null) {
                            selected = (List) value2;
                        }
                    }
                    List devices = (List) selected;
                    // When no list could be read, an empty list is published rather than null.
                    if (devices == null) {
                        devices = CollectionsKt.emptyList();
                    }
                    Iterable iterable = devices;
                    // For a list of three items where the first and third are checked,
                    // checkedDevices holds those two in list order.
                    ArrayList checkedDevices = new ArrayList();
                    for (Object element : iterable) {
                        if ((ArmingBase) element instanceof Ax2DeviceItemViewModel && ((Ax2DeviceItemViewModel) element).isChecked()) {
                            checkedDevices.add(element);
                        }
                    }
                    // Items locked by this or any earlier confirm stay checked, so all of them are
                    // included in the published selection.
                    selectedEvent.setValue(checkedDevices);
                    this.dialog.dismiss();
                    return;
                }
                // Single-select path: the view model performs the submission and the dialog stays
                // open from this listener's side.
                viewModel2.submitSelection();
                return;
        }
    }
}
