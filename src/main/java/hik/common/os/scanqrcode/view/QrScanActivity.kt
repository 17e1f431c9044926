/*
 * A scan activity that hosts a bar-scan view and passes its scanning work on to it. onCreate
 * copies the scan config and callback from BarScanner into the view. Each lifecycle callback is
 * forwarded, so the view starts, pauses, resumes and releases scanning along with the activity.
 * The IScanActivity methods pass straight through to the same view, with two additions: camera
 * permission handling and a photo picker whose result is handed to the view. viewBinding is set
 * only in onCreate, so none of these methods may run before it.
 */
package hik.common.os.scanqrcode.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.IScanActivity
import hik.common.os.scanqrcode.R
import hik.common.os.scanqrcode.ScanCallback
import hik.common.os.scanqrcode.ScanConfig
import hik.common.os.scanqrcode.databinding.SrActivityQrScanBinding
import hik.common.os.scanqrcode.permission.AbsPermissionActivity
import hik.common.os.scanqrcode.permission.EasyPermissionCallback
import com.blankj.utilcode.constant.PermissionConstants
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ViewType

/**
 * Suppresses deprecation warnings, such as the one for overriding onBackPressed.
 */
@Suppress("DEPRECATION")
class QrScanActivity : AbsPermissionActivity(), IScanActivity {

    /**
     * Accessing this before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SrActivityQrScanBinding

    /**
     * 选择图片
     */
    private var mRegisterForActivityResult: ActivityResultLauncher<Context>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewBinding = SrActivityQrScanBinding.inflate(
            layoutInflater
        )
        setContentView(viewBinding.root)

        // Each value becomes null when BarScanner holds no reference or its get returns null.
        viewBinding.barScanView.scanConfig =
            BarScanner.scanConfig?.get()

        viewBinding.barScanView.currScanCallback =
            BarScanner.currScanCallback?.get()

        viewBinding.barScanView.onCreate(this)

        // The picker is registered here because AndroidX requires result launchers to be
        // registered before the activity reaches STARTED; registering later throws.
        initData()
    }

    override fun onStart() {
        super.onStart()

        viewBinding.barScanView.onStart()
    }

    override fun onResume() {
        super.onResume()

        // Pairs with onPause: scanning stops whenever the activity leaves the foreground and
        // continues when it returns.
        viewBinding.barScanView.continueScan()
    }

    override fun onPause() {
        viewBinding.barScanView.pauseScan()
        super.onPause()
    }

    override fun onDestroy() {
        viewBinding.barScanView.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The view decides whether back leaves the screen. When onPressBack returns false, the
        // press is consumed and the activity stays.
        if (viewBinding.barScanView.onPressBack()) {
            super.onBackPressed()
        }
    }

    private fun initData() {
        // SelectPhotoContract takes a Context as its input; a null uri result is ignored.
        mRegisterForActivityResult = registerForActivityResult(
            SelectPhotoContract()
        ) { uri ->
            if (uri != null) {
                viewBinding.barScanView.onPhotoSelected(uri)
            }
        }
    }

    override fun checkAlbumPermissionAndPickOne() {
        // Opens the picker contract directly. If the launcher has not been registered yet, the ?.
        // call does nothing.
        mRegisterForActivityResult?.launch(this)
    }

    override fun checkAndRequestCameraPermission(onPermissionsGranted: () -> Unit) {
        // The callback runs only when the permission is granted. A denial and a declined rationale
        // both open the app settings dialog with the same title and text.
        checkAndRequestPermissions(
            getString(R.string.kOSCVGNoCameraPermission),
            PermissionConstants.getPermissions(
                PermissionConstants.CAMERA
            ),
            getString(R.string.kOSCVGNoCameraPermissionTitle),
            getString(R.string.kOSCVGNoCameraPermissionContent),
            object : EasyPermissionCallback() {
                override fun onPermissionsDenied(perms: List<String>, context: Context?) {
                    showAppSettingsDialog(
                        getString(R.string.kOSCVGNoCameraPermissionTitle),
                        getString(R.string.kOSCVGNoCameraPermissionContent)
                    )
                }

                override fun onPermissionsGranted(perms: List<String>) {
                    onPermissionsGranted.invoke()
                }

                override fun onRationaleDenied(context: Context?) {
                    showAppSettingsDialog(
                        getString(R.string.kOSCVGNoCameraPermissionTitle),
                        getString(R.string.kOSCVGNoCameraPermissionContent)
                    )
                }
            }
        )
    }

    override fun continueScan() {
        // A call made after the activity is destroyed is dropped rather than passed to the view.
        if (isDestroyed) return
        viewBinding.barScanView.continueScan()
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * Lets callers reach the host as a FragmentActivity without casting.
     */
    override val activity: FragmentActivity
        get() = this

    override fun getConfig(): ScanConfig? {
        return viewBinding.barScanView.getConfig()
    }

    override fun getRecentlyPicture(livePreviewPriority: Boolean): Bitmap? {
        return viewBinding.barScanView.getRecentlyPicture(livePreviewPriority)
    }

    override fun getScanCallback(): ScanCallback? {
        return viewBinding.barScanView.getScanCallback()
    }

    override fun getView(actionType: ActionType): View? {
        return viewBinding.barScanView.getView(actionType)
    }

    override fun hideLoading() {
        viewBinding.barScanView.hideLoading()
    }

    override fun isGroupScan(): Boolean {
        return viewBinding.barScanView.isGroupScan()
    }

    override fun pauseScan() {
        // As in continueScan, a call made after destruction does not reach the view.
        if (isDestroyed) return
        viewBinding.barScanView.pauseScan()
    }

    override fun setContinuousEntryType(entryType: EntryType?) {
        viewBinding.barScanView.setContinuousEntryType(entryType)
    }

    override fun showLoading() {
        viewBinding.barScanView.showLoading()
    }

    override fun showView(show: Boolean, vararg element: ViewType) {
        // The spread operator passes the received vararg array on as the view's own varargs.
        viewBinding.barScanView.showView(show, *element)
    }
}
