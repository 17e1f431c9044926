/*
 * Serves as both an RxJava mapping function and an error consumer for device setup requests, bound
 * to one device serial and channel. The mode picked at construction decides what apply does. It
 * can start a password reset, unwrap a cloud response into device ops data, or fill and send one
 * of three PTZ list requests. As a consumer it reacts to one specific error code by cancelling the
 * device's pending requests and reporting a failed reset.
 */
package app.device.setup;

import app.util3.AppUtils2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import app.device.server.DeviceServer;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.device.DeviceOpspack;
import hik.business.os.convergence.model.bean.param.PtzDataListRequestParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class CloudRequestHandler implements Function, Consumer {

    public final String deviceSerial;
    public final String channelId;
    public final int mode;

    public CloudRequestHandler(String deviceSerial, String channelId, int mode) {
        this.mode = mode;
        this.deviceSerial = deviceSerial;
        this.channelId = channelId;
    }

    /**
     * The helper argument is not stored, and this constructor always yields mode 1, which apply
     * sends to the default branch that unwraps a cloud response.
     */
    public CloudRequestHandler(DeviceResetHelper helper, String deviceSerial, String channelId) {
        this.mode = 1;
        this.deviceSerial = deviceSerial;
        this.channelId = channelId;
    }

    @Override
    public void accept(Object obj) {
        // The throwable is mapped to error info first, and only the exact code compared here
        // causes a reaction; any other error is ignored.
        if (ErrorMapper.toErrorInfo((Throwable) obj).getErrorCodeString().equals("LAP006052")) {
            if (AppUtils2.initialized) {
                DeviceResetHelper.disposeRequests(deviceSerial);
                DeviceResetHelper.getInstance().onResetResult(deviceSerial, channelId, false);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {

        // The default label sits before cases 2 to 4 but only catches modes other than 0, 2, 3 and
        // 4, such as 1. Each branch returns, so nothing falls through.
        switch (mode) {

            case 0:
                var requiredValidate = (Boolean) obj;
                return requiredValidate
                        ? DeviceServer.getInstance().resetDevicePassword(deviceSerial, channelId, true)
                        : DeviceServer.getInstance().resetDevicePassword(deviceSerial, channelId, false);

            default:
                var bean = (BaseObjectBean) obj;
                // Error code "0" counts as success, and the data is cached in the repository
                // before it is emitted. Any other code becomes an error stream carrying the code
                // and message, so a flatMap downstream fails instead of emitting.
                if (bean.getErrorCode().equals("0")) {
                    var data = (DeviceOpspack) bean.getData();
                    RepositoryManager.getInstance().updateDevOpsInfo(deviceSerial, channelId, data);
                    var normal = Observable.just(data);
                    return normal;
                } else {
                    var error = Observable.error(new APIException(bean.getErrorCode(), bean.getMessage()));
                    return error;
                }

            case 2:
                var param2 = (PtzDataListRequestParam) obj;
                // The request object is filled in place with this handler's serial and channel
                // before it is sent.
                param2.setDeviceSerial(deviceSerial);
                param2.setChannelId(channelId);
                var rx2 = CloudRetrofitClient.getInstance().getApi().getPtzPresets(param2);
                return rx2;

            case 3:
                var param3 = (PtzDataListRequestParam) obj;
                param3.setDeviceSerial(deviceSerial);
                param3.setChannelId(channelId);
                var rx3 = CloudRetrofitClient.getInstance().getApi().getPtzPatterns(param3);
                return rx3;

            case 4:
                var param4 = (PtzDataListRequestParam) obj;
                param4.setDeviceSerial(deviceSerial);
                param4.setChannelId(channelId);
                var rx4 = CloudRetrofitClient.getInstance().getApi().getPtzPatrols(param4);
                return rx4;
        }
    }

}
