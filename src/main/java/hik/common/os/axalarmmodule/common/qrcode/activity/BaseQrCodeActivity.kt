/*
 * Abstract base screen for QR scanning that wires a ScannerView, camera permission handling, and
 * gallery-image decoding into one path. `onCreate` configures the scanner and starts the camera
 * only if CAMERA is already granted. `onResume` rechecks the permission and either shows a dialog
 * or calls `startScan`. `onPause` detaches the result listener so nothing is decoded while paused.
 * Live results, gallery picks and presenter results all end in `processBiz`, which subclasses
 * implement. `cameraStarted` is shared between `onCreate` and `startScan` so the camera is started
 * at most once per activity instance.
 */
package hik.common.os.axalarmmodule.common.qrcode.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import com.google.zxing.Result
import ezpm.density.DensityUtils as DisplayUtils
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.base.PermissionCallback
import hik.common.os.axalarmmodule.common.databinding.ActivityQrcodeCaptureAxalarmmoduleCommonBinding
import hik.common.os.axalarmmodule.common.qrcode.IQrCodeCapture
import hik.common.os.axalarmmodule.common.qrcode.camera.CameraManager
import hik.common.os.axalarmmodule.common.qrcode.parse.core.AlarmScanCallback
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.hcc.qrcode.callback.ScanCallback
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.utils.ImageUtils
import hik.common.os.hcc.qrcode.view.ScannerView
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseQrCodeActivity : BaseActivity(), IQrCodeCapture, BaseQrCodeContract.View {

    /**
     * Created on first access, with this activity as its view.
     */
    val basePresenter: BaseQrCodePresenter by lazy { BaseQrCodePresenter(this) }
    val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    /**
     * Wraps `handleDecode`, so live scanner results pass through the same dialog check as other
     * results.
     */
    private val alarmScanCallback: AlarmScanCallback by lazy {
        AlarmScanCallback(this::handleDecode)
    }
    private var cameraStarted = false

    private var scannerView: ScannerView? = null
    private var permissionDialog: AlertDialog? = null
    lateinit var binding: ActivityQrcodeCaptureAxalarmmoduleCommonBinding

    override fun handleDecode(codeContent: String, barcode: Bitmap?) {
        // Results are dropped while a dialog is up, so a scan cannot trigger business logic behind
        // a prompt.
        if (isDialogShowing) {
            return
        }
        LogUtil.debugLog(TAG, "SCAN_TWO_DIMENSIONS : $codeContent")
        processBiz(codeContent)

    }

    /**
     * 跳转到系统相册选取二维码图片
     */
    fun startAlbum() {
        // The chosen image comes back in `onActivityResult`, matched by `REQ_CODE` (1001).
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQ_CODE)
        showToast(R.string.kSelectQRCodePic)
    }

    private fun restartScanProcess() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and a missing uri are all ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE) {
            data?.data?.let {
                ImageUtils.scan(this, it, true, true, true, binding.qrcodeResultView, object : ScanCallback {
                    override fun onRecognized() {
                    }

                    override fun onCancel() {
                    }

                    override fun onException(exception: Exception) {
                        showToast(R.string.kLoadQRCodeFail)
                    }

                    override fun onResult(barcodes: List<Barcode>?, bitmap: Bitmap?) {
                        // Only the first barcode is used. A null or empty list is treated as a
                        // failure and shows the same toast as an exception.
                        if (barcodes?.isEmpty() == false) {
                            processBiz(barcodes[0].content)
                        } else {
                            showToast(R.string.kLoadQRCodeFail)
                        }
                    }


                })

            }
        }
    }

    override fun onBackPressed() {
        // The scanner view gets the first chance to consume back; the screen closes only if it
        // returns something other than true.
        if (scannerView?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeCaptureAxalarmmoduleCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses the application context so the camera manager does not hold on to this activity.
        CameraManager.init(this.applicationContext)
        val resultColor = Color.parseColor("#FF5353")
        val scanResultPointsView = binding.qrcodeResultView
        scanResultPointsView.setImageViewLayer(binding.scanResultLl, binding.scanResultIv)//初始化结果点的显示view
        val scannerView = binding.qrcodeScannerView
        scannerView.setOnScanResultListener(alarmScanCallback)//设置回调
        scannerView.setScanType(false, true)//设置扫描类型
        scannerView.enableFlash(false, false)//设置灯光
        scannerView.setLayoutMarginBottom(DisplayUtils.dpToPx(80.0f).toFloat())//设置下方的提示文字与扫描框的margin值
        scannerView.openBeep(true)//设置扫描成功是否需要提示音
        scannerView.openVibrate(true)//设置扫描成功是否需要震动
        scannerView.removeCorner(false)//去除边角
        scannerView.setColors(resultColor, resultColor)//设置扫描框边角和结果点的颜色
        scannerView.setScanResultPointsView(binding.qrcodeResultView)//设置扫描结果点展示view
        this.scannerView = scannerView
        // Without permission, the camera stays off here; `onResume` then routes through the
        // permission dialog instead.
        if (EasyPermissions.hasPermissions(this, *PERMISSIONS)) {
            scannerView.startCamera()
            // Marks the camera as running so the `startScan` call from `onResume` does not start
            // it a second time.
            cameraStarted = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scannerView?.release();
    }

    override fun onParseLocalImgFailed() {
        restartScanProcess()
    }

    override fun onParseLocalSuccess(result: Result) {
        // Routes presenter results through `handleDecode` with no bitmap, so the dialog check
        // applies to them too.
        handleDecode(result.text, null)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here pairs with `startScan` re-attaching in `onResume`, so no scan results
        // arrive while the screen is paused.
        scannerView?.setOnScanResultListener(null)
    }

    fun onResetCameraFlashLight(isChecked: Boolean) {

        if (isChecked) {
            scannerView?.openFlashLight()
        } else {
            scannerView?.closeFlashLight()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after `onCreate`, so the permission state
        // is checked again each time.
        checkPermissionAndOpen()
    }

    fun checkPermissionAndOpen() {
        if (!EasyPermissions.hasPermissions(this, *PERMISSIONS)) {
            //没有权限
            showOpenCameraPermissionDialog()

        } else {
            startScan()
        }

    }

    fun requestCameraPermissionWithEasy() {
        checkAndRequestPermission(object : PermissionCallback {
            override fun onPermissionsGranted(perms: MutableList<String>) {
                startScan()
            }

            // A plain denial does nothing, so the screen stays without a camera until the next
            // resume shows the dialog again.
            override fun onPermissionsDenied(perms: MutableList<String>) {

            }

            override fun onRationaleDenied() {
                finish()
            }
        }, Manifest.permission.CAMERA)

    }

    fun setScanType(oneD: Boolean, twoD: Boolean) {
        scannerView?.setScanType(oneD, twoD)
        // `callOnClick` runs the result view's click listener, if one is set, without a touch.
        binding.qrcodeResultView.callOnClick()
    }

    fun showOpenCameraPermissionDialog() {
        // Prevents stacking a second dialog on repeated resumes.
        if (permissionDialog?.isShowing == true) {
            return
        }
        // The dialog cannot be cancelled, so the user must either request the permission or leave
        // the screen.
        permissionDialog = AlertDialog.Builder(this)
            .setMessage(R.string.camera_permission_hint)
            .setPositiveButton(R.string.permission_granted) { _, _ -> requestCameraPermissionWithEasy() }
            .setNegativeButton(R.string.hc_public_permission_not_yet) { _, _ -> finish() }
            .setCancelable(false)
            .create().apply { show() }
    }

    /**
     * 开启扫码
     */
    fun startScan() {
        // The camera starts at most once per activity instance. The listener, however, is
        // re-attached on every call, because `onPause` removes it.
        if (!cameraStarted) {
            scannerView?.startCamera()
            cameraStarted = true
        }
        scannerView?.setOnScanResultListener(alarmScanCallback)
    }

    fun stopScannerView() {
        scannerView?.setOnScanResultListener(null)
    }

    /**
     * 处理扫码结果返回数据
     */
    abstract fun processBiz(content: String?)

    companion object {
        // Request code that pairs `startAlbum` with its result in `onActivityResult`.
        const val REQ_CODE = 1001
        const val TAG = "BaseQrCodeActivity"
    }
}
