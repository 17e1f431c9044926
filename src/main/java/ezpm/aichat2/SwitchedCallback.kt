package ezpm.aichat2

import ezpm.aichat2.AiChatMessageSuggestionUiState as PromptChipData
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioSetListActivity
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo

import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.BaseAttendanceReportResultViewModel
import hik.business.os.convergence.feature.account.upgrade.view.UpgradeResultActivity
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.fragment.ChannelsExceptionsFragment
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfo
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean
import hik.common.os.axalarmmodule.main.AlarmMainActivity

import ezpm.aichat.KmpPayloadEnvelope
import ezpm.reflect2.LoggerFactory as ChatActions
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import app.callback6.AccountPrefs as AppPreferences
import ezpm.upgrade3.ContactUsSpan
import ezpm.device7.DevTypeCodes
import org.greenrobot.eventbus.EventBus
import ezpm.contactinfo.ContactInfoType
import ezpm.download3.Download
import ezpm.download3.AttendanceReportResultViewState
import ezpm.image2.DimensionHolder


import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass



import org.json.JSONObject

/**
 * Deferred action selected by [switch]; [obj] and [caller] are the values it captured.
 */
class SwitchedCallback(
    val switch: Int,
    val obj: Any?,
    val caller: Any?,
) : Function0<Any?> {

    /**
     * Selects case 2. The callback goes in obj and the suggestion in caller, the reverse of the
     * argument order here.
     */
    constructor(suggestion: AssistantSearchSuggestionPresentation, callback: Function1<*, *>) :
        this(2, callback, suggestion)

    /**
     * Selects case 12, with the rule in obj and the activity in caller. A null rule makes invoke
     * do nothing.
     */
    constructor(alarmRule: EventRuleModel?, activity: EventRuleManageActivity, variant: Int) :
        this(12, alarmRule, activity)

    /**
     * Each branch casts obj and caller to the types its case expects. A mismatched pair fails with
     * ClassCastException only when invoked, not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Branches ending in Unit run for their side effects. Cases 13, 19 and 25 return
        // the value they build, and the one-line cases return whatever the delegated call returns.
        return when (switch) {
            // kind 0: the compiler's function-reference adapter (its only body invokes a Function1 on an ImeHelper); nothing builds it.

            1 -> {
                (obj as Function1<String, Unit>)((caller as AiChatQuickSearchTabUiState).id)
                Unit
            }

            2 -> {
                val suggestion = caller as AssistantSearchSuggestionPresentation
                val callback = obj as Function1<Any?, Unit>
                // Nothing is sent when the suggestion has no refresh action. The action carries no
                // text, only the prompt's id.
                suggestion.refreshAction?.let { prompt ->
                    callback(ChatActions.intentFromText(null, prompt.id))
                }
                Unit
            }

            3 -> {
                (obj as Function1<Any?, Unit>)(
                    ChatActions.intentFromText((caller as PromptChipData).text, "search_suggestion_prompt_click"),
                )
                Unit
            }

            // kinds 4, 8-11, 23, 24, 28: Compose foundation (focus, text selection) and runtime, DataStore and WorkManager's own lambdas, merged here by R8; nothing in the program builds them.

            5 -> {
                val contactSpan = obj as ContactUsSpan
                val activity = caller as UpgradeResultActivity
                val countryCode: String = activity.countryCode
                // Cached contact info is stored per country, with the code appended straight onto
                // the key.
                val json = AppPreferences.getInstance().preferences.getString("contact_info$countryCode", "")
                val gson = GsonUtils.GSON
                var info: ContactUsInfo? = null
                // A missing or unreadable entry still ends in an empty contact list, so the popup
                // opens either way.
                try {
                    info = gson.fromJson<ContactUsInfo>(json, ContactInfoType().type)
                } catch (e: Exception) {
                    // Unreadable cached contact info falls back to an empty list.
                }
                // Covers both a failed parse and a parsed object without a list.
                val list: List<ContactUsInfoBean> = info?.list ?: emptyList()
                contactSpan.showContactPopup(list)
                Unit
            }

            // The host's accessor (AlarmMainActivity.onShowNotEnterLowPowerReason) only hands the reasons to showFailedSwitchLowPower.
            6 -> (obj as AlarmMainActivity).showFailedSwitchLowPower(caller as List<String>?)

            // kind 7: the NoTarget retry lambda of OSVPPictureSearchControl's state handler (manualIntentOnce = true; startAutoPictureSearch(lastIntent)), whose body stands inline there; nothing builds it.

            12 -> {
                val alarmRule = obj as EventRuleModel?
                val activity = caller as EventRuleManageActivity
                // Ignores rapid repeat taps, a null rule, and rules the activity reports as not
                // editable.
                if (!SystemUtils.isFastClick() && alarmRule != null &&
                    EventRuleManageActivity.canEditRule(activity, alarmRule)
                ) {
                    val deviceCategory = alarmRule.deviceCategory
                    // The fragment is kept on the activity before it is shown, and the activity
                    // also receives its channel-exception callbacks.
                    ChannelsExceptionsFragment().also { fragment ->
                        fragment.channelIndex = 0
                        fragment.deviceCategory = deviceCategory
                        fragment.eventRule = alarmRule
                        fragment.callback = activity
                        activity.channelsExceptionsFragment = fragment
                        fragment.mode = 0
                        fragment.show(activity.supportFragmentManager)
                    }
                }
                Unit
            }

            // kind 13: kotlinx-serialization's own enum-descriptor lambda, merged here by R8; nothing in the program builds it.

            // kind 14: its body stands inline in OSVPPlayFragment's windowDragListener (the OnChildDragListener object); nothing builds it.

            // kind 15: OSVPVcaBBoxDrawingControl's playbackCompControlCallback lazy initializer, whose body stands inline there; nothing builds it.

            16 -> {
                val callback = obj as Function1<Any?, Unit>
                val card = caller as AlarmDeviceAddDevice
                // The payload is a JSON string wrapped in an envelope. For example, dataId "d1"
                // gives {"type":"alarm_device_add_device","dataId":"d1","action":"add_device"}. A
                // null dataId leaves the key out.
                val payload = JSONObject()
                    .put("type", "alarm_device_add_device")
                    .put("dataId", card.dataId)
                    .put("action", "add_device")
                    .toString()
                callback(
                    ChatActions.intentFromPayload(KmpPayloadEnvelope(payload = payload), "assistant_alarm_device_add_device"),
                )
                Unit
            }

            // kind 17: CommonParamInterceptor.a(request, response), written against another version of its host (com.cydalin CommonParamInterceptor in no file, as IndexedFunction0 kind 0); nothing builds it

            // kind 18: its body stands inline in OSVPVideoWallLightPlayWindow (the dragLayerDelegate lazy { OSVPVideoWallDragLayer(context, this, this) }); nothing builds it.

            // kind 19: kotlinx-serialization-json's own @JsonNames alias-map lambda, merged here by R8; nothing in the program builds it.

            // kind 20: xmlutil's own DefaultFormatCache merge lambda, merged here by R8; nothing in the program builds it

            // kinds 21, 22: xmlutil's own element-reader and name-splitting lambdas, merged here by R8; nothing in the program builds them

            // A single-element list pairing the holder with the class.
            25 -> listOf((obj as DimensionHolder) to (caller as KClass<*>))

            26 -> {
                val activity = obj as ExtensionSettingActivity
                val module = caller as ExtensionModuleResp
                activity.mPresenter.extensionModule = module
                val linkageSubSystem = module.linkageSubSystem
                // Without module capability data the maximum falls back to 0.
                val maxSubSystem = activity.mPresenter.moduleCap?.linkageSubSystem?.max ?: 0
                activity.binding.subsystemAil.setContent(
                    activity.buildSubsystemText(maxSubSystem, linkageSubSystem),
                )
                // Announced on the event bus only after the presenter and the label are updated.
                EventBus.getDefault().post(DevTypeCodes(ExtDevType.ExtensionModule.number))
                Unit
            }

            27 -> {
                val vm = obj as BaseAttendanceReportResultViewModel
                val state = caller as State<*>
                // Expired files are not downloaded. The url and filename are read from the same
                // state only when the file is still valid.
                if (!(state.value as AttendanceReportResultViewState).isExpired) {
                    val url = (state.value as AttendanceReportResultViewState).fileUrl
                    val filename = (state.value as AttendanceReportResultViewState).filename
                    vm.handleIntent(Download(url, filename))
                }
                Unit
            }

            else -> {
                // Any switch value not listed lands here and expects the scenario list activity
                // and an output info.
                val activity = obj as ScenarioSetListActivity
                val info = caller as OutputInfo
                // The selection is stored before the refresh, so the rebuilt list sees it.
                activity.currentOutput = info
                activity.refreshScenarioViews()
                Unit
            }
        }
    }
}
