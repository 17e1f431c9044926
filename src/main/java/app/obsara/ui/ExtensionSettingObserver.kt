/*
 * Receives the responses of a module load and builds the extension settings screen from them. Each
 * onNext stores either the module data or its capability in the presenter, by response type.
 * onComplete then needs both to be present and shows the error layout otherwise. When both are
 * there, it fills in the name, device model, parameter rows, find-me test and user guide entry.
 */
package app.obsara.ui

import android.view.View
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import app.enums.ExtDeviceModelLookup
import ezpm.service.ServiceLocator
import ezpm.subscriber.BaseISAPISubscriber
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

class ExtensionSettingObserver(
    private val presenter: ExtensionSettingPresenter,
    private val moduleId: Int,
    activity: ExtensionSettingActivity
) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {

    /**
     * Closes the presenter view's waiting dialog; onComplete calls it before anything else.
     */
    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        if (t is ExtensionModuleResp) {
            presenter.extensionModule = t
            // Stamps the stored module with the id this observer was created for.
            t.id = moduleId
        } else if (t is ExtensionModuleCapResp) {
            presenter.moduleCap = t.ExtensionModuleCap
        }
    }

    override fun onComplete() {
        finally_()

        val activity = presenter.view
        val extensionModule = presenter.extensionModule
        val moduleCap = presenter.moduleCap
        // A missing module or capability, for example when only one of the two responses arrived,
        // hides the content and shows the error layout.
        if (extensionModule == null || moduleCap == null) {
            activity.binding.contentLayout.visibility = View.GONE
            activity.binding.loadErrorLayout.rootLayout.visibility = View.VISIBLE
            return
        }

        activity.binding.commonHeadLayout.tvName.text = extensionModule.name
        extensionModule.model?.let { activity.deviceModel = ExtDeviceModelLookup.fromModel(it) }
        // The sub-system, AUX power and mounted device rows are set up only when the activity has
        // parameter configuration; each row is hidden when the capability or value it needs is
        // null.
        if (activity.hasParameterConfig) {
            if (moduleCap.linkageSubSystem != null) {
                val sourceIdList = extensionModule.linkageSubSystem
                activity.binding.subsystemAil.setContent(
                    activity.buildSubsystemText(moduleCap.linkageSubSystem!!.max, sourceIdList)
                )
                activity.binding.subsystemAil.visibility = View.VISIBLE
            } else {
                activity.binding.subsystemAil.visibility = View.GONE
            }
            if (extensionModule.AUXPowerEnabled != null) {
                activity.binding.auxPowerSil.visibility = View.VISIBLE
                activity.binding.auxPowerSil.setSwitchState(extensionModule.AUXPowerEnabled == true)
            } else {
                activity.binding.auxPowerSil.visibility = View.GONE
            }
            activity.binding.parameterConfigLayout.visibility = View.VISIBLE
            // Stores the type on the activity, where the mounted device screen button reads it.
            activity.deviceType = extensionModule.type
            // Mounted devices are only offered for receiver modules
            if (extensionModule.type == AccessModuleTypeEnum.R3RECEIVER.type
                || extensionModule.type == AccessModuleTypeEnum.RXRECEIVER.type) {
                activity.binding.subsystemAi2.visibility = View.VISIBLE
            } else {
                activity.binding.subsystemAi2.visibility = View.GONE
            }
        }

        // Only made visible here; this method never hides it.
        if (moduleCap.isSupportFindMe) {
            activity.binding.findmeTest.visibility = View.VISIBLE
        }

        // The user guide entry needs both service checks to pass and a non-empty guide on the
        // device model resolved above.
        if (!ServiceLocator.getService(Axiom2Service::class.java).isHCPLTS &&
            ServiceLocator.getService(AlarmModuleService::class.java).getHCChannelType() != HCChannelType.NEXECUR) {
            val userGuide = activity.deviceModel?.userGuide
            if (!userGuide.isNullOrEmpty()) {
                activity.binding.userGuide.visibility = View.VISIBLE
            }
        }
    }
}
