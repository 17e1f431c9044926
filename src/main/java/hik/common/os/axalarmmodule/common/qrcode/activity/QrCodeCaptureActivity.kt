/*
 * Provides an abstract portrait scanning screen that lets the user switch between QR and bar code
 * modes, toggle the flashlight, pick an image from the gallery, or add a device by hand. The
 * current mode is kept both in the scanMode field and in the shared ScanModeInstance object.
 * Decoded text arrives through processBiz and is passed to QRCodeParser. A successful parse
 * reaches the subclass as a model and serial through handleQrCode. QRCodeParser.onCreate runs
 * before initView, and QRCodeParser.onDestroy runs before the base class tears down.
 */
package hik.common.os.axalarmmodule.common.qrcode.activity

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.base.PermissionCallback
import hik.common.os.axalarmmodule.common.qrcode.ScanModeInstance
import hik.common.os.axalarmmodule.common.qrcode.fragment.FindQRCodeTipsDialogFragment
import hik.common.os.axalarmmodule.common.qrcode.parse.core.OnParseResultListener
import hik.common.os.axalarmmodule.common.qrcode.parse.core.QRCodeParser
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.Util

abstract class QrCodeCaptureActivity : BaseQrCodeActivity() {

    // 1 = QR code, 2 = bar code
    private var scanMode: Int = 1

    /**
     * Subclasses receive the parsed result's mode as model and its deviceSN as serial; this is the
     * only route a successful scan takes out of the class.
     */
    abstract fun handleQrCode(model: String, serial: String)

    /**
     * Invoked from the right title-bar button that addRightButton installs.
     */
    abstract fun gotoManualAdd()
    /**
     * 处理解析结果
     *
     * @param result 解析实体
     */
    private fun handleResult(result: QrCodeResult) {
        handleQrCode(result.mode, result.deviceSN)
    }

    private fun initView() {
        // Copies the field into the shared ScanModeInstance before reading it back, so other code
        // sees the same mode as this screen.
        ScanModeInstance.scanMode = scanMode
        if (ScanModeInstance.scanMode == 1) {
            binding.btScanCodeModeQrCode?.isSelected = true
            binding.btScanCodeModeBarCode.isSelected = false
            binding.galleryBtn?.visibility = View.VISIBLE
            setScanType(false, true)
        } else {
            binding.btScanCodeModeBarCode.isSelected = true
            binding.btScanCodeModeQrCode?.isSelected = false
            binding.galleryBtn?.visibility = View.GONE
            setScanType(true, false)

        }

        // The two click handlers repeat the matching branches above; a change to one mode's UI
        // state must be made in both places.
        binding.btScanCodeModeQrCode?.setOnClickListener {
            binding.btScanCodeModeQrCode?.isSelected = true
            binding.btScanCodeModeBarCode.isSelected = false
            scanMode = 1
            ScanModeInstance.scanMode = 1
            binding.galleryBtn?.visibility = View.VISIBLE
            setScanType(false, true)
        }


        binding.btScanCodeModeBarCode?.setOnClickListener {
            binding.btScanCodeModeBarCode.isSelected = true
            binding.btScanCodeModeQrCode?.isSelected = false
            scanMode = 2
            ScanModeInstance.scanMode = 2
            binding.galleryBtn?.visibility = View.GONE
            setScanType(true, false)
        }

        binding.titleBar?.setTitle(R.string.scan_title_txt)
        binding.titleBar?.addBackButtonFinish()
        binding.flashSwitch?.isChecked = false
        binding.flashSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onResetCameraFlashLight(isChecked)
        }
        binding.galleryBtn?.setOnClickListener {

            // On Android 13 and newer, the album opens with no permission request. Older versions
            // ask for read and write storage, and any denial shows a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startAlbum()
            } else {
                checkAndRequestPermission(object : PermissionCallback{
                    override fun onRationaleDenied() {
                        showToast(R.string.no_permission)
                    }

                    override fun onPermissionsGranted(perms: MutableList<String>) {
                        startAlbum()
                    }

                    override fun onPermissionsDenied(perms: MutableList<String>) {
                        showToast(R.string.no_permission)
                    }

                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

        }
        // Wrapping the string in a u tag underlines the tips text.
        binding.tips?.text = Html.fromHtml("<u>${getString(R.string.capture_guid_tip)}</u>")
        binding.tips.setOnClickListener {
            FindQRCodeTipsDialogFragment.getInstance(2).show(supportFragmentManager, "tips")
        }
        // The tips view is hidden here, although its click handler and the tablet margin listener
        // are still set up.
        binding.tips?.visibility = View.GONE

        addRightButton()
        onInitBottomTipsView()

    }

    private fun onInitBottomTipsView() {
        if (isPad()) {
            binding.tips?.let { tips ->
                tips.viewTreeObserver?.addOnGlobalLayoutListener(object

                    : ViewTreeObserver.OnGlobalLayoutListener {
                    // This fires on every layout pass, but adjustBottomTipsMargin acts only once
                    // because of the tag check.
                    override fun onGlobalLayout() {
                        adjustBottomTipsMargin()
                    }

                })
            }
        }
    }

    private fun adjustBottomTipsMargin() {
        binding.tips?.let { tips ->
            if (tips.tag == null) {
                val tipViewHeight = binding.tips?.measuredHeight ?: 0
                val currentDisplayHeight =
                    resources.displayMetrics.heightPixels - Util.dip2px(this, 45f)
                // For example, with a heightPixels of 2000 and the 45 dp offset converting to 90
                // px, currentDisplayHeight is 1910. A 60 px tip then gives 95.5 minus 30, which
                // truncates to 65.
                val bottomMargin = (currentDisplayHeight * 0.05f - tipViewHeight / 2).toInt()
                LogUtil.e(
                    TAG,
                    "height:" + currentDisplayHeight + "bottomMargin:" +
                            bottomMargin + "tipViewHeight:" + tipViewHeight
                )
                val params: FrameLayout.LayoutParams =
                    binding.tips?.layoutParams as FrameLayout.LayoutParams
                // A tall tip can make the margin negative, so it is clamped to 0.
                params.bottomMargin = if (bottomMargin < 0) 0 else bottomMargin
                binding.tips?.layoutParams = params
                // Any non-null tag marks the margin as applied, so later layout passes skip it.
                binding.tips?.tag = "Have Reset"
            }
        }

    }

    /**
     * This is open so subclasses can replace or drop the manual-add button.
     */
    open fun addRightButton() {
        binding.titleBar?.addRightButton(R.drawable.title_edit) {
            gotoManualAdd()
        }
    }

    /**
     * Returns false, so the only permission request in this class is the gallery button's storage
     * request.
     */
    override fun isNeedRequestPermission(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        QRCodeParser.onCreate(savedInstanceState)
        initView()
    }


    override fun onDestroy() {
        QRCodeParser.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // If the switch was on, unchecking it fires the listener, which calls
        // onResetCameraFlashLight(false).
        binding.flashSwitch?.isChecked = false
    }


    override fun processBiz(content: String?) {
        // Null or empty content is logged and dropped, which is what makes content!! non-null
        // below.
        if (TextUtils.isEmpty(content)) {
            LogUtil.errorLog(TAG, "handleDecode-> resultString is null")
            return
        }
        QRCodeParser.parse(content!!, object : OnParseResultListener {
            override fun onParseSuccess(result: QrCodeResult) {
                handleResult(result)
            }

            // Content the parser does not recognise produces no action.
            override fun onParseUnknown(originContent: String) {

            }
        })
    }

    companion object {
        private val TAG: String = QrCodeCaptureActivity::class.java.name
    }
}
