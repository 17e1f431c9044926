/*
 * Hosts the site share or handover flow opened through the "/site/transfer" route.
 * onBindingCreated parses the router JSON into InviteSiteViewmodel and takes either the shareParam
 * branch or, only when that is absent, the templateModel branch. From that branch it derives the
 * permission and multi-user flags. It then observes the view model's LiveData so UI updates,
 * loading state, errors and success messages reach this activity, and places a DeliveryFragment
 * carrying the multi-user flag into invite_site_root. onError turns known server error codes into
 * prompt dialogs and passes any other code to the shared error handler.
 */
package hik.business.os.convergence.feature.site.invite

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import app.callback2.CallbackDispatcher
import ezpm.dialog10.DialogBuilder
import ezpm.dialog2.FinishOnDismissListener
import ezpm.dialog2.InviteSiteActionCallback
import ezpm.dialog2.ObserverFunctionAdapter
import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityInviteSiteGroupBinding
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.model.HandOverTemplate
import hik.business.os.convergence.feature.site.model.HandoverType
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.business.os.convergence.feature.site.model.ShareLevel
import hik.business.os.convergence.feature.site.model.SubSystemList
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorInfo
import org.json.JSONObject

@Route(path = "/site/transfer")
class InviteSiteGroupActivity : BaseActivity2<ActivityInviteSiteGroupBinding>() {
    private val logTag = "InviteSiteGroupActivity"

    @Suppress("MemberVisibilityCanBePrivate")
    val viewModel by viewModels<InviteSiteViewmodel>()

    // While set, the back key is ignored
    var submitting = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 21 finishes the activity whatever the result code or data; super still runs
        // in every case.
        if (requestCode == 21) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (submitting) {
            // Returning without calling super drops the press entirely, so back cannot close the
            // activity while submitting is true.
            return
        }
        super.onBackPressed()
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityInviteSiteGroupBinding {
        return ActivityInviteSiteGroupBinding.inflate(layoutInflater)
    }


    override fun ActivityInviteSiteGroupBinding.onBindingCreated(savedInstanceState: Bundle?) {

        val binding = this
        // Stays false unless a parsed branch below enables handing over to several users; both
        // flags are copied into the fragment's arguments.
        var handOverToMoreUser = false
        var fromClickMoreUser = false

        // When the intent carries no router params nothing below runs: no view model fields are
        // set, no observers are registered and no fragment is added. JSONObject throws on
        // malformed text, and getString/getInt throw when siteId, viewEntrance or shareFromType is
        // missing.
        UniversalRouter.getParams(intent)?.let {
            JSONObject(it).let { json ->
                viewModel.siteId = json.getString("siteId")
                val viewEntrance = json.getInt("viewEntrance")
                viewModel.viewEntrance = viewEntrance
                // Any entrance other than 2 counts as on-site, so 0, 1 and 3 all give true.
                viewModel.isFromOnsite = viewEntrance != 2
                viewModel.shareFromType = ShareFromType.fromValue(json.getInt("shareFromType"))
                val sharePram = json.optJSONObject("shareParam")
                val handoverPram = json.optJSONObject("templateModel")
                // The elvis makes templateModel a fallback: the share block ends in an assignment,
                // so it yields Unit, never null, and the handover branch runs only when shareParam
                // is absent. If both are absent, neither branch runs and handOverToMoreUser stays
                // false.
                sharePram?.let {
                    GsonUtils.GSON.fromJson(it.toString(), SiteInviteParam::class.java).let {
                        viewModel.param = it
                        // Full device permission comes either from shareModel 1 or from a
                        // CustomerAdd share, whatever shareModel is.
                        viewModel.haveAllDevicePermission =
                            it.shareModel == 1 || viewModel.shareFromType == ShareFromType.CustomerAdd
                        viewModel.param = it
                        viewModel.transMode = TransMode.from(it.siteModel)
                        // For example, a CustomerAdd share always allows more users. Any other
                        // share type with shareModel 1 allows them only when siteModel maps to
                        // TransMode.Share.
                        handOverToMoreUser = (viewModel.shareFromType == ShareFromType.CustomerAdd ||
                                (viewModel.haveAllDevicePermission && viewModel.transMode == TransMode.Share))
                    }
                } ?: handoverPram?.let {
                    GsonUtils.GSON.fromJson(it.toString(), HandOverTemplate::class.java).let {
                        viewModel.templateModel = it
                        // In this branch subSystemRespModel is required; getJSONObject throws if
                        // it is missing or not an object.
                        val subSystemRespModel = json
                            .getJSONObject("subSystemRespModel")
                            .toString()
                        viewModel.subSystem =
                            GsonUtils.GSON.fromJson(
                                subSystemRespModel,
                                SubSystemList::class.java
                            )
                        viewModel.transMode =
                            if (it.handoverType == HandoverType.SHARE.value) TransMode.Share else TransMode.HandOver
                        // Both flags are true only for a SHARE template whose shareLevel is
                        // NORMAL; a SHARE template with any other or a null level leaves both
                        // false.
                        viewModel.haveAllDevicePermission =
                            it.handoverType != null && it.handoverType == HandoverType.SHARE.value && it.shareLevel != null && it.shareLevel == ShareLevel.NORMAL.value
                        handOverToMoreUser =
                            it.handoverType != null && it.handoverType == HandoverType.SHARE.value && it.shareLevel != null && it.shareLevel == ShareLevel.NORMAL.value
                    }

                }
                // Runs after whichever branch filled the view model, and also when neither did.
                viewModel.setOemConnectList()

                // Observers are bound to this activity's lifecycle, so LiveData stops delivering
                // after it is destroyed. Each stream gets its own InviteSiteActionCallback, told
                // apart only by the integer argument.
                viewModel.uiView.observe(this@InviteSiteGroupActivity, ObserverFunctionAdapter(InviteSiteActionCallback(this@InviteSiteGroupActivity, 0), 0))
                viewModel.submitLoading.observe(this@InviteSiteGroupActivity, ObserverFunctionAdapter(InviteSiteActionCallback(this@InviteSiteGroupActivity, 2), 0))
                // Values posted to errorInfo must be ErrorInfo and values posted to showSuccessMsg
                // must be String; anything else fails the cast at dispatch.
                viewModel.errorInfo.observe(this@InviteSiteGroupActivity, ObserverFunctionAdapter({ onError(it as ErrorInfo) }, 0))
                viewModel.errorMsg.observe(this@InviteSiteGroupActivity, ObserverFunctionAdapter(InviteSiteActionCallback(this@InviteSiteGroupActivity, 3), 0))
                viewModel.showSuccessMsg.observe(this@InviteSiteGroupActivity, ObserverFunctionAdapter({ it ->
                    showSuccess(it as String)
                }, 0))


                val transferF =
                    DeliveryFragment()
                // The arguments are set before replaceFragment, so they are in place when the
                // fragment is attached; from_click_more_user is always false from this screen.
                transferF.arguments = Bundle().apply {
                    putBoolean("handover_to_more_user", handOverToMoreUser)
                    putBoolean("from_click_more_user", fromClickMoreUser)
                }
                CommonUtils2.replaceFragment(R.id.invite_site_root, transferF, this@InviteSiteGroupActivity)
            }

        }
    }

    private fun onError(errorInfo: ErrorInfo) {
        // Matching is on the string error code. Each listed code gets its own handling, while
        // every other code falls through to the shared handler in the else branch.
        when (errorInfo.errorCodeString) {
            "LAP008055" -> {
                // These three prompts differ only in text, mode, hint and the index given to
                // CallbackDispatcher for the OK button.
                DialogBuilder().run {
                    mode = 1
                    variant = 0
                    title = getString(R.string.kOSCVGErrorLAP008055)
                    button = getString(R.string.kOSCVGOK)
                    positiveListener = CallbackDispatcher(14)
                    buildPrompt()
                }.show(supportFragmentManager, "")
            }
            "LAP008061" -> {
                DialogBuilder().run {
                    mode = 1
                    variant = 0
                    title = getString(R.string.kOSCVGErrorLAP008061)
                    button = getString(R.string.kOSCVGOK)
                    positiveListener = CallbackDispatcher(15)
                    buildPrompt()
                }.show(supportFragmentManager, "")
            }
            "LAP008063" -> {
                DialogBuilder().run {
                    mode = 2
                    title = getString(R.string.kSiteTransferredErrorDetails)
                    hint = getString(R.string.kSiteTransferredErrorTips)
                    variant = 0
                    button = getString(R.string.kOSCVGOK)
                    positiveListener = CallbackDispatcher(16)
                    buildPrompt()
                }.show(supportFragmentManager, "")
            }
            "LAP008121" -> {
                // This code is only logged at debug level, and the user sees nothing.
                Logger2.debug(logTag, "需要忽略的错误")
            }
            "LAP008145", "LAP008146", "LAP008147" -> {
                // The refresh is requested before the dialog is shown, independent of which button
                // the user then presses.
                EntryProvider.getFrameEntry().refreshUserList()
                DialogBuilder().run {
                    mode = 2
                    dialogType = DialogType.ERROR
                    title = getString(R.string.hpp_handover_template_updated_msg)
                    hint = getString(R.string.hpp_handover_template_updated_name)
                    variant = 0
                    button = getString(R.string.kOSCVGGotIt)
                    showPositive = true
                    // Both dialog exits use FinishOnDismissListener on this activity, differing
                    // only in the index; the LAP008148 case below repeats this with indexes 2 and
                    // 3.
                    positiveListener = FinishOnDismissListener(this@InviteSiteGroupActivity, 0)
                    negativeListener = FinishOnDismissListener(this@InviteSiteGroupActivity, 1)
                    buildPrompt()
                }.show(supportFragmentManager, "")
            }
            "LAP008148" -> {
                EntryProvider.getFrameEntry().refreshUserList()
                DialogBuilder().run {
                    mode = 2
                    dialogType = DialogType.ERROR
                    title = getString(R.string.hpp_template_not_set_device_permission_msg)
                    hint = getString(R.string.hpp_handover_failed_name)
                    variant = 0
                    button = getString(R.string.kOSCVGGotIt)
                    showPositive = true
                    positiveListener = FinishOnDismissListener(this@InviteSiteGroupActivity, 2)
                    negativeListener = FinishOnDismissListener(this@InviteSiteGroupActivity, 3)
                    buildPrompt()
                }.show(supportFragmentManager, "")
            }
            else -> {
                // showError runs whether handleErrorInfo returns true or false. The false path
                // returns early but makes the same call, so the error is always shown after the
                // shared handler has had its turn.
                if (!CommonUtils2.handleErrorInfo(
                        this,
                        errorInfo, "getShareAccount()", InviteSiteActionCallback(this, 1)
                    )
                ) {
                    showError(errorInfo)
                    return
                }
                showError(errorInfo)
            }
        }
    }
}
