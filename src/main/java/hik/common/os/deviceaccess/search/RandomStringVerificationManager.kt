/*
 * Singleton holding one shared AddDeviceParam, a disposable container and a check for
 * eight-character verification strings. The token request goes to whichever
 * IDeviceAccessNormalService the router resolves, and does nothing when none is registered.
 */
package hik.common.os.deviceaccess.search

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.router.RouterFacade
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel

object RandomStringVerificationManager {

    private val TAG: String = "RandomStringVerificationManager"
    /**
     * Once dispose() runs, a CompositeDisposable disposes anything added later at once, and this
     * object is never recreated.
     */
    private val compositeDisposable = CompositeDisposable()
    val addDeviceParam = AddDeviceParam()

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Decides by length alone: exactly eight characters counts, so "ABCD1234" is true and a
     * seven-character string is false.
     */
    fun isRandomStringVerification(strings: String): Boolean {
        return strings.length == 8
    }

    /**
     * 鉴权
     */
    fun requestTokenAndRouter2DeviceAddPage(
        context: Activity,
        deviceModel: DeviceModel?,
        configType: Int,
        deviceVerifyCode: String,
        mSerialNoStr: String?
    ) {
        RouterFacade.getInstance()
        val deviceAccessNormalService = RouterFacade.findProvider(
            IDeviceAccessNormalService::class.java
        ) as IDeviceAccessNormalService?
        deviceAccessNormalService?.requestTokenAndRouter2DeviceAddPage(context, deviceModel, configType,deviceVerifyCode,mSerialNoStr)
    }
}
