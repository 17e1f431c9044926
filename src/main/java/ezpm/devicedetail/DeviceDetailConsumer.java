/*
 * Reacts to the results of device detail requests for the presenter, with kind picking the role: 0
 * handles a generic load error, 1 shows upgrade inspection results, and any other value handles
 * errors from the detail query. Every branch does nothing once the presenter's view is detached,
 * so results that arrive after that are dropped. Errors are turned into ErrorInfo through
 * ErrorMapper before the activity sees them.
 */
package ezpm.devicedetail;

import ezpm.contract3.ViewContract;
import ezpm.devicedetail2.DeviceDetailListener;
import ezpm.util6.PromptDialogsKt;
import app.functional.Consumer1;
import ezpm.imagesearch.LazyFactory;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeModel;
import hik.common.os.commonwidget.type.DialogType;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class DeviceDetailConsumer implements Consumer1 {
    public final int kind;
    public final DeviceDetailPresenter presenter;

    public DeviceDetailConsumer(DeviceDetailPresenter deviceDetailPresenter, int i) {
        this.kind = i;
        this.presenter = deviceDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                if (this.presenter.isViewAttached()) {
                    DeviceDetailPresenter.getViewForErrorLoading(this.presenter).hideLoading();
                    ViewContract errorView = DeviceDetailPresenter.getViewForError(this.presenter);
                    ErrorInfo info = ErrorMapper.toErrorInfo(th);
                    ((DeviceDetailActivity) errorView).onError(info);
                    return;
                }
                return;
            case 1:
                InspectUpgradeModel inspectUpgradeModel = (InspectUpgradeModel) obj;
                if (this.presenter.isViewAttached()) {
                    ((DeviceDetailActivity) DeviceDetailPresenter.getViewForInspectUpgrade(this.presenter)).showUpgradeInfo(inspectUpgradeModel);
                    return;
                }
                return;
            // Detail-query errors are routed by their code string: a code containing either listed
            // substring shows a tip dialog built from the no-permission strings, an exact EVZ20007
            // makes the activity handle a rejected query, an exact LAP006087 shows the
            // delete-proxy-device dialog, and anything else falls back to the generic showError.
            default:
                Throwable th2 = (Throwable) obj;
                if (this.presenter.isViewAttached()) {
                    ErrorInfo errorInfo = ErrorMapper.toErrorInfo(th2);
                    DeviceDetailPresenter.getViewForDetailLoading(this.presenter).hideLoading();
                    DeviceDetailActivity deviceDetailActivity = (DeviceDetailActivity) DeviceDetailPresenter.getViewForDetailError(this.presenter);
                    // contains is used here, so any longer code that embeds either substring also
                    // matches; this test runs before the exact-match cases, so it wins if a code
                    // ever satisfied both.
                    if (errorInfo.getErrorCodeString().contains("VMS002030") || errorInfo.getErrorCodeString().contains("006091")) {
                        PromptDialogsKt.buildConfirmDialog(deviceDetailActivity, deviceDetailActivity.getString(R.string.kOSCVGNoPermission2),
                                deviceDetailActivity.getString(R.string.hpp_no_delete_device_permission_msg),
                                deviceDetailActivity.getString(R.string.kOSCVGGotIt), null, DialogType.TIP, Boolean.TRUE,
                                (kotlin.jvm.functions.Function0) new LazyFactory(25), null, Boolean.FALSE, Boolean.FALSE, false)
                                .show(deviceDetailActivity.getSupportFragmentManager());
                        return;
                    } else if (errorInfo.getErrorCodeString().equals("EVZ20007")) {
                        deviceDetailActivity.onDeviceQueryRejected();
                        return;
                    } else if ("LAP006087".equals(errorInfo.getErrorCodeString())) {
                        // The listener is bound to the same activity, with kind 5 selecting its
                        // behaviour.
                        PromptDialogsKt.showDeleteProxyDeviceDialog(deviceDetailActivity, new DeviceDetailListener(deviceDetailActivity, 5));
                        return;
                    } else {
                        deviceDetailActivity.showError(errorInfo);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
