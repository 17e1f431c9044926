/*
 * A zero-argument function whose result is chosen by the type code fixed at construction. It gives
 * the delivery fragment either a value or a side effect. Codes 0 to 3 return a value: the account
 * list adapter, the activity-scoped invite view model, the delivery observe model taken from that
 * view model, and a peer or more-user flag. Any other code may show a confirmation prompt and
 * returns Unit. Codes 2, 3 and the default branch read fragment.inviteSiteViewModel, so that
 * property must be usable when they are invoked.
 */
package ezpm.delivery

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import app.listeners.ActionDialogClickListener
import app.callback8.DialogDismissListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.delivery.DeliveryAccountListAdapter
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment
import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

class DeliveryLazyProvider(val fragment: DeliveryFragment, val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // The adapter's mode comes from the fragment's isMoreUserMode at the moment of
                // this call.
                DeliveryAccountListAdapter(fragment.requireActivity(), fragment.isMoreUserMode)
            }
            1 -> {
                // The provider is scoped to the hosting activity, so every caller in that activity
                // asking for InviteSiteViewmodel gets the same instance.
                ViewModelProvider(fragment.requireActivity()).get(InviteSiteViewmodel::class.java)
            }
            2 -> {
                fragment.inviteSiteViewModel.getDeliveryObserveModel(fragment.isMoreUserMode)
            }
            3 -> {
                // When a template model is present, its templateIsPeer flag decides. Otherwise the
                // handover_to_more_user argument decides, and a missing arguments bundle yields
                // false.
                if (fragment.inviteSiteViewModel.templateModel != null) {
                    fragment.inviteSiteViewModel.templateIsPeer
                } else {
                    fragment.arguments?.getBoolean("handover_to_more_user") ?: false
                }
            }
            else -> {
                val groupActivity = fragment.activity as? InviteSiteGroupActivity
                // The prompt is skipped only while the host is an InviteSiteGroupActivity that is
                // submitting. A host of any other activity type always gets the prompt.
                if (groupActivity == null || !groupActivity.submitting) {
                    // Sites whose share type is ARC_SHARE_FROM get the transfer tip, and both of
                    // its buttons get DialogDismissListener instances (15 and 16). Other sites get
                    // the handover close message, where OK goes to ActionDialogClickListener with
                    // code 18 and cancel uses DialogDismissListener with code 17.
                    if (fragment.inviteSiteViewModel.siteModel.shareInfo?.shareType == ShareType.ARC_SHARE_FROM) {
                        PromptDialog.Builder(fragment.requireActivity())
                                .setCloseButtonVisible(true)
                                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                                .showDialogWithType(DialogType.TIP, fragment.getString(R.string.ep_tips),
                                        fragment.getString(R.string.kOSCVGARCTransferTips),
                                        listOf(fragment.getString(R.string.kOSCVGOK), fragment.getString(R.string.kOSCVGAgenceResultCanncel)),
                                        listOf<DialogInterface.OnClickListener>(DialogDismissListener(15), DialogDismissListener(16)))
                                .build().show(fragment.requireActivity().supportFragmentManager)
                    } else {
                        PromptDialog.Builder(fragment.requireActivity())
                                .setCloseButtonVisible(true)
                                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                                .showDialogWithType(DialogType.TIP, fragment.getString(R.string.ep_tips),
                                        fragment.getString(R.string.hpp_handover_close_msg),
                                        listOf(fragment.getString(R.string.kOSCVGOK), fragment.getString(R.string.kOSCVGAgenceResultCanncel)),
                                        listOf<DialogInterface.OnClickListener>(ActionDialogClickListener(fragment, 18), DialogDismissListener(17))
                                )
                                .build().show(fragment.requireActivity().supportFragmentManager)
                    }
                }
                // Unit keeps this branch within the Any result type; callers get no reference to
                // the dialog.
                Unit
            }
        }
    }
}
