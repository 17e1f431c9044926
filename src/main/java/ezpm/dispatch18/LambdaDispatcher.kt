@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ezpm.dispatch18

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange

import com.hikvision.hikconnect.audioprocess.base.BaseListFragment
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo

import ezpm.extdev.WiredExtDevStatusSubscriber
import app.util4.DeviceConfigCache as HostInfoManager
import ezpm.quicksearch.ApplySelection

import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel

import java.util.UUID



// Runs a composable block directly against the given composer.
@Suppress("UNCHECKED_CAST")
private fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

/**
 * Adapts one two-argument callback to one of many fixed targets, chosen by kind. The receiver and
 * both arguments are cast to the types that kind expects, so building it with the wrong receiver
 * or calling it with the wrong arguments throws ClassCastException. Branches that only forward
 * return the target's result, and the others return Unit.
 */
class LambdaDispatcher(@JvmField val receiver: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
        // kind 0: its body stands inline in OSVPAccessIsolatedAdapter's `addOnItemClickListener { resource, position -> ... }`; nothing builds it
        1 -> {
            val model = receiver as QuickSearchPanelViewModel
            model.handleIntent(ApplySelection(p1 as String, p2 as String))
            Unit
        }
        // kind 2: written against another version of AiChatPage's AttachmentPanelItem (an AttachmentItem with type icon and name; the current one shows an AiChatAttachmentItemUiState's title); nothing builds it
        // kind 3: written against another version of AiChatPage's ChatMessageRow (a ChatMessageUi footer text; the current row takes an AiChatMessageGroup); nothing builds it
        4 -> {
            val offset = receiver as MutableFloatState
            val change = p1 as PointerInputChange
            val dragAmount = p2 as Float
            // The change is consumed so that other pointer handlers do not also act on this drag.
            change.consume()
            val baseOffset = offset.floatValue
            // The offset never goes below zero. For example, 10f plus a drag of -25f gives 0f, not
            // -15f.
            offset.floatValue = (offset.floatValue + dragAmount).coerceAtLeast(0f)
            Unit
        }
        // Kinds 5 and 6 ignore both arguments and hand back the receiver itself.
        5 -> receiver
        6 -> receiver
        7 -> {
            val presenter = receiver as RemoteCtrlSettingPresenter
            presenter.supported = false
            // A save in progress keeps its waiting dialog. The view is refreshed either way.
            if (!presenter.saving) {
                presenter.view.dismissWaitingDialog()
            }
            presenter.refreshView()
            Unit
        }
        8 -> {
            val activity = receiver as WiredExtDevActivity
            var i = WiredExtDevActivity.DEFAULT_VALUE
            val presenter = activity.getPresenter()
            val devId = activity.devId
            val devType = activity.devType

            // Hosts at capability level 4 or above are queried by a paged search. Lower levels
            // take a single status request built from a condition.
            if (HostInfoManager.getInstance().permissionLevel >= 4) {
                presenter.mountingNo = devId
                presenter.deviceType = devType
                val s = UUID.randomUUID().toString()
                // A random UUID with the hyphens removed gives a 32-character search id. For
                // example, 36 characters minus 4 hyphens leaves 32.
                presenter.searchId = s.replace("-", "")
                // Earlier subscriptions are disposed before the field is cleared, so results from
                // a previous search cannot arrive after this one restarts at page 1.
                presenter.compositeDisposable?.dispose()
                presenter.compositeDisposable = null
                presenter.pageNo = 1
                presenter.queryDeviceStatus()
            } else {
                val info = AlarmHostStatusCondInfo()
                info.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
                // Only the first device type group that matches sets its flag and its one-element
                // id list. If none match, the condition carries no flags, and the request is still
                // sent.
                if (ExtDevType.Transmitter.type.contains(devType)) {
                    info.alarmHostStatusCond?.transmitter = true
                    info.alarmHostStatusCond?.transmitterNo = ArrayList()
                    (info.alarmHostStatusCond?.transmitterNo as MutableList<Int>?)?.add(devId)
                } else if (ExtDevType.KeyPad.type.contains(devType)) {
                    info.alarmHostStatusCond?.keypad = true
                    info.alarmHostStatusCond?.keypadNo = ArrayList()
                    (info.alarmHostStatusCond?.keypadNo as MutableList<Int>?)?.add(devId)
                } else if (ExtDevType.Detector.type.contains(devType)) {
                    info.alarmHostStatusCond?.zoneStatus = true
                    info.alarmHostStatusCond?.zoneNo = ArrayList()
                    (info.alarmHostStatusCond?.zoneNo as MutableList<Int>?)?.add(devId)
                } else if (ExtDevType.ExtensionModule.type.contains(devType)) {
                    info.alarmHostStatusCond?.extensionModule = true
                    info.alarmHostStatusCond?.extensionModuleNo = ArrayList()
                    (info.alarmHostStatusCond?.extensionModuleNo as MutableList<Int>?)?.add(devId)
                }
                val externalDeviceStatus = Axiom2HttpUtil.getExternalDeviceStatus(presenter.deviceId, info)
                val view = presenter.view
                presenter.subscribeAsync(externalDeviceStatus, WiredExtDevStatusSubscriber(devType, presenter, view))
            }
            Unit
        }
        // kind 9: its body stands inline in OSVPPictureSearchControl's policy callbacks `{ session, bBox -> ... }`; nothing builds it
        // kind 10: Compose foundation's own SelectionRegistrarImpl lambda, merged here by R8; nothing in the program builds it
        // kinds 11, 12: the setOnRefreshListener lambdas of AlarmDeviceStatusActivity and DeviceFragment, whose bodies stand inline there; nothing builds them
        // kinds 13-15: their bodies stand inline in SingleChoiceLeftStylePopup's `ChoiceRightAdapter(data) { model, i -> ... }`, OSVPPlayWindowAdapter's `addOnItemClickListener { item, position -> ... }` and AppointmentOnlineActivity's duration popup `{ selectData, position -> ... }`; nothing builds them
        // kind 16: LinkedDeviceFragment's setOnRefreshListener lambda, whose body stands inline there; nothing builds it
        // kind 17: written against another version of LinkedDevicePresenter (a (list, flag) result callback; the current one loads in a coroutine and has no onDeviceListResult); nothing builds it
        // kind 18: its body stands inline in OTAPSessionTimeoutInterceptor's `internalLogin({ success, exception -> ... })`; nothing builds it
        // kind 19: its body stands inline in BaseCompManager's onPlayLayoutClickListener `{ playResource, playWindowIndex -> ... }`; nothing builds it
        // kind 20: its body stands inline in OSVPVideoWallAdapter's `addOnItemClickListener { resource, position -> ... }`; nothing builds it
        // kind 21: written against another version of ArcDeviceDetailActivity (handleResult(String, String), which the current one lacks); nothing builds it
        // kind 22: kotlinx.coroutines' own SafeCollector context-check lambda, merged here by R8; nothing in the program builds it
        // kind 23: Compose foundation's own DragAndDropSourceNode lambda, merged here by R8; nothing in the program builds it
        // kind 24: written against another version of Axiom2LinkedDeviceFragment (its presenter's loadLinkedDevices, which the current Axiom2LinkedDevicePresenter lacks; the current fragment loads its list through the presenter's loadSubSysConfig(subSystemId)); nothing builds it
        // kinds 25, 26: Compose foundation's own scrollable-node lambdas, merged here by R8; nothing in the program builds them
        27 -> {
            val fragment = receiver as BaseListFragment
            fragment.loadData()
            Unit
        }
        // kind 28: the image-search target chip's composable content lambda (compiler-written); its body stands in ezpm.imagesearch.SearchTargetPreview; nothing builds it
        // former else: written against another version of BaseExtStatusActivity (DEFAULT_VALUE, which the current one lacks; its settingRv refresh listener calls refreshStatusData inline); nothing builds it
        else -> throw IllegalArgumentException("LambdaDispatcher: unknown kind $kind")
    }
}
}
