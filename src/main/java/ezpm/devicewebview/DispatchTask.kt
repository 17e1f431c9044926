package ezpm.devicewebview

import android.widget.FrameLayout
import com.ez.statistics.PingImp
import com.cydalin.common.ViewSwitcherManager
import ezpm.alarm.ui.SubDevicePageLambda
import org.greenrobot.eventbus.EventBus
import ezpm.qrscan.VersionQrHandler
import ezpm.util6.SystemUtils
import hik.business.os.convergence.feature.device.add.manual.contract.ILocalDeviceAddContract
import hik.business.os.convergence.feature.device.add.manual.contract.LocalDeviceAddPresenter
import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity
import hik.business.os.convergence.feature.device.hcc.ui.ModifyHccDeviceNameFragment
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity
import hik.common.os.commonwidget.btn.LoadingButton
import hik.common.os.playersdk.view.BaseTextureViewContainer
import hik.common.os.playersdk.view.FecStateListener

/**
 * Runs one deferred action on target, chosen by actionId. The target must have the type that
 * branch casts to, or run throws ClassCastException.
 */
class DispatchTask(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : Runnable {
    override fun run() {
        // Any actionId outside 0..28, negatives included, falls to the else branch, which expects
        // a LanDeviceBatchUpgradeActivity.
        when (actionId) {
            // This cast is non-nullable, unlike the view lookups in WebJsBridge, so a null view
            // ends in an exception here.
            0 -> ((target as LocalDeviceAddPresenter).view as ILocalDeviceAddContract.View).onRefreshRequested()
            // actionIds 1: Compose UI's own text-input lambda; 2: androidx.window's; 3: Lottie's; merged here by R8; nothing in the program builds them
            4 -> FecStateListener.hidePlayViewForFec(target as BaseTextureViewContainer)
            // actionId 5: its body stands inline in OSVPVideoWallWalkieControl.walkieStartTimeout (the start-timeout Runnable); nothing builds it
            // actionIds 6: Flutter's PlatformViewsController lambda; 7, 8: androidx.activity's ComponentDialog / FullyDrawnReporter lambdas; merged here by R8; nothing in the program builds them
            9 -> {
                // Unregister the delegate and clear its pending action
                val delegate = target as DeviceItemClickDelegate
                EventBus.getDefault().unregister(delegate)
                delegate.opsActivatedAction = null
            }
            10 -> {
                (target as SubDevicePageLambda).invoke()
            }
            11 -> {
                // Push the back view below the status bar
                val activity = target as SiteBaseInfoActivity
                val lp = activity.backView?.layoutParams
                if (lp is FrameLayout.LayoutParams) {
                    lp.topMargin = SystemUtils.getStatusBarHeight()
                }
                // The params are reassigned because changing topMargin in place does not make the
                // view lay out again. Non-FrameLayout params keep their margin.
                activity.backView?.layoutParams = lp
            }
            12 -> PingImp.dispatch(target as PingImp)
            // actionId 13: its body stands inline in CWLoadingIconButton.timeoutRunnable; nothing builds it
            14 -> LoadingButton.dispatch(target as LoadingButton)
            // actionId 15: its body stands inline in BiometricEntryActivity's root.post { startBiometricFlow(showLoading = false) }; nothing builds it
            16 -> {
                val fragment = target as ModifyHccDeviceNameFragment
                // Focusability is set on contentEditText before focus and the keyboard go to its
                // clearEditText. If contentEditText is null, nothing is focused and the call to
                // showKeyboard throws at the !!.
                fragment.contentEditText?.isFocusable = true
                fragment.contentEditText?.isFocusableInTouchMode = true
                val clearEditText = fragment.contentEditText?.clearEditText
                clearEditText?.requestFocus()
                SystemUtils.showKeyboard(clearEditText!!)
            }
            // actionId 17: its body (the binding's deviceListRecyclerView.refresh()) stands inline in PreDeliverToHccDeviceListActivity's posted first load; nothing builds it
            // actionId 18: media3's own PlaybackVideoGraphWrapper lambda, merged here by R8; nothing in the program builds it
            // kind 19: its body stands inline in GeofenceSettingPage's ON_RESUME observer (the posted Launch intent); nothing builds it
            // actionId 20: its body stands inline in XCOperationQueue's worker Thread { run() }; nothing builds it
            // actionId 21: camera2-pipe's own CameraBackendsImpl lambda, merged here by R8; nothing in the program builds it
            // This branch only clears the handler's password dialog (app.dispatch5.DispatchAction kind 26 hands it to
            // ActivityLifecycleUtils.runOnLifecycleDestroy) and runs nothing else.
            22 -> (target as VersionQrHandler).dialog = null
            // actionId 23: media3's own SphericalGLSurfaceView lambda, merged here by R8; nothing in the program builds it
            24 -> ViewSwitcherManager.ViewTransaction.dispatch(target as ViewSwitcherManager.ViewTransaction)
            // actionIds 25-28: their bodies stand inline in TitleBar's title-centring post, OSVPPlaybackPanelPortFragment's posted packageGuideShows(), LocalPlayDelegate.progressRunnable and OSVPTimelapsePlayActivity's posted runnables; nothing builds them
            else -> {
                val activity = target as LanDeviceBatchUpgradeActivity
                // Status changes are replayed only while a batch LAN upgrade is running. Null
                // entries are skipped, and a null presenter drops every entry.
                if (RalmeNoHelper.hasBatchLanDeviceUpgrading()) {
                    val upgradeList = RalmeNoHelper.getBatchLanDeviceUpgradingStatusList()
                    for (statusChange in upgradeList) {
                        if (statusChange != null) {
                            activity.presenter?.reportStatusChange(statusChange)
                        }
                    }
                }
            }
        }
    }
}
