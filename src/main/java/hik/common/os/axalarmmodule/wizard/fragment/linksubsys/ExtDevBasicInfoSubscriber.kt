/*
 * Applies a successful external-device update to the presenter's cached device info and view, then
 * reports it through presenter.notifyExtDevStatusUpdate. A null name or subSys means that value
 * was not changed, and its block is skipped. finally_ closes the waiting dialog after the base
 * class's own cleanup.
 */
package hik.common.os.axalarmmodule.wizard.fragment.linksubsys

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber

/**
 * 外设基本信息订阅者：更新名称与联动子系统信息。
 */
internal class ExtDevBasicInfoSubscriber(
    private val name: String?,
    private val subSys: List<Int>?,
    private val presenter: WizardLinkageSubSysPresenter,
    viewer: WizardLinkageSubSysContract.IWizardLinkageSubSysViewer,
    deviceSerial: String,
) : AXEcoSubscriber<Unit>(viewer, false, null, deviceSerial) {

    override fun finally_() {
        super.finally_()
        presenter.mView.dismissWaitingDialog()
    }

    override fun onNext(t: Unit) {
        name?.let {
            presenter.extDeviceInfo?.name = it
            presenter.mView.setSubDeviceName(it)
            presenter.notifyExtDevStatusUpdate(name = it)
        }

        subSys?.let {
            // The list is created if missing so clear and addAll have a target; if extDeviceInfo
            // itself is null, each of these steps does nothing.
            if (presenter.extDeviceInfo?.linkageSubSystems == null) {
                presenter.extDeviceInfo?.linkageSubSystems = mutableListOf()
            }
            // Clearing and then adding replaces the contents but keeps the same list instance.
            presenter.extDeviceInfo?.linkageSubSystems?.clear()
            presenter.extDeviceInfo?.linkageSubSystems?.addAll(it)
            presenter.extDeviceInfo?.subSystemName = presenter.kmpDependencies.subsystemNameResolver.getSubSystemName(
                deviceId = presenter.kmpDeviceId,
                subsystemIds = it,
                context = presenter.context
            )
            // toMutableList hands the view its own copy, not the subSys list.
            presenter.mView.setLinkSubSystems(it.toMutableList())
            presenter.notifyExtDevStatusUpdate(linkedSubSystems = it)
        }
    }
}
