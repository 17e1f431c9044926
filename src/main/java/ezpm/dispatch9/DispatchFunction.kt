package ezpm.dispatch9

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.hub.ActionHelper
import ezpm.devicesetting.ActionDispatcher
import ezpm.chat3.SearchOverlayDto
import ezpm.chat.ApplyQuickSearchSelectionResult
import hik.business.os.aichatviewmodel.entity.AIChatQuickSearchState
import hik.business.os.aichatviewmodel.entity.AIChatSearchOverlayState
import hik.business.os.convergence.feature.device.detail.model.SwitchConfigCapability
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * One function type serves many call sites: kind picks the branch, payload is the value bound when
 * the object is made, and p1 is the argument of each call. Both are cast unchecked, so a
 * mismatched pair throws ClassCastException. Any kind not listed, negative or above 28 included,
 * falls to the last branch.
 */
class DispatchFunction(
    val payload: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // kind 0: the client block of ClientCore.recreate (HttpClientCreator.create), whose body stands inline there; nothing builds it
        // kinds 1, 2: the setFetchSecondFecViewCallback lambdas of OSVPFecGridLandFragment / OSVPFecGridPortFragment, whose bodies stand inline there; nothing builds them
        // kind 3: Ktor's own SSE session close lambda, merged here by R8; nothing in the program builds it

        // kind 4: a UiState copy taking StateHolder.auth, written against another version of its host (UiState / StateHolder in no file); nothing builds it

        // kind 5: the Kotlin standard library's own Sequence.minus lambda; 6: kotlinx-datetime's format field setter; 7: okio's ForwardingFileSystem; 8: Compose runtime's SlotTable; merged here by R8; nothing in the program builds them
        9 -> {
            // Always yields null, dropping whatever the call returns; branches 11 and 12 pass
            // their call's result through instead.
            DeviceDetailPresenter.applySwitchCapability(payload as DeviceDetailPresenter, p1 as SwitchConfigCapability)
            null
        }

        // kind 10: the device-update lambda of OpenApiGetDeviceCapacityUseCase (current.applyCapacity(dto)), whose body stands inline there; nothing builds it
        // kind 11: the onSelectData lambda of the axalarm RemoteConfigActivity's linkage-user popup, whose body stands inline there; nothing builds it

        // kind 12: the doOnSubscribe { addDisposable(it) } of RemoteConfigPresenter, whose body stands inline there; nothing builds it

        // kind 13: the confirm lambda of AddSubsystemFragment.showAddSubsysDlg (empty name reopens, else addSubsys), whose body stands inline there; nothing builds it
        // kind 14: AlarmFaultCheckFragment's searchCheckCallBack lambda; 15: AbsIPDevicePlayer.registerRenderFrameCallback's lambda; bodies inline there; nothing builds them
        16 -> {
            val activity = payload as AddUserActivity
            val userType = p1 as IxviLixEnum
            // Stored first because the permission switch below reads the type back from the
            // activity.
            activity.userType = userType
            activity.binding.tvUserType.text = activity.getString(userType.nameId)
            // Temporary users get the temporary section, and every type except single gets the
            // non-single section.
            activity.binding.lyTemporaryUser.visibility =
                if (userType == IxviLixEnum.temporary) View.VISIBLE else View.GONE
            activity.binding.lyNonSingleUser.visibility =
                if (userType == IxviLixEnum.single) View.GONE else View.VISIBLE
            // Grant the operations the capability of the selected user type allows.
            activity.subSysArmEnabled = null
            activity.subSysDisarmEnabled = null
            activity.operateOutputEnabled = null
            when (activity.userType) {
                IxviLixEnum.single -> {
                    // Flags are cleared above and set to true here only when the capability of
                    // this selection allows it; a null capability grants nothing.
                    if (activity.operatorPermissionCap?.singleKeypadCap?.subSysOrZoneArm == true) {
                        activity.subSysArmEnabled = true
                    }
                    if (activity.operatorPermissionCap?.singleKeypadCap?.subSysOrZoneDisarm == true) {
                        activity.subSysDisarmEnabled = true
                    }
                    if (activity.operatorPermissionCap?.singleKeypadCap?.operateOutput == true) {
                        activity.operateOutputEnabled = true
                    }
                }

                IxviLixEnum.local -> {
                    if (activity.operatorPermissionCap?.localPermissionCap?.subSysOrZoneArm == true) {
                        activity.subSysArmEnabled = true
                    }
                    if (activity.operatorPermissionCap?.localPermissionCap?.subSysOrZoneDisarm == true) {
                        activity.subSysDisarmEnabled = true
                    }
                    if (activity.operatorPermissionCap?.localPermissionCap?.operateOutput == true) {
                        activity.operateOutputEnabled = true
                    }
                }

                else -> {
                    // Every type other than single and local, temporary included, reads the
                    // temporary-local capability.
                    if (activity.operatorPermissionCap?.temporaryLocalCap?.subSysOrZoneArm == true) {
                        activity.subSysArmEnabled = true
                    }
                    if (activity.operatorPermissionCap?.temporaryLocalCap?.subSysOrZoneDisarm == true) {
                        activity.subSysDisarmEnabled = true
                    }
                    if (activity.operatorPermissionCap?.temporaryLocalCap?.operateOutput == true) {
                        activity.operateOutputEnabled = true
                    }
                }
            }
            // A flag that is still null counts as false and hides its row.
            activity.binding.lyArm.visibility =
                if (activity.subSysArmEnabled == true) View.VISIBLE else View.GONE
            activity.binding.lyDisarm.visibility =
                if (activity.subSysDisarmEnabled == true) View.VISIBLE else View.GONE
            activity.binding.lyOperateOutput.visibility =
                if (activity.operateOutputEnabled == true) View.VISIBLE else View.GONE
            Unit
        }

        17 -> {
            val presenter = payload as UserDetailPresenter
            val model = p1 as PopViewModel<*>
            // The choice is matched by its shown label, so this works only while the item text
            // equals the wired_key_pad string in the current locale.
            if (model.text == presenter.context.getString(R.string.wired_key_pad)) {
                ActionDispatcher.startWirelessReceiverSelect(1, presenter.context, userId = presenter.userId)
            } else {
                // Any other item (the card reader) opens the card-reader add flow with the
                // presenter's device key (empty when none is set).
                ActionHelper.startAddDeviceForCardReader(presenter.view, presenter.mDeviceId, presenter.userId)
            }
            Unit
        }

        // kind 18: the record-search-state observer of OSVPEventPlayProgressFragment, whose body stands inline there; nothing builds it
        // kind 19: Compose foundation's own StyleOuterNode lambda, merged here by R8; nothing in the program builds it
        // kind 20: FollowUpTask.run after SiteUtils.pendingCallback = StringCallbacks(url, 12), written against another version of its host (FollowUpTask / SiteUtils in no file); nothing builds it

        // kind 21: the energy-mode update lambda (Param, AlarmDevice) of GetAlarmHostOverviewUseCaseImpl.execute, whose body stands inline there; nothing builds it

        // kind 22: the alarmStore.commit lambda of GetAlarmSupportModelsUseCaseImpl.execute (device copy with the new supportModels), whose body stands inline there; nothing builds it

        // kinds 23-26: SirenConfigActivity.dataCallback, SirenConfigPresenter's doOnSubscribe { addDisposable }, the createClientPlugin blocks of ResponsePlugin / SSELogPlugin; bodies inline there; nothing builds them
        // kind 27: the relation-query error callback of OSVPShoutControl's shout start, whose body stands inline there; nothing builds it
        28 -> {
            val result = payload as ApplyQuickSearchSelectionResult
            val state = p1 as AIChatQuickSearchState
            state.copy(result.summaryText, false)
        }

        else -> {
            val overlay = payload as SearchOverlayDto
            val state = p1 as AIChatSearchOverlayState
            state.copy(overlay.overlay)
        }
    }
}
