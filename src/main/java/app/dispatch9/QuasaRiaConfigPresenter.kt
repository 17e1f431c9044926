/*
 * Pushes new network settings to a SADP-discovered device and reports the outcome on a
 * QuasaRiaConfigFragment. modifyNetConfig shows a loading indicator and runs the configuration on
 * an IO thread. Results arrive on the main thread, bound to the fragment's lifecycle through
 * auto-dispose. The two companion functions hold the error and success handling, and each hides
 * the loading indicator once the view is still attached. On success with time sync requested, a
 * system-time request is also sent to the device over ISAPI.
 */
package app.dispatch9

import ezpm.cache2.DeviceNavigator
import ezpm.callbacks.NetConfigSuccessCallback
import app.device.server.DeviceServer
import ezpm.hub.ActionHelper
import ezpm.launcher.ActivityLauncher
import app.log.Logger2
import ezpm.setting.ActionWrapper
import app.ui.BasePresenter2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeParam
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel

class QuasaRiaConfigPresenter : BasePresenter2<QuasaRiaConfigView>() {
    fun modifyNetConfig(
        userName: String,
        pwd: String,
        device: SADPDeviceModel,
        timeSyncEnable: Boolean,
        sadpNetConfigModel: SADPNetConfigModel
    ) {
        // Without an attached view there is nothing to show loading on or to bind the subscription
        // to, so the call is dropped.
        if (!isViewAttached()) {
            return
        }
        (mView as BaseFragment).showLoading()
        // Only the password goes to SADP for the configuration; the username is carried into the
        // success callback for the later ISAPI request.
        SadpServer.getInstance().configNetwork(
            sadpNetConfigModel,
            device,
            pwd
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as BaseMvpFragment<*>).bindAutoDispose())
            .subscribe(
                ActionWrapper(NetConfigSuccessCallback(this, timeSyncEnable, device, userName, pwd), 24),
                ActionWrapper(DispatchFunction(this, 0), 25)
            )
    }

    companion object {
        @JvmStatic
        fun onModifyNetConfigError(
            deviceConfigPresenter: QuasaRiaConfigPresenter,
            throwable: Throwable
        ) {
            Logger2.debug(
                "DeviceConfigPresenter",
                "配置IP失败 modifyNetConfig$throwable"
            )
            if (!deviceConfigPresenter.isViewAttached()) {
                return
            }
            (deviceConfigPresenter.mView as BaseFragment).hideLoading()
            val fragment: QuasaRiaConfigFragment =
                deviceConfigPresenter.mView as QuasaRiaConfigFragment
            // Expects an APIException so ErrorMapper can turn it into a user message; any other
            // Throwable makes this cast throw.
            val exception: APIException = throwable as APIException
            fragment.showOSCVGToast(ErrorMapper.toErrorInfo(exception).errorMessage)
        }

        @JvmStatic
        fun onModifyNetConfigSuccess(
            deviceConfigPresenter: QuasaRiaConfigPresenter,
            timeSyncEnable: Boolean,
            deviceModel: SADPDeviceModel,
            userName: String?,
            pwd: String?
        ) {
            if (!deviceConfigPresenter.isViewAttached()) {
                return
            }
            Logger2.debug("DeviceConfigPresenter", "配置IP成功")
            (deviceConfigPresenter.mView as BaseFragment).hideLoading()
            // The time request is started but not awaited, so the toast and config result below
            // follow at once, whatever its outcome.
            if (timeSyncEnable) {
                // Set the device's system time over ISAPI at its new address.
                val param: SystemTimeParam =
                    DeviceServer.buildSystemTimeParam(deviceModel)
                val url: String =
                    "http://" + deviceModel.iPV4Address + ":" + deviceModel.httpPort + "/"
                // Both subscribe and observe run on IO, so the result consumers never run on the
                // UI thread, and this subscription is not bound to the fragment's lifecycle.
                ISAPIRetrofitClient.getInstance()
                    .getDeviceISAPI(url, userName, pwd).setSystemTime(param)
                    .onErrorReturn(DeviceNavigator(10) as io.reactivex.functions.Function<Throwable, PTZResponse>)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(ActionHelper(9), ActivityLauncher(10))
            }
            val fragment: QuasaRiaConfigFragment =
                deviceConfigPresenter.mView as QuasaRiaConfigFragment
            fragment.showOSCVGToast(fragment.getString(R.string.kOSCVGModifySuccess))
            fragment.sendConfigResult()
        }
    }
}
