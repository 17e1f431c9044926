package ezpm.batchadd

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import kotlin.jvm.internal.Ref

/**
 * 获取到设备升级包地址后的联动操作
 */
class UpgradePackageUrlFunction(
    private val presenter: BatchAddPresenter,
    private val model: DetectInfosViewModel,
    private val sequenceRef: Ref.ObjectRef<String>,
    private val callbackType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        // Type 0 takes a UrlBean and any other type takes an AddressListBean. startRalmeNo
        // receives exactly one of them, with the other null.
        when (callbackType) {
            0 /* LanDeviceUpgradePackageUrlOfUnsafeViewModel */ -> {
                val bean =
                    any as LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean
                // The download address is stored under the device serial before startRalmeNo
                // runs.
                presenter.trackingKeys[model.deviceSerial] = bean.downloadUrl
                // sequenceRef.element is read now, so it carries whatever sequence the ref holds
                // when the URL arrives.
                presenter.startRalmeNo(sequenceRef.element, model, null, bean)
            }
            else /* LanDeviceUpgradePackAddressBean */ -> {
                val value3 =
                    any as LanDeviceUpgradePackAddressBean.AddressListBean
                presenter.trackingKeys[model.deviceSerial] = value3.upgradePackAddress
                presenter.startRalmeNo(sequenceRef.element, model, value3, null)
            }
        }
    }
}
