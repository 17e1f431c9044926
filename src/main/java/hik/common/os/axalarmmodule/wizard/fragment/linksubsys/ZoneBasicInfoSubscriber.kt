/*
 * Applies a saved zone's name and linked subsystems from ZoneBasicInfoResp to the presenter's
 * cached device info and view. Each change is reported with isZone = true. A non-null subSysName
 * takes precedence over the name resolved from subsystem ids. finally_ closes the waiting dialog
 * and resets the add-subsystem loading flag.
 */
package hik.common.os.axalarmmodule.wizard.fragment.linksubsys

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp

/**
 * 防区基本信息订阅者：更新名称/联动子系统信息。
 */
internal class ZoneBasicInfoSubscriber(
    private val zoneBasicInfoResp: ZoneBasicInfoResp,
    private val subSysName: String?,
    private val presenter: WizardLinkageSubSysPresenter,
    viewer: WizardLinkageSubSysContract.IWizardLinkageSubSysViewer,
    deviceSerial: String,
) : AXEcoSubscriber<Unit>(viewer, false, null, deviceSerial) {

    override fun finally_() {
        super.finally_()
        presenter.mView.dismissWaitingDialog()
        // Resetting the flag here keeps it from staying set once the request has ended.
        presenter.isShowAddSubSysLoading = false
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
    }

    override fun onNext(t: Unit) {
        var zoneName: String? = null
        zoneBasicInfoResp.zoneName?.let {
            zoneName = it
            presenter.extDeviceInfo?.name = it
            presenter.mView.setSubDeviceName(it)
            presenter.mView.dismissAddSubSysDialog()
            presenter.notifyExtDevStatusUpdate(name = zoneName, isZone = true)
        }
        zoneBasicInfoResp.linkageSubSystems?.let { it ->
            var linkSubSysName: String? = null
            subSysName?.let {
                linkSubSysName = subSysName
            }

            // Cached info is updated only if it exists, but the view is still given the ids.
            presenter.extDeviceInfo?.let { extDeviceInfo ->
                if (extDeviceInfo.linkageSubSystems == null) {
                    // This is the same object as extDeviceInfo, so the clear and addAll below act
                    // on the new list.
                    presenter.extDeviceInfo?.linkageSubSystems = mutableListOf()
                }
                extDeviceInfo.linkageSubSystems?.clear()
                extDeviceInfo.linkageSubSystems?.addAll(it)
                // For example, with subSysName null the resolver builds the name from the ids;
                // otherwise subSysName is used unchanged.
                extDeviceInfo.subSystemName = linkSubSysName ?: presenter.kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId = presenter.kmpDeviceId,
                    subsystemIds = it,
                    context = presenter.context
                )
            }
            presenter.mView.setLinkSubSystems(it)
        }
        // This runs even when the response has no linked subsystems, so only the displayed name
        // changes.
        subSysName?.let {
            presenter.extDeviceInfo?.subSystemName = it
            presenter.mView.setLinkSubSystem(it)
            presenter.mView.dismissAddSubSysDialog()
        }
        // This is separate from the name notification, so a response with both a name and
        // subsystems triggers two notifications.
        zoneBasicInfoResp.linkageSubSystems?.let { linkedSubSystems ->
            presenter.notifyExtDevStatusUpdate(linkedSubSystems = linkedSubSystems, isZone = true)
        }
    }
}
