package app.device.setup


import ezpm.devicesite.ResponseTransformer
import ezpm.devicesite.SiteDeviceRepository
import app.functional.Consumer1
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.detail.model.HCArgeeModel
import hik.business.os.convergence.feature.device.sadp.model.DeviceResetCountModel

import java.io.Serializable


/**
 * One class serves several callbacks. The selector and constructor decide how the six slots are
 * read.
 */
class ResetHandler : Consumer1<Any?> {

    val selector: Int
    val owner: Any?
    val model: Any?
    val argument: Any?
    val first: Serializable?
    val second: Any?
    val third: Any?

    constructor(owner: Any?, model: Any?, argument: Any?, first: Serializable?, second: Serializable?, third: Serializable?, selector: Int) {
        this.selector = selector
        this.owner = owner
        this.model = model
        this.argument = argument
        this.first = first
        this.second = second
        this.third = third
    }

    // Selector 3 (the (ObjectRef, GeofenceSession, FloatRef, GeofenceStatisticReporter, String, MutableState) constructor: a compiled lambda's captured refs, with no role left in this class): compiler-written; nothing builds it.

    // Selector 2 (the (String, String, String, Function2, Function0, Function1) constructor and its attach role): its body stands inline in PlayerSDK.transToMP4's create lambda; nothing builds it.

    /**
     * Ignores the selector and always reads owner as a DeviceResetHelper.
     */
    override fun accept(o: Any?) {
        val helper = this.owner as DeviceResetHelper
        val device = this.model as DeviceResetCountModel
        val hcDeviceResetAgreeModel = this.argument as HCArgeeModel
        val serialNo = this.first as String?
        val interCode = this.second as String?
        val deviceName = this.third as String?
        // the repository instance is fetched but not used here
        SiteDeviceRepository.getInstance()
        // The disposable is kept on the device model. The call runs on the background scheduler
        // and results arrive on the main thread.
        device.mHcDevicePwdRequestDisposable = CloudRetrofitClient.getInstance().getApi().hcDevicePwdReset(hcDeviceResetAgreeModel).flatMap(
            ResponseTransformer(0)
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            PwdResetSubscriber(helper, serialNo, interCode, 2),
            CloudRequestHandler(helper, serialNo, deviceName)
        )
    }

    // SingleOnSubscribe role (selector 1 and the default) removed: its bodies stand inline in NexExtDeviceManger.judgeExtDevShow (another version) and SystemDevicePresenter.judgeExtDevShow; nothing builds them.
}
