/*
 * Returns, on each call, a value picked by a fixed integer selector. Selectors 0 to 28 each hand
 * back the result of one static call on a popup, settings or wizard helper, a request class, the
 * cover-fetch player or a video view. Any other selector gets a new Compose mutable state holding
 * null. The class keeps no state of its own beyond the selector.
 */
package ezpm.provider5

import androidx.compose.runtime.mutableStateOf

import hik.common.os.arinfodisplay.switchboard.view.HelpNotesPopup
import hik.common.os.arinfodisplay.switchboard.view.IconDescPopup
import hik.common.os.arinfodisplay.switchboard.view.PortInfoPopup
import hik.common.os.arinfodisplay.switchboard.view.`PortInfoPopup$submitModifyDeviceName$1`
import hik.common.os.arinfodisplay.switchboard.view.SupportedDeviceModelsPopup
import hik.common.os.arinfodisplay.switchboard.view.SupportedDevicesPopup
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.wizard.fragment.instruction.HostInstructionFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.instruction.WizardInstructionFragmentDialog
import hik.common.os.eventstatistics.update.EventStatisticsUpdateManager
import hik.common.os.otapclient.kmp.request.HCDeviceMultiPropSetReq
import hik.common.os.otapclient.kmp.request.HCMultiPropReq
import hik.common.os.otapclient.kmp.request.HCMultiPropSetReq
import hik.common.os.otapclient.kmp.request.HppMultiPropSetReqItem
import hik.common.os.playersdk.record.cover.local.CoverFetchMedia
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaPlayFragment
import hik.common.os.videoplayer.widget.PtzPosition3DView

/**
 * Supplies the value picked by [selector].
 */
class ProviderSupplier(val selector: Int) : () -> Any? {

    /**
     * Nothing is cached here, so each call runs the chosen branch again; whether callers get one
     * shared object or a fresh one depends entirely on the called member.
     */
    override fun invoke(): Any? {
        // The selector is matched only against the literals 0 to 28; for example, selector 13
        // yields MMKVCacheHelper.instance, while 29 or -1 falls to the else branch and gets a new
        // mutableStateOf(null) on every call.
        return when (selector) {
            0 -> HelpNotesPopup.alwaysTrue()
            1 -> HelpNotesPopup.doNothing()
            2 -> IconDescPopup.alwaysTrue()
            3 -> IconDescPopup.doNothing()
            4 -> PortInfoPopup.unitForInputCancel()
            5 -> PortInfoPopup.unitForEditPopup()
            6 -> PortInfoPopup.unitForShowPopup()
            7 -> PortInfoPopup.unitForCaptureDone()
            8 -> `PortInfoPopup$submitModifyDeviceName$1`.unitForModifyTip()
            9 -> SupportedDeviceModelsPopup.alwaysTrue()
            10 -> SupportedDeviceModelsPopup.doNothing()
            11 -> SupportedDevicesPopup.alwaysTrue()
            12 -> SupportedDevicesPopup.doNothing()
            // This branch reads a property instead of calling a method, so its value is whatever
            // that property holds at the moment of the call.
            13 -> MMKVCacheHelper.instance
            14 -> UserInfoUtil.getSharedKmpDependencies()
            15 -> UserManager.provideKmpDependencies()
            16 -> HostInstructionFragmentDialog.provideKmpDependencies()
            17 -> WizardInstructionFragmentDialog.provideKmpDependencies()
            18 -> EventStatisticsUpdateManager.provideDefault()
            // Selectors 19 to 22 each return a list serializer obtained from one of the
            // multi-property request classes.
            19 -> HCDeviceMultiPropSetReq.multiPropSetReqItemListSerializer()
            20 -> HCMultiPropReq.propReqItemListSerializer()
            21 -> HCMultiPropSetReq.hcDeviceMultiPropSetReqListSerializer()
            22 -> HppMultiPropSetReqItem.multiPropSetReqItemListSerializer()
            23 -> CoverFetchMedia.getPlayer()
            24 -> CoverFetchMedia.getErrorManager2()
            25 -> OSVPPrivateAreaFragment.ignoreEditResult()
            26 -> OSVPPrivateAreaFragment.doNothingUnit()
            27 -> OSVPPrivateAreaPlayFragment.ignoreUnitEvent()
            28 -> PtzPosition3DView.createLinePaint()
            else -> mutableStateOf(null)
        }
    }
}
