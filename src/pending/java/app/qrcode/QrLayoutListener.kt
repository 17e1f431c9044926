package app.qrcode

import android.graphics.Rect
import android.view.ViewTreeObserver

import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity

import app.core.AppUtils2
import ezpm.navigation.ContentLayoutObserver
import ezpm.qrcode.camera.CameraManager2
import hik.business.os.convergence.feature.device.play.comp.livepanel.PreviewConfigRootView
import hik.common.os.scanqrcode.view.BarScanView
import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.playview.OSVPVerifyPwdDialog
import hik.hpc.webview.common.BaseActivity

/**
 * Global layout handler. kind selects the target type, and any kind above 5 casts the target to
 * PreviewConfigRootView.
 */
class QrLayoutListener(private val target: Any, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val binding = (target as QrCodeCaptureActivity).binding
                // Re-reads the title bar height on every layout pass.
                CameraManager2.actionBarHeight = binding.titleBar.height
            }

            1 -> {
                val v = target as ContentLayoutObserver
                // On the first pass only, stores the full content height as the height to restore
                // later. If there is no view, the screen height is used.
                if (v.enabled) {
                    v.lastVisibleHeight = v.contentView?.height ?: AppUtils2.getScreenHeight()
                    v.enabled = false
                }
                val params = v.contentParams
                val frame = Rect()
                v.contentView?.getWindowVisibleDisplayFrame(frame)
                val usableHeightNow = frame.bottom
                // marginTop holds the visible bottom from the previous pass. The height is only
                // changed when that bottom has moved.
                if (usableHeightNow != v.marginTop) {
                    val rootHeight = v.contentView?.rootView?.height ?: AppUtils2.getScreenHeight()
                    // Example: root 2000, visible bottom 1200 gives a difference of 800, which is
                    // more than 500. The height then becomes 2000 − 800 − contentInset.
                    val heightDifference = rootHeight - usableHeightNow
                    // A large enough bottom inset means the soft keyboard is shown
                    if (heightDifference > rootHeight / 4
                        || (heightDifference > 0 && heightDifference >= BaseActivity.activeCount)
                    ) {
                        if (params != null) {
                            params.height = rootHeight - heightDifference - v.contentInset
                        }
                    } else {
                        if (params != null) {
                            params.height = v.lastVisibleHeight
                        }
                    }
                }
                v.contentView?.requestLayout()
                v.marginTop = usableHeightNow
            }

            2 -> {
                val view = target as BarScanView
                BarScanView.updateFlashLocation(view)
            }

            3 -> {
                val osvpVerifyPwdDialog = target as OSVPVerifyPwdDialog
                OSVPVerifyPwdDialog.onRootLayoutChanged(osvpVerifyPwdDialog)
            }

            4 -> {
                val qrCodeCaptureActivity =
                    target as hik.common.os.axalarmmodule.common.qrcode.activity.QrCodeCaptureActivity
                hik.common.os.axalarmmodule.common.qrcode.activity.QrCodeCaptureActivity.adjustBottomTipsMargin(
                    qrCodeCaptureActivity
                )
            }

            5 -> {
                val baseCompManager = target as BaseCompManager
                BaseCompManager.updateReferenceRect(baseCompManager)
            }

            else -> PreviewConfigRootView.onCollapsingToolbarLaidOut(target as PreviewConfigRootView?)
        }
    }
}
