package ezpm.bellenor

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The doorbell configuration step of DeviceConfigPresenter.startBelleNor (its one builder, kind
 * 12): seeded with one value, it hands the doorbell the account, its password and the BSSID of the
 * Wi-Fi the phone is on (DoorbellConfig2Fragment / DoorbellConfigStep2AutoFragment pass them); the
 * answer ends in ConfigEventConsumer 1 (the serial reported to the view), a failure in
 * ConfigStateConsumer 1 (the error shown). This operation fails because the device request that
 * carries the three values (its ISAPI path and body) is in no file.
 */
class BelleNorFunction(
    @JvmField val kind: Int,
    @JvmField val presenter: DeviceConfigPresenter,
    @JvmField val model: AddDeviceModel,
    @JvmField val account: String?,
    @JvmField val password: String?,
    @JvmField val bssid: String?,
    @JvmField val flag: Boolean,
) : Function<Int, ObservableSource<Any>> {

    override fun apply(seed: Int): ObservableSource<Any> {
        // The doorbell's configuration request is in no file.
        return Observable.error(UnsupportedOperationException("the doorbell configuration request of ${model.serial} is in no file"))
    }
}
