/*
 * Packs many unrelated one-argument callbacks into one function object. Each instance carries a
 * kind code and two captured values, and invoke casts those captures and its argument to the types
 * that kind expects before running that kind's body. The kinds cover site-share UI state, a lazy
 * grid of search results, account presenter result handlers, custom audio recording progress,
 * group and device selection updates, and SADP device login checks and logout. Kind 27 and the
 * fallback branch return Rx Observables; the other kinds return Unit or the presenter handler's
 * result. A capture or argument of the wrong type for its kind fails with ClassCastException when
 * the function is called.
 */
package app.functions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioRecordDialog
import com.hikvision.sadp.Sadp
import common.os.sadp.HCSadpSDKByJNA
import common.os.sadp.HCSadpSDKJNAInstance
import app.account.email.EmailVerifyPresenter
import app.account.email.ForgetPasswordPresenter
import app.account.email.OperationResult
import app.audio.RecordPlayer
import ezpm.audiomanage.CustomAudioCallback
import ezpm.util6.CommonUtils2
import ezpm.company.CompanyInfo2
import ezpm.sadp4.FunctionAdapter2
import ezpm.sadp4.LoginCapabilityCallback
import ezpm.discovery.DiscoveryOnlyUtils as SadpDeviceChecks
import ezpm.util2.CommonUtils2 as ErrorDisplay
import aichat.ui.LazyItemsContent
import aichat.ui.ListItemGetter
// ResultMapper(13) (in no file): CaseDispatchFunction kind 13 checks the ensureLogin capability (SadpDeviceCapabilityV50) and yields true, as SadpServer maps the same call with kinds 10 / 14.
import ezpm.callbacks8.CaseDispatchFunction as ResultMapper
import chat.LogicalResourceSearchResultViewState
import ezpm.text.format.ReflectionHelpers
import io.reactivex.Observable
import ezpm.function.FunctionAdapter as RxFunctionAdapter
import ezpm.util5.ErrorState
import ezpm.util5.LoadingState
import ezpm.util5.SuccessState
import ezpm.util5.UiEvent
import app.log.Logger2
import app.log.StringFormatter
import app.wifi.scan.WifiScanListener
import hik.business.os.convergence.databinding.ActivityAddGroupBinding
import hik.business.os.convergence.databinding.ActivitySiteShareBinding
import hik.business.os.convergence.databinding.DialogAx2DeviceSelectBinding
import hik.business.os.convergence.databinding.SiteShareCustomerAccountSelectDialogViewBinding
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.device.arming.AddGroupActivity
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog
import hik.business.os.convergence.feature.device.arming.adapter.AddGroupAdapter
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.MailBean
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.bean.account.GoogleEmailVerifyParams
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlin.jvm.internal.Ref

/** Single-argument function whose behaviour is selected by [kind]. */
class DispatchFunction1(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Chooses the body by kind, and every branch casts first, second and input without checking
     * them, so each kind depends on its builder passing the matching types. The else branch takes
     * every kind not listed, so any other kind reaches the SADP logout path with first cast to
     * String.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Both captures are read as the same activity type: classRef0 drives the loading
                // and message calls, and classRef1 supplies the binding and the SiteShareCallback.
                val classRef0 = first as SiteShareActivity
                val classRef1 = second as SiteShareActivity
                val state = input as UiEvent
                if (state is ErrorState) {
                    // On error, loading is hidden first. handleErrorInfo then gets the mapped
                    // error info, the current input text and a SiteShareCallback. The raw
                    // throwable is shown only when handleErrorInfo returns false.
                    val netException = state.cause
                    classRef0.hideLoading()
                    if (!CommonUtils2.handleErrorInfo(classRef0, ErrorMapper.toErrorInfo(netException), (classRef1.requireBinding() as ActivitySiteShareBinding).inputEdit.text.toString(), SiteShareCallback(classRef1, 0))) {
                        ErrorDisplay.showThrowableError(classRef0, netException)
                    }
                } else if (state == LoadingState.Loaded) {
                    classRef0.hideLoading()
                } else if (state == LoadingState.Loading) {
                    classRef0.showLoading()
                } else if (state is SuccessState) {
                    classRef0.hideLoading()
                    classRef0.showSuccess(
                        state.data as String
                    )
                } else {
                    // Any UiEvent other than the four handled states ends here with an exception.
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Kind 1: its body (open the web config's time-range page, then dismiss the dialog) stands inline in AddBasicInfoFragment.showTimePlanDlg's addClick lambda; nothing builds it.
            // Kind 2: the body stands inline in WizardLinkageSubSysFragmentDialog.showSubSysDlg (the detector popup's select lambda); nothing builds it.
            // Kind 3: its body stands inline in OSVPPrivateApplyControl.switchPrivateApply's result lambda; nothing builds it.
            // Kinds 4 (Ktor CIO's TLS server-name setup) and 17 (Compose foundation's WindowInsetsHolder disposable effect):
            // those libraries' own lambdas, merged here by R8; nothing in the program builds them.
            5 -> {
                val state = first as LogicalResourceSearchResultViewState
                val onItemClick = second as (Any?) -> Any?
                val scope = input as LazyListScope
                val groups = state.groups as Iterable<*>
                val arrayList = ArrayList<Any?>()
                val iterator = groups.iterator()
                // any group element ends in the error supplied for it
                if (iterator.hasNext()) {
                    throw ReflectionHelpers.throwClassCast(iterator)
                }
                // chunked(2) pairs the items into rows, so five items give rows of sizes 2, 2 and
                // 1, and the last row can hold a single item. scope.items then gets one entry per
                // row, with ListItemGetter and LazyItemsContent reading that same row list and
                // onItemClick passed to the content.
                val costItemsGrid = arrayList.chunked(
                    2
                )
                // The row key (an R8 key function, StatelessFunction(9), read through CallbackAdapter 4)
                // is in no file: rows take items()'s default position keys.
                scope.items(
                    costItemsGrid.size,
                    null,
                    ListItemGetter(
                        costItemsGrid,
                        2
                    ),
                    composableLambdaInstance(802480018, true, LazyItemsContent(costItemsGrid, 1, onItemClick)) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            // Kinds 6 to 11 each forward to a presenter handler, passing the captured value and
            // the argument in the handler's own order and returning whatever it returns. Kind 8
            // does not read input.
            6 -> return (first as ForgetPasswordPresenter).handleSendMailResult(
                second as String,
                input as BaseObjectBean<MailBean>
            )
            7 -> return (first as EmailVerifyPresenter).handleVerifyCodeResult(
                second as String,
                input as OperationResult
            )
            8 -> return LoginAuthPresenter.onAzureEmployeeRegistered(
                first as LoginAuthPresenter,
                second as AzureEmployeeRegisterParam
            )
            9 -> return (first as LoginAuthPresenter).onMailVerifyResult(
                second as String,
                input as BaseObjectBean<MailBean>
            )
            10 -> return LoginAuthPresenter.onRegisterResponse(
                first as LoginAuthPresenter,
                second as RegisterRequestParam,
                input as BaseObjectBean<*>
            )
            11 -> return LoginAuthPresenter.onGoogleEmailVerified(
                first as LoginAuthPresenter,
                second as GoogleEmailVerifyParams,
                input as BaseObjectBean<*>
            )
            // Stores the selected company in the shared ref so that code holding the ref can read
            // it later, then enables the loading button now that a choice exists.
            12 -> {
                (first as Ref.ObjectRef<CompanyInfo2>).element =
                    input as CompanyInfo2
                (second as SiteShareCustomerAccountSelectDialogViewBinding).loadingButton.isEnabled = true
                return Unit
            }
            13 -> {
                // Stops recording through RecordPlayer, handing it a CustomAudioCallback built
                // from the presenter, the Long input and the captured String.
                RecordPlayer.stopRecord2(
                    CustomAudioCallback(
                        first as CustomAudioManagePresenter,
                        input as Long,
                        second as String
                    )
                )
                return Unit
            }
            14 -> {
                val view = first as CustomAudioRecordDialog
                val root = second as View
                // Input is the elapsed recording time in seconds, and it is stored on the dialog
                // before anything else runs.
                val elapsed = input as Long
                view.elapsedSeconds = elapsed
                val template = view.getString(R.string.remind_duration)
                // Fills {1} with the seconds left out of ten: at elapsed 3 the text shows 7, and
                // at 10 it shows 0.
                val message = template.replace("{1}",
                    10.minus(
                        elapsed
                    ).toString())
                // From ten seconds on, the end callback gets exactly 10 and the timer is disposed.
                // The text and icon below still update for that tick.
                if (elapsed >= 10) {
                    view.endRecordCallBack.invoke(10L)
                    view.recordTimer?.dispose()
                }
                root.findViewById<TextView>(R.id.tv_custom_audio_recording_content).text = message
                val icon = root.findViewById<ImageView>(R.id.iv_custom_audio_recording_icon)
                // The frame index is seconds modulo 5, so 7 gives frame 2 and 13 gives frame 3.
                // The explicit 0 to 4 checks pick the same frames as the modulo does.
                val seconds = elapsed.toInt()
                // the microphone icon cycles through five frames
                if (0 == seconds || seconds % 5 == 0) {
                    icon.setImageResource(R.drawable.img_microphone_recording_0)
                } else if (1 == seconds || seconds % 5 == 1) {
                    icon.setImageResource(R.drawable.img_microphone_recording_1)
                } else if (2 == seconds || seconds % 5 == 2) {
                    icon.setImageResource(R.drawable.img_microphone_recording_2)
                } else {
                    if (3 != seconds && seconds % 5 != 3) {
                        if (4 == seconds || seconds % 5 == 4) {
                            icon.setImageResource(R.drawable.img_microphone_recording_4)
                        } else {
                            // Reached only when no remainder from 0 to 4 matched, which with
                            // Kotlin's Int remainder happens for a negative count such as -1.
                            icon.setImageResource(R.drawable.img_microphone_recording_1)
                        }
                    } else {
                        icon.setImageResource(R.drawable.img_microphone_recording_3)
                    }
                }
                return Unit
            }
            // Kind 15: a SADP command's error report written against another listener type (ezpm.sadplistener.SadpCommandListener, in no file); the same two steps stand inline in SadpNetCommand.start's catch blocks (result.onError2, then callback.onCmdFinished); nothing builds it.
            // Kind 16 (the person-search result's lazy rows of two, drawn by ComposeItemsContent kind 1): a compiler-written Compose content lambda; the rows of two stand as source in app.function.NormalPersonGrid, which the person-search renderer draws; its one builder, ezpm.callbacks.SwitchingComposeLambda kind 23 (`ListContent(16, ..)`), is itself built by nothing (aichat.ui.SheetContentLambda kind 3 has no builder).
            18 -> {
                val adapter = first as AddGroupAdapter
                val addGroupActivity = second as AddGroupActivity
                val list = input as List<Any?>
                // Replaces the adapter's whole list in place, then redraws all rows.
                val items = adapter.items as ArrayList<Any?>
                items.clear()
                items.addAll(list)
                adapter.notifyDataSetChanged()
                // The binding may be null, and then the completed button state is left unchanged.
                val binding = addGroupActivity.binding as ActivityAddGroupBinding?
                if (binding != null) {
                    val text = binding.groupName.text
                    // Completion needs at least one item and a group name that is not blank.
                    binding.completed.isEnabled =
                        list.isNotEmpty() && text != null && text.isNotBlank()
                }
                return Unit
            }
            19 -> {
                val intRef = first as Ref.IntRef
                val axDeviceSelectBinding = second as DialogAx2DeviceSelectBinding
                // The shared counter rises for a true input and falls for a false one, then the
                // selected label is re-rendered with the new count.
                if (input as Boolean) {
                    intRef.element = intRef.element + 1
                } else {
                    intRef.element = intRef.element - 1
                }
                StringFormatter.setFormattedText(
                    axDeviceSelectBinding.selected,
                    hik.business.os.convergence.R.string.kOSCVGSelectedNumber,
                    intRef.element
                )
                return Unit
            }
            // Kinds 20 and 22-26: their bodies stand inline in NotificationDetailTypeSettingActivity.changeFilteringIntervalTimeDlg's onSelectData,
            // OblatixDeviceDao_Impl's insertPlaySystemConfig / insertCamera / insertDevice lambdas, EzIPDeviceDownloader's download error lambda and
            // LogSettingActivity.setAliveTimeSheet's select lambda; nothing builds them.
            // Kind 21: its body (flag the module found, then DeviceAccessStrategyHelper.getDeviceModuleSuccess) stands inline in SerialNumSearchActivity.goToSelectDeviceActivity's getDevicesModuleFromPlatform lambda; nothing builds it.
            27 -> {
                val device = first as SADPDeviceModel
                val manager = second as WifiScanListener
                val loginResult = input as DiscoveryOnlyLoginResult
                // Devices that are not discovery-only skip login and emit true directly.
                // Discovery-only devices run ensureLogin with false, and its result is mapped
                // through ResultMapper(13).
                val checked = if (!SadpDeviceChecks.isDiscoveryOnly(
                        device
                    )
                ) {
                    Observable.just(true)
                } else {
                    DiscoveryOnlyDeviceManager.ensureLogin(device, manager, false).map(FunctionAdapter2(ResultMapper(13), 5))
                }
                // Both paths go through the same LoginCapabilityCallback kind 0 mapping with the
                // login result, and any error is turned into a value by kind 1 instead of ending
                // the stream.
                return checked.map(RxFunctionAdapter(LoginCapabilityCallback(loginResult, 0), 24))
                    .onErrorReturn(RxFunctionAdapter(LoginCapabilityCallback(loginResult, 1), 26))
            }
            else -> {
                val devId = first as String
                // The buffer holds one slot more than the ID's length, so a 4-character ID gives 5
                // bytes.
                val byArray = HCSadpSDKByJNA.BYTE_ARRAY(
                    devId.length.plus(
                        1
                    )
                )
                val bytes = devId.toByteArray(
                    Charsets.UTF_8
                )
                // Copies the first devId.length bytes of the UTF-8 encoding, so the extra slot is
                // not written here. For an ID with multi-byte characters, the copy stops before
                // the encoding ends.
                bytes.copyInto(
                    byArray.byValue,
                    0,
                    0,
                    devId.length
                )
                // The logout runs under SadpServer.startLock while invoke executes, not when the
                // returned Observable is subscribed. It is serialized with other code holding that
                // lock.
                return synchronized(SadpServer.startLock) {
                    // write() copies the structure's fields to its native memory, which has to
                    // happen before its pointer is passed to SADP_LogoutDevice_V50.
                    byArray.write()
                    val logoutResult = HCSadpSDKJNAInstance.getInstance().SADP_LogoutDevice_V50(
                        byArray.getPointer()
                    )
                    // Zero is the failure value here. The SDK's last error code is logged and
                    // wrapped in an APIException of type SADP for the error Observable.
                    if (logoutResult == 0) {
                        val error = Sadp.getInstance().SADP_GetLastError()
                        Logger2.error("DiscoveryOnlyDeviceManager", "SADP_LogoutDevice_V50 failed: $error")
                        Observable.error(APIException(error, ErrorType.SADP))
                    } else {
                        Logger2.info("DiscoveryOnlyDeviceManager", "SADP_LogoutDevice_V50 success, uniformDevID=".plus(devId))
                        Observable.just(true)
                    }
                }
            }
        }
    }

    /**
     * Always builds kind 19, with the counter ref as first and the binding as second; the dialog
     * argument is not stored.
     */
    constructor(intRef: Ref.IntRef, dialog: DeviceSelectDialog, axDeviceSelectBinding: DialogAx2DeviceSelectBinding) : this(
        19, intRef, axDeviceSelectBinding)
}
