package ezpm.callbacks

import androidx.compose.ui.graphics.GraphicsLayerScope

import app.torvarex.AppHelper
import ezpm.appevents.AppEvent
import app.ui.binding.DialogActionListener
import app.axiom2.status.DialogClickListener
import org.greenrobot.eventbus.EventBus
import ezpm.upgrade4.SupportUpgradeManager
import app.login2.LoginNavigationHelper

import hik.business.os.convergence.R
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType


/** Runs one of several routines on a boolean flag, chosen by [selector]. */
class BooleanDispatchFunction(
    val flag: Boolean,
    val selector: Int
) : Function1<Any?, Any?> {
    /**
     * Each branch casts it to the type its routine needs. Any selector above 25 reaches the last
     * branch, which may read it as a Boolean.
     */
    override fun invoke(it: Any?): Any? = when (selector) {
        // kinds 0-4, 24: Compose material3 ListItem / TimePicker semantics and Room AutoClosing own lambdas, merged here by R8; nothing in the program builds them.
        // kinds 5-9: their bodies stand inline in AIChatComposerStore (setQuickSearchActionVisible / setGenerating / setShowAddAction), AIChatSearchStore.setAutoShowOnFocus and AIChatSessionStore's isLoading update (the update lambdas); nothing builds them.
        // kind 10: a copy(showDelete = flag) of another version of HPPDevice (the current one holds no showDelete); nothing builds it.
        // kinds 11-15: their bodies stand inline in GeofenceConfigStoreImpl's setters (the updateConfig lambdas); nothing builds them.
        // This is true whenever flag is false, and then it is never cast or read. Only when flag
        // is true must it be a Pair whose first element is a String.
        16 -> !flag || !((it as Pair<*, *>).first as String).startsWith("\$")
        // kinds 17, 18: their bodies stand inline in GeofenceSettingViewModel's leave-arm / return-disarm updates (the updateState lambdas); nothing builds them.
        19 -> {
            // The prompt appears only when it is false, flag is false and an activity exists. With
            // no activity, nothing is shown. The branch returns Unit in every case.
            if (!(it as Boolean)) {
                AppHelper.getInstance().getFragmentActivity()?.let { activity ->
                    if (!flag) {
                        PromptDialog.Builder(activity)
                                .showDialogWithType(
                                    DialogType.TIP,
                                    activity.getString(R.string.kOSCVGHint),
                                    activity.getString(R.string.hpp_localized_update_msg),
                                    listOf(activity.getString(R.string.kOSCVGOK), activity.getString(R.string.kOSCVGCancel)),
                                    listOf(
                                        DialogActionListener(0, activity),
                                        DialogClickListener(10)
                                    )
                                ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                                .setCancelable(false, false).build()
                            .show(activity.supportFragmentManager)
                    }
                }
            }
            Unit
        }
        // kinds 20, 21: their bodies stand inline in OSVPAccessIsolatedAdapter.setUserPausedResource and cacheStableFailureState (the updateAccessResourceState lambdas); nothing builds them.
        22 -> {
            (it as GraphicsLayerScope).alpha = if (flag) 0.0f else 1.0f
            Unit
        }
        // This is false whenever flag is false. Because of short-circuiting, it is cast to String
        // only when flag is true.
        23 -> flag && (it as String).length == 0
        25 -> {
            // SupportUpgradeManager.companySupport may be null, so the update check below guards
            // against it.
            if (flag) {
                val bean = SupportUpgradeManager.companySupport
                // Only a non-forced version update is handled here
                if (bean != null && bean.versionControl != null && bean.versionControl.force == 0) {
                    LoginNavigationHelper.handleUpgradeInfo(bean)
                }
            }
            Unit
        }
        else -> {
            // Because of short-circuiting, it is cast to Boolean only when flag is true, so a
            // false flag accepts any argument.
            if (flag && it as Boolean) {
                // The flag is set before the event is sent, so a handler that reads
                // upgradeDialogPending during dispatch already sees true.
                SupportUpgradeManager.upgradeDialogPending = true
                EventBus.getDefault().post(AppEvent(1))
            }
            Unit
        }
    }
}
