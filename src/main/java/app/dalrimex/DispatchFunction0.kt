package app.dalrimex

import android.app.Activity
import android.os.Bundle
import android.view.Window
import app.callback6.AccountPrefs
import app.login.listeners.AreaSelectCallback
import ezpm.loginauth.LoginNavigator
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev.Axiom2LinkedDevicePresenter
import ezpm.extdev.ActionDispatcher
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.otap.OtapFlutterServer
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.loginauth.ForgetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.LoginV2HalfScreenFragment
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.ResetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.ThirdPartyAuthFragment
import hik.business.os.convergence.model.bean.OblatixInfoBean

// Runs one of several unrelated callbacks, chosen by kind, against target
class DispatchFunction0(val target: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Each branch casts target to its own type, so kind and target must agree or a
     * ClassCastException is thrown. Any kind outside 0 to 28 falls to the last branch, which
     * expects an OblatixInfoBean.
     */
    override fun invoke(): Any? {
        // Branches that only act end in Unit, so invoke returns Unit for them rather than null.
        return when (kind) {
            // Kinds 0, 1: their bodies stand inline in the `viewModels({ requireParentFragment() })` owner lambdas of ChannelScanFragment / DalriMexDiagnoseResultFragment; nothing builds them.
            // Kind 2: androidx.biometric's own FingerprintDialogActivity lambda, merged here by R8; nothing in the program builds it.
            // Kind 3 (SwitchRenderControl.notifyAllImagesLoaded) was written against another version of SwitchRenderControl; nothing builds it.
            // Kinds 4, 5: their bodies stand inline in the `by lazy` blocks of SwitchRenderer.switchPanelPoseTranslation and FindMeTestFragmentDialog.deviceId; nothing builds them.
            // Kind 6 (the voice list's adapter) stands inline in CommonVoiceSelectActivity's adapter lazy.
            7 -> {
                (target as ScenarioAddActivity).run {
                    // The result is set before finish so that it reaches the caller.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                Unit
            }
            // The same activity fills both constructor parameters.
            8 -> (target as SimListActivity).let { SimListPresenter(it, it) }
            9 -> {
                // The status request failed: the fragment's failure view (refreshView in another version; the
                // sibling LinkedExtDevicePresenter's error callback likewise shows its reload placeholder)
                (target as Axiom2LinkedDevicePresenter).mView.showLoadFailed()
                Unit
            }
            10 -> {
                val fragment = (target as ForgetPasswordFragment)
                // Nothing happens when the fragment has no activity, so the requireActivity call
                // below does not throw.
                fragment.activity?.let { act ->
                    val email = fragment.email
                    SystemUtils.hideKeyboardInActivity(fragment.requireActivity())
                    CommonUtils2.replaceFragmentWithAnimations(
                        resId = R.id.content_fragment_container,
                        fragment = LoginV2InputPasswordFragment().apply {
                            arguments = Bundle().apply {
                                // Branches 10, 13 and 14 all pass the address under this same key.
                                // The receiving screen then gets it whichever route led there.
                                putString(
                                    "email_address",
                                    email
                                )
                            }
                        },
                        activity = act,
                        fragRightToLeftIn = R.anim.login_v2_fragment_left_to_right_in,
                        fragRightToLeftOut = R.anim.login_v2_fragment_left_to_right_out,
                        fragLeftToRightIn = R.anim.login_v2_fragment_left_to_right_in,
                        fragLeftToRightOut = R.anim.login_v2_fragment_left_to_right_out,
                    )
                }
                Unit
            }
            11 -> {
                (target as LoginV2HalfScreenFragment).let {
                    val dialog = AreaSelectDialog(
                        selectedAreaId = AccountPrefs.getInstance().getAreaId2(),
                        manualSelect = true,
                    )
                    dialog.selectListener = ActionDispatcher(it, 20)
                    // requireFragmentManager throws if the fragment is not attached. The branch
                    // returns Unit from show.
                    dialog.show(it.requireFragmentManager(), null)
                }
            }
            12 -> (target as LoginV2InputEmailFragment).let {
                val dialog = AreaSelectDialog(
                    selectedAreaId = AccountPrefs.getInstance().getAreaId2(),
                    manualSelect = true
                )
                // Unlike kind 11, this dialog reports its selection through AreaSelectCallback
                // rather than ActionDispatcher.
                dialog.selectListener = AreaSelectCallback(
                    target = it,
                    functionId = 0
                )
                // parentFragmentManager throws if the fragment is not associated with a manager.
                dialog.show(it.parentFragmentManager, null)
            }
            13 -> {
                val fragment = (target as LoginV2InputPasswordFragment)
                fragment.activity?.let { activity ->
                    val email = fragment.emailAddress
                    SystemUtils.hideKeyboardInActivity(fragment.requireActivity())
                    CommonUtils2.replaceFragmentWithAnimations(
                        resId = R.id.content_fragment_container,
                        fragment = LoginV2InputEmailFragment().apply {
                            arguments = Bundle().apply {
                                putString(
                                    "email_address",
                                    email
                                )
                            }
                        },
                        activity = activity,
                        fragRightToLeftIn = R.anim.login_v2_fragment_left_to_right_in,
                        fragRightToLeftOut = R.anim.login_v2_fragment_left_to_right_out,
                        fragLeftToRightIn = R.anim.login_v2_fragment_left_to_right_in,
                        fragLeftToRightOut = R.anim.login_v2_fragment_left_to_right_out,
                    )
                }
                Unit
            }
            14 -> {
                (target as ResetPasswordFragment).apply {
                    activity?.let { activity ->
                        val email = this.email
                        SystemUtils.hideKeyboardInActivity(activity)
                        CommonUtils2.replaceFragmentWithAnimations(
                            resId = R.id.content_fragment_container,
                            fragment = LoginV2InputPasswordFragment().apply {
                                arguments = Bundle().apply {
                                    putString(
                                        "email_address",
                                        email
                                    )
                                }
                            },
                            activity = activity,
                            fragRightToLeftIn = R.anim.login_v2_fragment_left_to_right_in,
                            fragRightToLeftOut = R.anim.login_v2_fragment_left_to_right_out,
                            fragLeftToRightIn = R.anim.login_v2_fragment_left_to_right_in,
                            fragLeftToRightOut = R.anim.login_v2_fragment_left_to_right_out,
                        )
                    }
                }
                Unit
            }
            15 -> {
                LoginNavigator.gotoLoginDeviceActivity(
                    target as ThirdPartyAuthFragment,
                    false,
                    false,
                    true,
                    false,
                    null
                )
                Unit
            }
            // Kinds 16 (Compose's Scrollable2DNode), 17-19 (xmlutil's encoder/codec and polymorphic child descriptors) and 20 (androidx
            // savedstate's SavedStateRegistryController.create): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
            // Kinds 21-23 (HelpNotesPopup / PortInfoPopup / SupportedDevicesPopup.inflateContent) were written against other versions of those popups; nothing builds them.
            // Kind 24: its body stands inline in KeepInstallationFragmentDialog's `by lazy` deviceId; nothing builds it.
            25 -> {
                (target as Window?)?.setDimAmount(0f)
                Unit
            }
            26 -> (target as PushActivity).let {
                PushPresenter(it)
            }
            // Kind 27: its body stands inline in OSVPBinocularModeComp's `by lazy` multiWindowPlayPage; nothing builds it.
            // Kind 28 (OSVPPrivatePresenter.onAddPresetSuccess) was written against another version of OSVPPrivatePresenter; nothing builds it.
            else -> OtapFlutterServer.getOtapRequestAccessToken(target as OblatixInfoBean)
        }
    }
}
