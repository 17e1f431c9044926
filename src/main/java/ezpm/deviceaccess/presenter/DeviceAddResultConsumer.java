/*
 * Handles a failed add-device request by handing the Throwable and the stored add-device model to
 * the presenter in the static HPPDeviceAccessAddService.presenter field, which all instances
 * share. Mode 0 only forwards the error. Any other mode first clears the view's loading indicator,
 * then forwards the error, and afterwards logs an analytics event that carries the mapped error
 * code and is named after whether the device was added manually or by scan.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessAddService;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import ezpm.device2.AddDeviceView;

import app.functional.Consumer1;

import java.util.HashMap;
import java.util.Map;

public final class DeviceAddResultConsumer implements Consumer1 {

    public final int mode;

    public final AddDeviceModel model;

    /**
     * Every mode stores only the model. The presenter is read from the static field each time
     * accept runs, not captured here.
     */
    public DeviceAddResultConsumer(AddDeviceModel addDeviceModel, int id) {
        this.mode = id;
        switch (id) {
            case 1:
                {
                    AddDevicePresenter2 presenter = HPPDeviceAccessAddService.presenter;
                    this.model = addDeviceModel;
                    return;
                }
            default:
                {
                    AddDevicePresenter2 presenter = HPPDeviceAccessAddService.presenter;
                    this.model = addDeviceModel;
                    return;
                }
        }
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                HPPDeviceAccessAddService.presenter.handleAddError((Throwable) value, this.model);
                break;
            default:
                Throwable throwable = (Throwable) value;
                AddDevicePresenter2 presenter = HPPDeviceAccessAddService.presenter;
                // The view may already be gone, so hideLoading runs only when an instance exists.
                // handleAddError is still called either way.
                if (presenter.getViewInstance() != null) {
                    ((AddDeviceView) presenter.getViewInstance()).hideLoading();
                }
                presenter.handleAddError(throwable, this.model);
                boolean isManualAdd = this.model.isManualAdd();
                HashMap params = new HashMap();
                Map map = (Map) params;
                String key = FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION.getKey();
                // The parameter map gets exactly one entry: the result-information key mapped to
                // the error code string derived from this Throwable.
                String str = ErrorMapper.toErrorInfo(throwable).getErrorCodeString();
                map.put(key, str);
                // From here str is reused as the event name. A manual add logs under the
                // manual-add result key, and anything else logs under the scan-add key.
                if (isManualAdd) {
                    str = FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT.getKey();
                } else {
                    str = FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT.getKey();
                }
                FlurryReporter.logEventChecked(str, (Map) params);
                break;
        }
    }
}
