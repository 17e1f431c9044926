/*
 * Carries out one small deferred job on a target object. The jobs show the create-site popup,
 * recover a restored Flutter activity whose fragment lost its container, mirror an image, reset
 * network flags and re-check status, push fragment roots down by a fixed top margin, flush logs,
 * close an activity or show an offline toast. Jobs that clear a flag on the target do so before
 * their follow-up call. The only exception caught here is in the network snapshot job.
 */
package ezpm.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap

import app.adapter2.TaggedDispatcher
import app.log.Logger2
import app.logging.LogUploader
import app.util3.AppUtils2
import ezpm.network.NetworkChangeListener
import ezpm.network.NetworkSnapshotReporter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.otherlogin.ui.ChooseJobTitleFragment
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment
import hik.business.os.convergence.feature.site.transfer.ui.fragment.SiteAllocationFragment
import hik.business.os.convergence.feature.site.transfer.ui.fragment.SiteCommonUIFragment
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.deviceaccess.base.common.wifi.WiFiConnecter

/**
 * Runs one deferred task chosen by taskId. Target must have the type that task casts to, or a
 * ClassCastException is thrown on the thread running it. Any id without a branch of its own
 * treats target as a RemoteConfigActivity.
 */
class DispatchRunnable(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // Target here is a TaggedDispatcher wrapping the activity, so two casts are
                // needed; the popup is anchored to the activity's create button.
                val createSiteActivity = (target as TaggedDispatcher).target as CreateSiteActivity
                createSiteActivity.showPopup(createSiteActivity.createButton)
            }
            1 -> {
                val mainFlutterActivity = target as MainFlutterActivity
                // Recovery goes on only for an activity that was restored from saved state, is not
                // finishing or destroyed, is at least RESUMED and whose fragment manager has not
                // saved state; failing any one of these returns with no change.
                if (!mainFlutterActivity.restoredFromState || mainFlutterActivity.isFinishing || mainFlutterActivity.isDestroyed || !mainFlutterActivity.lifecycle.currentState.isAtLeast(
                        androidx.lifecycle.Lifecycle.State.RESUMED
                    ) || mainFlutterActivity.supportFragmentManager.isStateSaved
                ) {
                    return
                }
                // singleOrNull yields null when there are zero or several FlutterFragments, so
                // recovery needs exactly one, and that one must be resumed, not hidden and have a
                // view.
                val flutterFragment = mainFlutterActivity.supportFragmentManager.fragments.filterIsInstance<io.flutter.embedding.android.FlutterFragment>()
                    .singleOrNull()
                if (flutterFragment != null && flutterFragment.isResumed && !flutterFragment.isHidden && flutterFragment.view != null) {
                    val containerId = io.flutter.embedding.android.FlutterFragmentActivity.FRAGMENT_CONTAINER_ID
                    // Recreation happens only when the fragment has a real id (not -1 or 0) that
                    // differs from the container id, and the container view exists but no view
                    // carries the fragment's id, so the fragment points at a container absent from
                    // the current layout.
                    if (flutterFragment.id != -1 && flutterFragment.id != 0 && flutterFragment.id != containerId && mainFlutterActivity.findViewById<View?>(
                            containerId
                        ) != null && mainFlutterActivity.findViewById<View?>(flutterFragment.id) == null
                    ) {
                        // Clearing restoredFromState before recreate makes any later run of this
                        // job return at the first check, unless something sets the flag true
                        // again.
                        mainFlutterActivity.restoredFromState = false
                        mainFlutterActivity.recoveryAttempted = true
                        mainFlutterActivity.flutterRebuild = true
                        Logger2.debug("FlutterRender", "main_restore_recovery container mismatch fragmentId=" + flutterFragment.id + " currentContainerId=" + containerId + "; recreate once")
                        mainFlutterActivity.recreate()
                    }
                }
            }
            // kinds 2, 3, 4: their bodies stand inline in ImageFullscreenActivity.initImageTransformation, SubSystemFragment's and WizardStepTwoActivity's posted blocks; nothing builds them
            5 -> WiFiConnecter.cancelJoinWlanTimeOutTask(target as WiFiConnecter)
            // kinds 6, 7: their bodies stand inline in FlutterUpdateWebView.clear and PlaySessionManager.startCleanupTask; nothing builds them
            // kind 8: media3's own lambda (AdsMediaSource), merged here by R8; nothing in the program builds it
            9 -> {
                val linkRuleManagerActivity = target as LinkRuleManagerActivity
                linkRuleManagerActivity.loadRules(true, true)
            }
            10 -> {
                // Only the type check is performed for this task.
                target as LinkRuleManagerFragment
            }
            // kinds 11, 12, 13: their bodies stand inline in OSVPFecGridPortFragment's, OSVPRecordShareFragment's and OSVPWalkieEditableButton's posted blocks; nothing builds them
            14 -> {
                val selfLeftView = target as ImageView
                // A null drawable, or any drawable that is neither a VectorDrawable nor a
                // BitmapDrawable, leaves the view untouched.
                val imageBitmap = selfLeftView.drawable.let {
                    if (it is android.graphics.drawable.VectorDrawable) it.toBitmap() 
                    else if (it is android.graphics.drawable.BitmapDrawable) it.bitmap 
                    else null
                } ?: return
                // Scale -1 on x mirrors left to right, and createBitmap shifts the result back
                // into place, so column 0 of the source lands at column width-1 of a new bitmap of
                // the same size.
                val matrix = android.graphics.Matrix().apply { setScale(-1f, 1f) }
                val flippedBitmap = android.graphics.Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.width, imageBitmap.height, matrix, true)
                selfLeftView.setImageBitmap(flippedBitmap)
            }
            15 -> {
                val reporter = target as NetworkSnapshotReporter
                // The flag is cleared before reporting and stays cleared even if report throws;
                // any exception from reading the status or from reporting goes to onError instead
                // of leaving run.
                reporter.hasLastSnapshot = false
                try {
                    reporter.report(AppUtils2.getNetworkStatus(), false)
                } catch (error: Exception) {
                    reporter.onError(error)
                }
            }
            16 -> {
                val networkChangeListener = target as NetworkChangeListener
                // scheduled is cleared before the static refresh, so the listener no longer counts
                // as having a pending run while the refresh executes.
                networkChangeListener.scheduled = false
                NetworkChangeListener.refreshNetworkState()
            }
            // kinds 17, 18, 19: androidx.window's own lambdas, merged here by R8; nothing in the program builds them
            20 -> {
                val allocationFragment = target as SiteAllocationFragment
                // The root view's params must be FrameLayout.LayoutParams or this throws.
                // setMargins sets the top to 139 dp converted to pixels and zeroes the other three
                // sides, and assigning the params back requests a new layout.
                val params = allocationFragment.rootView.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, SystemUtils.dpToPx(allocationFragment.rootView.context, 139f), 0, 0)
                allocationFragment.rootView.layoutParams = params
            }
            21 -> {
                val common = target as SiteCommonUIFragment
                // This is the same margin change as the allocation job, applied to this fragment's
                // root view.
                val params = common.rootView.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, SystemUtils.dpToPx(common.rootView.context, 139f), 0, 0)
                common.rootView.layoutParams = params
            }
            22 -> (target as LogUploader).flush()
            // kinds 23-26: their bodies stand inline in AbsIPDevicePlayer's textureView.post, OSVPBasePlayControl's save-failure runOnUiThread, OSVPFullscreenPlayFragment's postDelayed startAllPlay and OSVPVideoSynopsisControl.playStart's handler.post; nothing builds them
            27 -> {
                val chooseJobTitleFragment = target as ChooseJobTitleFragment
                // This is again the same top-margin change, here on the job-title fragment's root
                // view.
                val params = chooseJobTitleFragment.rootView.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, SystemUtils.dpToPx(chooseJobTitleFragment.rootView.context, 139f), 0, 0)
                chooseJobTitleFragment.rootView.layoutParams = params
            }
            28 -> {
                val batchConfigActivity = target as DeviceBatchConfigActivity
                batchConfigActivity.closeAndFinish()
            }
            else -> {
                // The message text is read from this activity's resources and shown as a toast on
                // the same activity.
                val remoteConfigActivity = target as RemoteConfigActivity
                CommonUtils2.showToast(
                    remoteConfigActivity,
                    remoteConfigActivity.getString(R.string.hpp_device_already_offline_msg)
                )
            }
        }
    }
}
