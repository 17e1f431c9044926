package ezpm.alarm

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity


import ezpm.aichat.AiChatFeatureEntry
import app.ui.DialogHelper
import ezpm.function.FunctionAdapter as DiscoveryFunctionAdapter
import ezpm.sadp4.DeferredLoginRunnable as DiscoveryLoginFinally
import ezpm.sadp4.PermissionResultCallback as DiscoveryLoginLambda
import ezpm.discovery.DiscoveryOnlyUtils
import ezpm.exec.ModuleDownloader
import app.log.Logger2
import app.wifi.scan.WifiScanListener
import io.reactivex.ObservableSource
import ezpm.sideeffect.BackEffect
import ezpm.sideeffect.CloseEffect
import ezpm.sideeffect.OpenSettingsEffect
import ezpm.sideeffect.SideEffect
import ezpm.sideeffect.StateEffect
import io.reactivex.functions.Function

import hik.business.os.convergence.databinding.PopHandleExceptionBinding
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.common.os.commondownload.DownloadException
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import kotlin.jvm.internal.Ref

/**
 * Shared one-argument function whose body is chosen by [switchIndex];
 * the five bound values are the captured arguments of that body.
 */
class DispatchLambda(
    @JvmField val bound1: Any?,
    @JvmField val bound2: Any?,
    @JvmField val bound3: Any?,
    @JvmField val bound4: Any?,
    @JvmField val bound5: Any?,
    @JvmField val switchIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Each case casts the bound fields to the parameter types its callee expects. A wrong type
        // fails with a cast exception when the function is invoked, not when it is constructed.
        // The numbers missing here
        // (1, 2, 4, 9, 11, 14, 18) were lambdas of the served libraries merged into this class
        // (material3 DatePicker, NavController, text field cursor and input adapter, activity
        // result launcher, AnchoredDraggableState saver, Ktor CIO endpoint); the libraries run
        // their own and nothing in the project builds them.
        when (switchIndex) {
            // kind 0: its body stands inline in IsapiServiceImpl's getOblatixInfo map lambda (the ISAPI request); nothing builds it.
            // kind 3: its body stands inline in AddDeviceEditNameFragmentDialog.showEditNameDlg (the inputDataListener lambda); nothing builds it.
            5 -> {
                val dialogHelper = bound1 as DialogHelper
                val activity = bound3 as FragmentActivity?
                val moduleName = bound2 as String?
                val resultSent = bound4 as Ref.BooleanRef
                val callback = bound5 as (Boolean, String?, String?) -> Unit
                val exception = input as DownloadException
                // The loading dialog is closed before any result is reported, whichever branch
                // follows.
                dialogHelper.dismissLoading()
                Logger2.d("LocalH5VersionManager", "assertDownload error: $exception")
                val modulePath = CommonResourceUpdateManager.getModulePath(activity!!, moduleName!!)
                // A failed download still reports success when getModulePath returns a non-empty
                // path, tagged "errorAndDownload". A null or empty path reports failure, tagged
                // "errorNoFile".
                if (modulePath != null && modulePath.length != 0) {
                    ModuleDownloader.finishOnce(resultSent, callback, true, modulePath, "errorAndDownload")
                } else {
                    ModuleDownloader.finishOnce(resultSent, callback, false, null, "errorNoFile")
                }
                return Unit
            }
            // kind 6: Room's performBlocking lambdas, which stand inline in DeviceCapDao_Impl (generated code); nothing builds it.
            // kind 7 (and its constructor): its body stands inline in CloudUserManager.createBatchRequest; nothing builds it.
            // kind 8: a device-open callback written against another version of DeviceItemClickDelegate (openDevice, which the current delegate lacks); nothing builds it.
            // kind 10: its body stands inline in GeofenceRadiusPage's HzSlider onValueChange lambda; nothing builds it.
            12 -> {
                val onBack = bound1 as Function0<*>
                val feature = bound2 as AiChatFeatureEntry?
                val context = bound3 as Context
                val valueState = bound4 as MutableState<Any?>
                val event = input as SideEffect
                // Events are matched by equality against the three object effects, then by type
                // for StateEffect. Any other SideEffect throws NoWhenBranchMatchedException. A
                // null input fails the cast before any check runs.
                if (event == BackEffect) {
                    onBack.invoke()
                } else if (event == CloseEffect) {
                    // With no feature entry, a close event does nothing.
                    if (feature != null) {
                        feature.onDismiss.invoke()
                    }
                } else if (event == OpenSettingsEffect) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // A "package" URI with this app's package name makes the settings screen open
                    // on this app's own details page.
                    intent.setData(Uri.fromParts("package", context.packageName, null))
                    context.startActivity(intent)
                } else {
                    if (event !is StateEffect) {
                        throw NoWhenBranchMatchedException()
                    }
                    valueState.value = event.value
                }
                return Unit
            }
            // kind 13: the progress answer's sub-device sorting, whose body stands inline in HppUpgradeSubDeviceProgressUseCase.execute (its loop and applyProgress); nothing builds it.
            // kind 15: its body stands inline in ApplyPinCodePresenter.onUpgradeVerifyResult; nothing builds it.
            // kind 16: its body stands inline in WizardLinkageSubSysFragmentDialog.showEditNameDlg's inputDataListener; nothing builds it.
            // kind 17: a SADP device-query tick written against another version of SadpFlutterApiImpl.queryDeviceStatus / SadpServer (scanDisposable, stopSearch); nothing builds it.
            19 -> {
                val binding = bound1 as PopHandleExceptionBinding
                val dialogHelper = bound2 as DialogHelper
                val popup = bound3 as ExceptionHandlePop
                val errorInfo = bound4 as ErrorInfo?
                val processBean = bound5 as ProcessExceptionBean?
                binding.eventProcessBtn.stopLoading()
                // Both loading indicators stop before the listener runs. The popup is dismissed
                // whether or not a listener is set. The remark text is read at callback time, not
                // when the popup was built.
                dialogHelper.dismissLoading()
                val listener = popup.handleListener
                if (listener != null) {
                    listener.onHandle(errorInfo, processBean, binding.note.text.toString())
                }
                popup.dismiss()
                return Unit
            }
            else -> {
                // Any switchIndex outside 0..19 lands in this branch. A null input fails the
                // SADPDeviceModel cast.
                val loginMapper = bound1 as Function<Any?, Any?>
                val logPrefix = bound2 as String?
                val userName = bound3 as String?
                val password = bound4 as String?
                val loginContext = bound5 as WifiScanListener?
                val model = input as SADPDeviceModel
                val result: ObservableSource<*>
                // Ordinary devices go straight to loginMapper. Discovery-only devices log in with
                // the stored credentials first, and only then is the mapper applied.
                if (!DiscoveryOnlyUtils.isDiscoveryOnly(model)) {
                    result = loginMapper.apply(model) as ObservableSource<*>
                } else {
                    Logger2.d(
                        "DiscoveryOnlyDeviceManager",
                        "$logPrefix login discoveryOnly device, uniformDevID=${model.uniformDevID}",
                    )
                    // The same flag instance is shared by the login step and the finally step, so
                    // both see one state for this login attempt.
                    val finished = Ref.BooleanRef()
                    val login = DiscoveryOnlyDeviceManager.login(model, userName, password, loginContext!!)
                    val onLogin = DiscoveryLoginLambda(finished, 0, loginMapper, model)
                    result = login.flatMap(DiscoveryFunctionAdapter(onLogin, 1) as io.reactivex.functions.Function<Any, ObservableSource<Any>>)
                        .doFinally(DiscoveryLoginFinally(finished, model, loginContext, logPrefix!!))
                }
                return result
            }
        }
    }

    /**
     * The second argument becomes bound3 and the third becomes bound2. This matches case
     * 5, which reads bound3 as the activity and bound2 as the module name.
     */
    constructor(
        bound1: Any?,
        bound3: Any?,
        bound2: String?,
        bound4: Any?,
        bound5: Any?,
        switchIndex: Int,
    ) : this(bound1, bound2, bound3, bound4, bound5, switchIndex)

    /**
     * The first argument is stored as bound2 and the second as bound1.
     */
    constructor(
        bound2: String?,
        bound1: Any?,
        bound3: Any?,
        bound4: Any?,
        bound5: Any?,
        switchIndex: Int,
    ) : this(bound1, bound2, bound3, bound4, bound5, switchIndex)

    /**
     * The launcher is not stored. valueState goes to bound4, which case 12 writes StateEffect
     * values into, and otherState goes to bound5.
     */
    constructor(
        onBack: Function0<*>?,
        feature: AiChatFeatureEntry?,
        context: Context?,
        launcher: ManagedActivityResultLauncher<*, *>?,
        valueState: MutableState<*>?,
        otherState: MutableState<*>?,
    ) : this(
        bound1 = onBack,
        bound2 = feature,
        bound3 = context,
        bound4 = valueState,
        bound5 = otherState,
        switchIndex = 12,
    )
}
