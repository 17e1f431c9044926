package app.callbacks3

import com.dalsabex.hui.huiwitch.HUISwitch
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import ezpm.aichat3.FunctionDispatcher
import ezpm.arc.ArcServiceManagePresenter
import app.arc.callbacks.CallbackAdapter
import ezpm.arc.click.ArcActivateDeviceViewHolder
import ezpm.builder.DispatchLambda
import ezpm.callbacks.DispatchFunction
import ezpm.callbacks.MultiStateLambda0
import ezpm.callbacks6.SwitchingCallback
import ezpm.cloudsearch.CloudSearchFunction
import app.dbtask.AreaPictureAction
import ezpm.devicesetup.FirmwareQueryBuilder
import ezpm.devicesetup.DispatchFunction as MergeFunction
import ezpm.dialog10.DialogBuilder
import ezpm.dispatch.CallbackBridge
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.PairFunction
import app.functional.Predicate1
import ezpm.languageswitch.SwitchLanguageAction
import ezpm.register.MultiDispatchListener
import ezpm.itemview.OnSwitchListener
import app.voiceinput.OffsetOrCheckFunction
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.FragmentArcServiceManageBinding
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import ezpm.devicesetup.PairOfLists

/**
 * Shared callback implementation; [kind] selects the handler each call is forwarded to.
 */
internal class DispatchCallback(
    @JvmField val target: Any?,
    private val kind: Int,
) : Consumer1<Any?>,
    OnSwitchListener,
    PairFunction<Any?, Any?, Any?>,
    Mapper<Any?, Any?>,
    HUISwitch.OnCheckedChangeListener,
    Predicate1<Any?> {
    /**
     * The kind picks the handler, and the target must be of the type cast for that kind, or a
     * ClassCastException is thrown. Kinds not listed here go to CloudSearchFunction.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Kinds 0-2 (SadpWorker's start-time-count and release accessors) were written against another version of SadpWorker; nothing builds them.
            10 -> (target as CallbackBridge).openRegisterPage()
            11 -> (target as SwitchLanguageAction).invoke(value)
            12 -> (target as SwitchLanguageAction).invoke(value)
            14 -> (target as SwitchLanguageAction).invoke(value)
            16 -> (target as FirmwareQueryBuilder).invoke(value as PairOfLists)
            else -> (target as CloudSearchFunction).invoke(value)
        }
    }
    /**
     * Kinds not listed below go to MergeFunction, which returns its own result.
     */
    override fun apply(value: Any?): Any? =
        when (kind) {
            13 -> (target as SwitchLanguageAction).invoke(value)
            18 -> (target as SwitchingCallback).invoke(value)
            19 -> (target as DispatchFunction).invoke(value)
            20 -> (target as MergeFunction).invoke(value)
            21 -> (target as CloudSearchFunction).invoke(value)
            23 -> (target as SwitchingCallback).invoke(value)
            24 -> (target as AreaPictureAction).invoke(value)
            // Kind 25 still runs MergeFunction but always returns false, whatever that call gives
            // back.
            25 -> {
                (target as MergeFunction).invoke(value)
                false
            }
            26 -> (target as OffsetOrCheckFunction).invoke(value)
            else -> (target as MergeFunction).invoke(value)
        }
    override fun apply(
        first: Any?,
        second: Any?,
    ): Any =
        when (kind) {
            // Kind 9 ignores both arguments and returns the target itself as the result.
            9 -> target as InstallerEntity
            else -> (target as FunctionDispatcher).invoke(first, second)!!
        }
    override fun onSwitchChanged(
        layout: SwitchItemLayout,
        isOpen: Boolean,
    ) {
        // This listener does not check the kind, so the target must always be an
        // ExtensionSettingActivity.
        val activity = target as ExtensionSettingActivity
        // Work on a copy so the presenter's current state stays untouched until the update is sent
        val resp = activity.mPresenter.extensionModule?.copy()
        // When no module response is loaded, the toggle sends no update.
        if (resp != null) {
            resp.AUXPowerEnabled = isOpen
            activity.mPresenter.saveExtensionConfig(activity.deviceId, resp, { MultiStateLambda0(activity, resp, isOpen, 4).invoke() })
        }
    }
    // onActivityResult (kind 5, ConfirmCredentialCallerFragment's, and kind 6 / the former else, ComponentActivity / Fragment results handed to androidx.biometric.internal.ui's R8 helpers c / b): androidx.biometric's own result lambdas, merged here by R8; nothing in the program builds them or registers this class for an activity result.
    override fun onCheckedChanged(
        isChecked: HUISwitch,
        check: Boolean,
    ) {
        val holder = target as ArcActivateDeviceViewHolder
        // A tag marks a programmatic state change, which is consumed without acting on it
        if (isChecked.tag != null) {
            // The tag is cleared so the next toggle by the user is handled normally.
            isChecked.tag = null
            return
        }
        // The row callback is the adapter's ActivateCallback (kind 1), which carries the screen and
        // its binding.
        val listener = holder.adapter.activateCallback
        if (listener != null) {
            val position = holder.adapterPosition
            val binding = listener.binding as FragmentArcServiceManageBinding
            val activity = listener.activity as ArcServiceManageActivity
            // Does nothing when the position is past the end of the adapter data or no ARC is
            // selected.
            if (activity.arcAdapter!!.data.size > position && activity.arcModel != null) {
                val model = activity.arcAdapter!!.data[position] as ArcActivateDeviceModel
                // Switching on only shows a confirmation dialog here. Binding is left to the
                // confirm listener, and the cancel listener handles a refusal.
                if (check) {
                    // The prompt's text, its OK button and its close button (shown when cancelable
                    // is set, reported to negativeListener), as DialogHelper builds a confirm
                    // prompt. CallbackAdapter's confirm binds the device to the ARC;
                    // MultiDispatchListener's redraws the row, which puts the switch back.
                    val builder = DialogBuilder()
                    builder.mode = 1
                    builder.variant = 0
                    builder.title = activity.getString(R.string.kOSCVGDeviceBindingARCTips)
                    builder.button = activity.getString(R.string.kOSCVGOK)
                    builder.positiveListener = CallbackAdapter(activity, position, model, binding, 5)
                    builder.negativeListener = MultiDispatchListener(activity, position, 7)
                    builder.cancelable = true
                    builder.buildPrompt().show(activity.supportFragmentManager, "")
                    return
                }
                // Switching off unbinds right away with no dialog, but only when a site is set.
                // The current scroll offset is sent along with the request.
                val site = activity.siteModel
                if (site != null) {
                    val presenter = activity.mPresenter as ArcServiceManagePresenter
                    val deviceSerial = model.deviceSerial
                    val id = site.id
                    // syncArcState removes the device's ARC relevance, then reloads the site's.
                    presenter.syncArcState(position, binding.nestedScrollView.scrollY, deviceSerial, id)
                }
            }
        }
    }
    // onCompleted (ImageCapture.ScreenFlashListener): CameraX's own screen-flash completer, merged here by R8; nothing hands a DispatchCallback to CameraX.
    // onTimeUpdate (TimeCounterView.TimeUpdateCallback): its body stands inline in OSVPVideoWallWalkieStateView's setTimeUpdateCallback lambda; nothing passes this class as that callback.
    /**
     * The handler's result is cast to Boolean, so any other result type throws.
     */
    override fun test(value: Any?): Boolean = (target as DispatchLambda).invoke(value) as Boolean

}
