/*
 * Reads and writes two auto-upgrade switches for one device: one for the host and one for its
 * child devices. A read fetches both properties in one shadow request and returns them to the view
 * together. Each write sends a CommonUpgradeCfgDTO for one switch and reports the requested value
 * with a success flag. Every call shows the waiting dialog first, and its subscriber dismisses it
 * in finally_.
 */
package hik.common.os.axalarmmodule.setting.maintenance

import ezpm.util3.MiscUtils
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp

class DeviceUpgradeConfigPresenter(val view: DeviceUpgradeConfigContract.IDeviceUpgradeView, private val deviceId: String) : BasePresenter(view), DeviceUpgradeConfigContract.IDeviceUpgradePresenter {

    /**
     * These are the last values read. Each stays null until a response contains its property, and
     * the set methods never update them.
     */
    private var hostAutoUpgrade : Boolean? = null
    private var subDevAutoUpgrade: Boolean? = null


    override fun getDeviceUpgradeConfig() {
        val req = MultiPropShadowReq()
        // The device list holds only this deviceId, so the request covers this one device.
        val list = mutableListOf(deviceId)
        // Request both the host and the child device auto-upgrade configs in one call
        MiscUtils.resetDevicePropList(req)?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId, "SystemUpgrade", propId = "AutoUpgradeCfg"))
        req.multiDevicePropReqList?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId, "SystemUpgrade", propId = "ChildDevAutoUpgradeCfg"))
        view.showWaitingDialog()
        subscribeAsync(OtapHelper.getMultiPropFromShadow(deviceId, list, req), object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, deviceSerial = deviceId) {
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                for (item in t) {
                    if (item.propId == "AutoUpgradeCfg") {
                        // This cast requires the item's data to be a CommonUpgradeCfgDTO. Any
                        // other type throws here, inside onNext.
                        hostAutoUpgrade = (item.data as CommonUpgradeCfgDTO).enabled
                    } else if (item.propId == "ChildDevAutoUpgradeCfg") {
                        subDevAutoUpgrade = (item.data as CommonUpgradeCfgDTO).enabled
                    }
                }
                // Both values are sent together. A property missing from this response keeps null,
                // or keeps its value from an earlier read, because the fields are never reset.
                this@DeviceUpgradeConfigPresenter.view.onGetDeviceUpgradeConfig(hostAutoUpgrade, subDevAutoUpgrade)
            }

            // Only the base handling runs here, so on failure the view gets no
            // onGetDeviceUpgradeConfig call.
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun finally_() {
                super.finally_()
                this@DeviceUpgradeConfigPresenter.view.dismissWaitingDialog()
            }
        })
    }

    override fun setAutoUpgradeCfg(autoUpgradeCfg: Boolean) {
        view.showWaitingDialog()
        val dto = CommonUpgradeCfgDTO().apply { this.enabled = autoUpgradeCfg }
        subscribeAsync(OtapHelper.setAutoUpgradeCfg(deviceId, dto), object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId) {
            override fun onNext(t: Unit) {
                // The flag true marks success. The value sent back is the one requested, not one
                // read back from the device.
                this@DeviceUpgradeConfigPresenter.view.onSetAutoUpgradeCfg(autoUpgradeCfg, true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The requested value is reported with false, so the view learns which change
                // failed.
                this@DeviceUpgradeConfigPresenter.view.onSetAutoUpgradeCfg(autoUpgradeCfg, false)
            }

            override fun finally_() {
                super.finally_()
                this@DeviceUpgradeConfigPresenter.view.dismissWaitingDialog()
            }
        })
    }

    /**
     * This mirrors setAutoUpgradeCfg, but it writes the child-device setting through
     * setChildDevAutoUpgradeCfg and reports through onSetSubDevAutoUpgradeConfig.
     */
    override fun setSubDevAutoUpgradeConfig(subDevAutoUpgradeCfg: Boolean) {
        view.showWaitingDialog()
        val dto = CommonUpgradeCfgDTO().apply { this.enabled = subDevAutoUpgradeCfg }
        subscribeAsync(OtapHelper.setChildDevAutoUpgradeCfg(deviceId, dto), object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId) {
            override fun onNext(t: Unit) {
                this@DeviceUpgradeConfigPresenter.view.onSetSubDevAutoUpgradeConfig(subDevAutoUpgradeCfg, true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@DeviceUpgradeConfigPresenter.view.onSetSubDevAutoUpgradeConfig(subDevAutoUpgradeCfg, false)
            }

            override fun finally_() {
                super.finally_()
                this@DeviceUpgradeConfigPresenter.view.dismissWaitingDialog()
            }
        })
    }

}
