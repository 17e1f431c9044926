/*
 * Converts the cloud reply to an upgrade-update request into an Observable. A success code emits
 * TRUE unless the first device-failure entry has error text, in which case it emits an
 * APIException. A non-success code always emits an APIException, built from the first failure
 * entry when one exists and from the reply's own code and message otherwise. Only the first
 * failure entry is ever examined.
 */
package app.device.server;

import android.text.TextUtils;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.DeviceUpgradeUpdateBean;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import ezpm.devicedetail.MiscUtils;

import java.util.List;

public final class UpgradeUpdateResultMapper implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object obj) {
        BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
        // A null error code throws a NullPointerException here.
        if (baseObjectBean.getErrorCode().equals("0")) {
            DeviceUpgradeUpdateBean deviceUpgradeUpdateBean = (DeviceUpgradeUpdateBean) baseObjectBean.getData();
            // Missing data, an empty failure list, a null first entry, or empty error text all
            // count as success.
            if (deviceUpgradeUpdateBean == null) {
                return io.reactivex.Observable.just(Boolean.TRUE);
            }
            List<DeviceUpgradeUpdateBean.DeviceFail> deviceFail = deviceUpgradeUpdateBean.getDeviceFail();
            if (deviceFail == null || deviceFail.isEmpty()) {
                return io.reactivex.Observable.just(Boolean.TRUE);
            }
            DeviceUpgradeUpdateBean.DeviceFail deviceFail2 = deviceFail.get(0);
            if (deviceFail2 == null) {
                return io.reactivex.Observable.just(Boolean.TRUE);
            }
            if (TextUtils.isEmpty(deviceFail2.getError())) {
                return io.reactivex.Observable.just(Boolean.TRUE);
            }
            // The failure's error text becomes the code, and the message is empty.
            return io.reactivex.Observable.error(new APIException(deviceFail2.getError(), ""));
        }
        DeviceUpgradeUpdateBean deviceUpgradeUpdateBean2 = (DeviceUpgradeUpdateBean) baseObjectBean.getData();
        // The reply's own code and message are the default when no failure entry is present.
        ErrorInfo errorInfo = new ErrorInfo(baseObjectBean.getErrorCode(), baseObjectBean.getMessage());
        if (deviceUpgradeUpdateBean2 != null) {
            List<DeviceUpgradeUpdateBean.DeviceFail> deviceFail3 = deviceUpgradeUpdateBean2.getDeviceFail();
            if (deviceFail3 != null && !deviceFail3.isEmpty()) {
                DeviceUpgradeUpdateBean.DeviceFail deviceFail4 = deviceFail3.get(0);
                // The first failure's error replaces the code. The message is rebuilt by
                // MiscUtils.getRequestErrorMessage from "POST", the request URL, and that error.
                errorInfo.setErrorCodeString(deviceFail4.getError());
                errorInfo.setErrorMessage(MiscUtils.getRequestErrorMessage("POST", baseObjectBean.getRequestUrl(), deviceFail4.getError()));
            }
        }
        return io.reactivex.Observable.error(new APIException(errorInfo.getErrorCodeString(), errorInfo.getErrorMessage()));
    }
}
