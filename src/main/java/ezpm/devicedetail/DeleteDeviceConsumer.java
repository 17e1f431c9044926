/*
 * Handles the two outcomes of a device-delete request for the device detail screen, chosen by the
 * branch number given at construction. Branch 0 takes the failure and shows it as an error. Any
 * other branch takes the success result. It tells the player layer about the removed serial,
 * clears the cached value for some devices, refreshes the Flutter site and topology views, and
 * then closes screens. Both branches first check that the presenter still has a view, because the
 * request can finish after the screen is gone.
 */
package ezpm.devicedetail;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.playersdk.PlayerEventTrigger;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.ArrayList;

import ezpm.activity.ConfigManager;
import ezpm.activity.TaskPage;
import ezpm.contract3.ViewContract;
import app.log.Logger2;
import app.navigation.EntryProvider;
import app.callback6.AccountPrefs;
import ezpm.util6.DeviceTypeUtils;

public final class DeleteDeviceConsumer implements io.reactivex.functions.Consumer {
    /**
     * Selects the behaviour of accept: 0 means the error path and every other value means the
     * success path, so one class serves as both the onError and the onSuccess consumer.
     */
    public final int branch;
    public final DeviceDetailPresenter presenter;

    public DeleteDeviceConsumer(DeviceDetailPresenter presenter, int branch) {
        this.branch = branch;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // The value's type depends on the branch: a Throwable for 0 and a Boolean otherwise, so a
        // consumer built with the wrong branch fails with a ClassCastException.
        switch (this.branch) {
            case 0: {
                Throwable throwable = (Throwable) value;
                DeviceDetailPresenter presenter = this.presenter;
                // Skips all UI work once the view has detached, so a late reply never touches a
                // destroyed activity.
                if (presenter.isViewAttached()) {
                    DeviceDetailPresenter.getViewForDeleteLoading(presenter).hideLoading();
                    ViewContract view = DeviceDetailPresenter.getViewForDeleteError(presenter);
                    ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
                    ((DeviceDetailActivity) view).onError(errorInfo);
                }
                return;
            }
            default: {
                // The Boolean is not checked, so even a false result goes down the success path.
                Boolean result = (Boolean) value;
                DeviceDetailPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    DeviceDetailPresenter.getViewForDeleteSuccessLoading(presenter).hideLoading();
                    DeviceDetailActivity activity = (DeviceDetailActivity) DeviceDetailPresenter.getViewForDeleteSuccess(presenter);
                    // Throws a NullPointerException here, outside the try block, if the presenter
                    // returns no view.
                    activity.getClass();
                    Logger2.debug("DeviceDetailActivity", "deleteDeviceSuccess start");
                    activity.showSuccess(activity.getString(R.string.kOSCVGDeleteSuccess));
                    // From here on, any exception is caught and only logged, so a failure before
                    // finish() leaves the detail screen open.
                    try {
                        SiteDeviceModel siteDeviceModel = activity.deviceModel;
                        // Needs a model with a non-empty serial; otherwise the else branch logs
                        // the bad model and just closes the screen.
                        if (siteDeviceModel != null && !TextUtils.isEmpty(siteDeviceModel.getDeviceSerial())) {
                            String deviceSerial = activity.deviceModel.getDeviceSerial();
                            ArrayList<String> serials = new ArrayList<>();
                            serials.add(deviceSerial);
                            // The player event takes a list, so the single serial is wrapped in a
                            // one-element list.
                            PlayerEventTrigger.INSTANCE.onOpenDevicesDeleteBySerial(serials);
                            SiteDeviceModel currentModel = activity.deviceModel;
                            // Only models whose source equals 3 have the cached value for this
                            // serial reset to an empty string.
                            if (currentModel != null && currentModel.getSource() == 3) {
                                AccountPrefs.getInstance().setDeviceValue(deviceSerial, "");
                            }
                            EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null);
                            // Offline-added devices never reload the topology. Other devices
                            // reload it when their subtype is a network subtype, or else when it
                            // is SWITCH_NET, a net-switch or a net-bridge subtype.
                            if (!DeviceTypeUtils.isOfflineAdded(activity.deviceModel)) {
                                if (!DeviceTypeUtils.isNetworkSubType(activity.deviceModel.getDeviceSubType())) {
                                    SiteDeviceSubType deviceSubType = activity.deviceModel.getDeviceSubType();
                                    if (SiteDeviceSubType.SWITCH_NET == deviceSubType
                                            || DeviceTypeUtils.isNetSwitchSubType(activity.deviceModel.getDeviceSubType())
                                            || DeviceTypeUtils.isNetBridgeSubType(activity.deviceModel.getDeviceSubType())) {
                                        EntryProvider.getNativeToFlutterEntry().reloadTopology(null);
                                    }
                                } else {
                                    EntryProvider.getNativeToFlutterEntry().reloadTopology(null);
                                }
                            }
                            // When a task page is registered under "ACTIVITY", finishAll closes
                            // the stack and the finish log line below is not written.
                            TaskPage taskPage = ConfigManager.getInstance().getTaskPage("ACTIVITY");
                            if (taskPage != null) {
                                taskPage.finishAll();
                            } else {
                                // A static field on DeviceDetailActivity that holds the screen
                                // below this one.
                                FragmentActivity previousActivity = DeviceDetailActivity.currentActivity;
                                // The previous screen closes only if it exists, is not another
                                // detail screen, and the detail screen was not opened from the site detail page.
                                if (previousActivity != null && !(previousActivity instanceof DeviceDetailActivity) && !Boolean.TRUE.equals(activity.getFromSiteDetail())) {
                                    DeviceDetailActivity.currentActivity.finish();
                                }
                                // The detail screen is finished whether or not the previous screen
                                // was finished.
                                activity.finish();
                                Logger2.debug("DeviceDetailActivity", "deleteDeviceSuccess finish");
                            }
                        } else {
                            Logger2.error("DeviceDetailActivity", "deleteDeviceSuccess invalid site device model, mSiteDeviceModel=" + activity.deviceModel);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        Logger2.error("DeviceDetailActivity", "delete device success, catch exception: " + e);
                    }
                }
                return;
            }
        }
    }
}
