package app.task.dispatch

import android.content.DialogInterface
import android.view.View
import app.ui.DialogHelper
import ezpm.dialog10.PositiveClickListener
import app.functional.Consumer1
import app.helpers.CommonHelpers
import ezpm.linkageui.LinkageActionViewHolder
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel
import hik.business.os.convergence.model.bean.RuleActionBean
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.ArrayList
import kotlin.jvm.internal.Ref

// Shared callback; what the five stored values hold depends on which interface method is invoked.
class DeviceActionCallback(
    val owner: Any?,
    val holder: Any?,
    val source: Any?,
    val extra: Any?,
    val extraSecond: Any?
) : PositiveClickListener,
    Consumer1<Any?> {
    /**
     * The parameters are stored in a different order: resultRef goes to holder and operation goes
     * to source.
     */
    constructor(
        presenter: DeviceServiceImpl,
        operation: DialogHelper,
        resultRef: Ref.ObjectRef<*>,
        firstList: ArrayList<*>,
        secondList: ArrayList<*>
    ) : this(presenter, resultRef, operation, firstList, secondList)

    /**
     * The row view is removed before the list entry. Once the last action is gone, a PTZ action
     * shows its execute label again.
     */
    override fun onConfirm(p0: DialogInterface?) {
        val devicePresenter = owner as LinkageActionViewHolder
        val deviceView = holder as View
        val ruleActionList = source as MutableList<RuleActionBean>
        val ruleAction = extra as RuleActionBean
        val companion = extraSecond as LinkageTemplateActionModel
        val container = devicePresenter.deviceListLayout
        container.removeView(deviceView)
        ruleActionList.remove(ruleAction)
        if (ruleActionList.isEmpty()) {
            if (DeviceActionType.isPtzType(companion.deviceAction)) {
                devicePresenter.actionTv.visibility = View.VISIBLE
                val actionView = devicePresenter.actionTv
                val execute = devicePresenter.context.getString(R.string.kOSCVGExecute)
                val actionDesc = DeviceActionType.getDescByAction(companion.deviceAction)
                CommonHelpers.setConcatText(execute, " ", actionDesc, actionView)
            }
        }
        // The submit state is refreshed only when the adapter has an action listener, and its
        // target must be a LinkageTemplateDetailActivity.
        val deviceAction = devicePresenter.adapter.listener
        if (deviceAction != null) {
            devicePresenter.adapterPosition
            val detailActivity = deviceAction.target as LinkageTemplateDetailActivity
            LinkageTemplateDetailActivity.site
            detailActivity.refreshSubmitState()
        }
    }

    override fun accept(p0: Any?) {
        val deviceDetailActivity = owner as DeviceDetailActivity
        val deviceStatusModel = holder as SiteDeviceModel
        val tempDeviceId = source as SADPDeviceModel
        val deviceIpv4 = extra as String
        val passwordStr = extraSecond as String
        val loginSuccess = p0 as Boolean?
        val deviceModelHolder = DeviceDetailActivity.deviceModelHolder
        // Loading is hidden and the device is marked as LAN before remote configuration opens.
        deviceDetailActivity.hideLoading()
        deviceStatusModel.setLanDevice(true)
        val remoteConfigUseCase = deviceDetailActivity.deviceOperator
        // This passes the fixed string "admin" together with the stored address and password
        // strings.
        remoteConfigUseCase.clickRemoteConfig(
            deviceDetailActivity,
            deviceStatusModel,
            tempDeviceId,
            "admin",
            deviceIpv4,
            passwordStr
        )
    }

    // attachCompleter: androidx.work's own launchOperation completer (executor, tracer, label, block, live data), merged here by R8; nothing in the program builds it.

    // The (DevicePresenter, first result, first flag, second result, second flag) form and its onComplete(emitter) role (DevicePresenter.emitDeviceResult, with ezpm.download3's EventListener2 / SingleEmitter): written against another version of the wizard's DevicePresenter (the current one holds no such static); nothing builds that form.

    // then: Firebase Remote Config's own fetch continuation (installation id and token checks, fetch, cache write), merged here by R8; nothing in the program builds it.
}
