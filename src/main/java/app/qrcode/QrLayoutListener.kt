package app.qrcode

import android.graphics.Rect
import android.view.ViewTreeObserver

import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity

import app.core.AppUtils2
import ezpm.navigation.ContentLayoutObserver
import ezpm.qrcode.camera.CameraManager2
import hik.hpc.webview.common.BaseActivity

/**
 * Global layout handler. kind selects the target type; a kind with no branch throws.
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
                    v.contentView?.requestLayout()
                }
                v.marginTop = usableHeightNow
            }

            // Kinds 2-5 and the former else stand inline in their hosts' global layout listeners: BarScanView's
            // flash target, OSVPVerifyPwdDialog.rootViewAddOnGlobalLayoutListener, the axalarm QrCodeCaptureActivity's
            // tips listener, BaseCompManager.onGlobalLayoutListener, PreviewConfigRootView.collapsingToolbarLayoutViewTreeListener.
            else -> throw IllegalStateException("QrLayoutListener kind " + kind)
        }
    }
}
