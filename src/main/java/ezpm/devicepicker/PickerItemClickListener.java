/*
 * Routes a list-item click to one of several screens chosen by kind, casting the stored target to
 * the type that kind expects. Depending on kind it toggles a scanned QR entry's selection, returns
 * a picked time-zone code and closes the screen, hands the click to a drop-down menu, or sends a
 * device's new category to the cloud and logs analytics. Target and kind are fixed at
 * construction, so a mismatched pair fails with ClassCastException on the first click.
 */
package ezpm.devicepicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE;

import ezpm.devicedetail2.CallbackDispatcher;
import app.device.server.DeviceServer;
import app.dispatch10.SwitchingCallback;
import ezpm.device.adapter.DeviceResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.dst.TimeZoneListAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseActivity;
import hik.business.os.convergence.component.widget.ScanResultCheckBox;
import hik.business.os.convergence.feature.alarmhost.timezone.ChooseTimeZoneActivity;
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.feature.device.add.scan.ScanResultActivity;
import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.param.SetDeviceCategoryParam;
import hik.common.os.webview.widget.DropPopMenu;

import java.util.HashMap;
import java.util.List;

// Shared item-click listener; kind selects which screen or widget handles the click.
public final class PickerItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    /**
     * Held as Object and cast on each click: kind 4 needs a ScanResultActivity, 1 a
     * ChooseTimeZoneActivity, 0 a DropPopMenu, any other value a DeviceTypeSelectActivity.
     */
    public final Object target;

    public PickerItemClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // Kinds 0, 1 and 4 have their own cases. Any other kind falls through to the device-type
        // selection in the default branch.
        switch (this.kind) {
            case 4: {
                final ScanResultActivity target = (ScanResultActivity) this.target;
                // The clicked position indexes the list in the adapter's second slot, so rows must
                // line up with that list; a null entry makes the click do nothing.
                final LocalDeviceQRCodeInfo localDeviceQRCodeInfo = (LocalDeviceQRCodeInfo) ((List) target.adapter.second).get(n);
                if (localDeviceQRCodeInfo != null) {
                    final ScanResultCheckBox scanResultCheckBox = (ScanResultCheckBox) view.findViewById(R.id.scan_result_state_imageview);
                    // The stored flag and the row's checkbox flip together: deselecting sets
                    // checkbox type 1, selecting sets type 0.
                    if (localDeviceQRCodeInfo.getIsSelected()) {
                        localDeviceQRCodeInfo.setIsSelected(false);
                        scanResultCheckBox.setCheckBoxType(1);
                    }
                    else {
                        localDeviceQRCodeInfo.setIsSelected(true);
                        scanResultCheckBox.setCheckBoxType(0);
                    }
                    // The add button is re-evaluated after the flag changes, then the adapter
                    // refresh redraws rows from the updated data.
                    target.updateAddButtonState();
                    target.adapter.notifyDataSetChanged();
                }
                return;
            }
            // kind 3: its body stands inline in SingleCheckedPopup's list click listener (onCreate); nothing builds it
            // kind 2: its body stands inline in ActionSheetList's list click listener (onItemChoose, dismiss); nothing builds it
            case 1: {
                final ChooseTimeZoneActivity activity = (ChooseTimeZoneActivity) this.target;
                final Intent intent = new Intent();
                final TimeZoneListAdapter adapter = activity.timeZoneAdapter;
                DEVICE_TIME_ZONE zone;
                Integer tzCode;
                // Falls back to null when the adapter is missing or the item at the position is
                // null, so the caller can receive a null code.
                if (adapter != null && (zone = (DEVICE_TIME_ZONE) adapter.getItems().get(n)) != null) {
                    tzCode = zone.getTzCode();
                }
                else {
                    tzCode = null;
                }
                // The Integer goes under the key timeZone; a null code is still put, so the extra
                // exists but carries null.
                intent.putExtra("timeZone", tzCode);
                // -1 is Activity.RESULT_OK; the result is set before finish so the calling screen
                // receives it.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 0: {
                DropPopMenu.dispatchItemClick((DropPopMenu) this.target, adapterView, view, n, n2);
                return;
            }
            default: {
                // After the cast only BaseActivity is needed: it shows loading and is handed to
                // both result callbacks.
                final BaseActivity activity = (DeviceTypeSelectActivity) this.target;
                final SiteDeviceModel model = DeviceTypeSelectActivity.selectedSiteDevice;
                // Stays UNKNOWN for positions outside 0 to 9, and the request below is still sent
                // with UNKNOWN's value.
                SiteDeviceCategory category = SiteDeviceCategory.UNKNOWN;
                final HashMap map = new HashMap<>();
                final FlurryAnalysisEnum unknownEvent = FlurryAnalysisEnum.UNKNOWN;
                FlurryAnalysisEnum typeEvent;
                // Each position from 0 to 9 picks a category and a matching analytics event; for
                // example position 1 gives NVR with DVR_OR_NVR, position 5 gives BALLMACHINE with
                // SPHERICAL_CAMERA.
                switch (n) {
                    case 0:
                        category = SiteDeviceCategory.IPC;
                        typeEvent = FlurryAnalysisEnum.IPC;
                        break;
                    case 1:
                        category = SiteDeviceCategory.NVR;
                        typeEvent = FlurryAnalysisEnum.DVR_OR_NVR;
                        break;
                    case 2:
                        category = SiteDeviceCategory.INTERCOM;
                        typeEvent = FlurryAnalysisEnum.VIDEO_INTERCOM;
                        break;
                    case 3:
                        category = SiteDeviceCategory.ACCESSCONTROL;
                        typeEvent = FlurryAnalysisEnum.ACCESS_CONTROL;
                        break;
                    case 4:
                        category = SiteDeviceCategory.ALARMHOST;
                        typeEvent = FlurryAnalysisEnum.ALARM_HOST;
                        break;
                    case 5:
                        category = SiteDeviceCategory.BALLMACHINE;
                        typeEvent = FlurryAnalysisEnum.SPHERICAL_CAMERA;
                        break;
                    case 6:
                        category = SiteDeviceCategory.DOOR_BELL;
                        typeEvent = FlurryAnalysisEnum.DOOR_BELL;
                        break;
                    case 7:
                        category = SiteDeviceCategory.StorageBox;
                        typeEvent = FlurryAnalysisEnum.BOX;
                        break;
                    case 8:
                        category = SiteDeviceCategory.ThermalCamera;
                        typeEvent = FlurryAnalysisEnum.THERMAL_CAMERA;
                        break;
                    case 9:
                        category = SiteDeviceCategory.Switch;
                        typeEvent = FlurryAnalysisEnum.SWITCH;
                        break;
                    default:
                        typeEvent = unknownEvent;
                        break;
                }
                // Logged on every click, whether or not the position mapped to a known type.
                FlurryReporter.logEvent(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_OK_FUNCTION);
                // Identity check against the UNKNOWN constant: only a recognized type adds the
                // INFO parameter and logs the typed event.
                if (typeEvent != unknownEvent) {
                    map.put(FlurryAnalysisEnum.INFO, typeEvent);
                    FlurryReporter.logEventWithParams(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE, map);
                }
                activity.showLoading();
                DeviceServer.getInstance();
                final int value = category.getValue();
                // Id and name come from the static selectedSiteDevice, which must be set before
                // this click or these calls throw NullPointerException.
                final String deviceId = DeviceTypeSelectActivity.selectedSiteDevice.getId();
                final String deviceName = DeviceTypeSelectActivity.selectedSiteDevice.getDeviceName();
                final SetDeviceCategoryParam param = new SetDeviceCategoryParam();
                param.setDeviceCategory(value);
                param.setDeviceId(deviceId);
                param.setDeviceName(deviceName);
                // The call runs on the io scheduler and its mapped result arrives on the main
                // thread; success goes to SwitchingCallback with the activity and chosen category,
                // errors to CallbackDispatcher with the activity.
                CloudRetrofitClient.getInstance().getApi().setDeviceCategory(param).map(new DeviceResponseHandler(12))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SwitchingCallback(16, activity, category), new CallbackDispatcher(activity, 2));
                return;
            }
        }
    }
}
