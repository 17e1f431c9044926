package app.titlebar.click

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusManager

import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevPresenter
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionPresenter

import ezpm.dialogtask.OneHikIdUpgradeSuccessDialogTask as AccountUpgradeSuccessDialogTask
import ezpm.dialogtask.ConditionalPopupDialogTask
import ezpm.dialogtask.UserRoleSelectDialogTask

import hik.business.os.aichatComposeui.chat.CompactHeight
import hik.common.os.deviceaccess.entry.device.ability.MapAbility
import hik.common.os.deviceaccess.entry.device.ability.ShortAbility
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity

import ezpm.app.AppState
import app.transfer.DeviceSelection

import kotlin.Lazy

/**
 * One Function0 serves many call sites. Tag picks the branch, and target must be an instance of
 * the type that branch casts to, or invoke throws ClassCastException. Both fields are fixed, so
 * repeated calls rerun the same branch.
 */
class TaggedFactory(@JvmField val target: Any?, @JvmField val tag: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any tag outside 0 to 28, negative ones included, falls into the else branch.
        return when (tag) {
            // Tag 0: its body stands inline in OSVPTitleBarLandFragment's `by lazy` multiWindowPlayPage; nothing builds it.
            // Tags 1-4, 17, 19, 20: Compose (transition, snapshot observer, text nodes), WorkManager and CameraX's own lambdas, merged here by R8; nothing in the program builds them.
            // Clears the app-wide dialogShowing flag before finishing the task, so the flag is
            // already false when finish runs.
            5 -> {
                val lazy: Lazy<*> = DeviceSelection.lazyHolder
                AppState.getInstance().dialogShowing = false
                (target as ConditionalPopupDialogTask).finish(true)
                // Side-effect branches return Unit so every branch yields a value for the Any?
                // result.
                Unit as Any
            }
            6 -> {
                (target as AccountUpgradeSuccessDialogTask).finish(true)
                Unit as Any
            }
            7 -> {
                (target as UserRoleSelectDialogTask).finish(true)
                Unit as Any
            }
            // Tag 8: its body stands inline in LongAbility's `by lazy` values (the JSON parse); nothing builds it.
            9 -> {
                MapAbility.parseValues(target as MapAbility)
            }
            10 -> {
                ShortAbility.splitValues(target as ShortAbility)
            }
            11 -> {
                Axiom2SettingActivity.STATUS_DISABLED
                // Each call builds a new presenter. The same activity fills both constructor
                // parameters, so it must fit both parameter types.
                Axiom2SettingPresenter(target as Axiom2SettingActivity, target as Axiom2SettingActivity)
            }
            12 -> {
                RemoteLogCollectionActivity.defaultValue
                // A fresh presenter per call, so any caching is the caller's job.
                RemoteLogCollectionPresenter(target as RemoteLogCollectionActivity)
            }
            // Tag 13: its body stands inline in OSVPPanoramicFollowButton.panoramicFollowGuide (the guide's show condition); nothing builds it.
            // Tag 14 (ezpm.action.ActionHandler.onAction, a host in no file that holds a compiled onAction lambda) was written against another version of its host; nothing builds it.
            15 -> {
                (target as FocusManager).clearFocus()
                Unit as Any
            }
            16 -> {
                CompactHeight
                (target as MutableFloatState).floatValue = 0.0f
                Unit as Any
            }
            // Tag 18: kotlinx.serialization's own serial-descriptor lambda (the type-parameter descriptors resolved for a lazy value), merged here by R8; nothing in the program builds it.
            // Tag 21: its body stands inline in QuestionnaireViewManager's dialog.onDismiss (detachView, then DialogTaskManager.dismissTask("QuestionnaireDialogTask")); nothing builds it.
            // Tag 22: its body stands inline in AlarmMainPresenter's `by lazy` blocks; nothing builds it.
            23 -> {
                SmartAddCameraActivity.provideLazyValue(target as SmartAddCameraActivity)
            }
            // Tag 24: its body stands inline in ExtDevSortActivity's `by lazy` presenter; nothing builds it.
            25 -> {
                RepeaterManualMatchActivity.defaultType
                RepeaterManualMatchPresenter(target as RepeaterManualMatchActivity, target as RepeaterManualMatchActivity)
            }
            // Tag 26 (TransmitterMultiSettingActivity.saveSettings) was written against another version of TransmitterMultiSettingActivity, which holds no saveSettings; nothing builds it.
            27 -> {
                WiredExtDevActivity.DEFAULT_VALUE
                WiredExtDevPresenter(target as WiredExtDevActivity, target as WiredExtDevActivity)
            }
            28 -> {
                ArcConfigActivity.defaultPage
                ArcConfigPresenter(target as ArcConfigActivity)
            }
            else -> {
                HttpHostNotificationActivity.DEFAULT_POSITION
                // Also reached for any unlisted tag, so a wrong tag with a target of another type
                // throws here.
                HttpHostNotificationPresenter(target as HttpHostNotificationActivity, target as HttpHostNotificationActivity)
            }
        }
    }
}
