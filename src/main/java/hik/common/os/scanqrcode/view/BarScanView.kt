/*
 * Hosts a camera barcode scanner inside a frame layout, wires its buttons to scan actions and
 * sends decoded codes to ScanCallbackDispatcher. The host must call onCreateForCustomActivity
 * first, because onCreate reads scanConfig to choose the initial entry type and to build the
 * entry, help, format and support controllers over function_cl. Lifecycle calls then pause or
 * resume scanning. Pausing only detaches the result listener from the ScannerView; resuming
 * attaches the private scanCallback again. Live frames and album photos follow the same path: keep
 * the first barcode in a selected format, parse it with BarScanner.parseCode, then dispatch it as
 * a group or a single result.
 */
package hik.common.os.scanqrcode.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.hcc.qrcode.callback.ScanCallback
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.hcc.qrcode.utils.ImageUtils
import hik.common.os.hcc.qrcode.view.ScanResultPointsView
import hik.common.os.hcc.qrcode.view.ScannerView
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.IBarScanView
import hik.common.os.scanqrcode.IScanActivity
import hik.common.os.scanqrcode.R
import hik.common.os.scanqrcode.ScanConfig
import hik.common.os.scanqrcode.dispatch.ScanCallbackDispatcher
import hik.common.os.scanqrcode.permission.EasyPermissionsUtils
import com.blankj.utilcode.constant.PermissionConstants
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ViewType
import hik.common.os.scanqrcode.util.dpToPx
import hik.common.os.scanqrcode.util.Utils
import hik.common.os.scanqrcode.view.control.BarFormatController
import hik.common.os.scanqrcode.view.control.HelpController
import hik.common.os.scanqrcode.view.control.ScanEntryController
import hik.common.os.scanqrcode.view.control.SupportController

import java.lang.ref.SoftReference

/**
 * Acts as the IBarScanView implementation. The two-argument constructor uses defStyle 0, and attrs
 * may be null.
 */
class BarScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IBarScanView {

    private lateinit var mScannerView: ScannerView
    private var mScanResultPointsView: ScanResultPointsView? = null
    private lateinit var helpController: HelpController
    private lateinit var scanEntryController: ScanEntryController
    private lateinit var barFormatController: BarFormatController
    private lateinit var supportController: SupportController

    private lateinit var back_iv: View
    private lateinit var question_fl: View
    private lateinit var scan_album: View
    private lateinit var scan_manual_add: View
    private lateinit var scan_manual_add_img_tv: TextView
    private lateinit var more_iv: View

    private lateinit var function_cl: ConstraintLayout
    private lateinit var scan_function_layout: View
    private lateinit var flashTarget: View
    private lateinit var scanner_view: ScannerView
    private lateinit var help_iv: AppCompatImageView
    private lateinit var scanActivity: IScanActivity

    /**
     * Holds the bitmap from the most recent result, live or from the album. getRecentlyPicture
     * returns it, and stop clears it.
     */
    private var mRecentlyPicture: Bitmap? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the actions supported for the current entry type, minus blocked ones. It stays null
     * when there is no scanConfig, so every contains check then yields false and the optional
     * buttons are hidden.
     */
    private var mCurrActions: HashSet<ActionType>? = null
    /**
     * Maps each clickable view to the ActionType its click dispatches. It is filled in onCreate.
     */
    private val mActionRelateMap = HashMap<View, ActionType>()

    /**
     * Must be assigned before onCreate runs, since onCreate reads it for the initial entry type
     * and initByEntryType reads it for allowed actions.
     */
    internal var scanConfig: ScanConfig? = null

    internal var currScanCallback: hik.common.os.scanqrcode.ScanCallback? = null

    override fun onCreateForCustomActivity(
        scanConfig: ScanConfig,
        scanCallback: hik.common.os.scanqrcode.ScanCallback,
        scanActivity: IScanActivity
    ) {
        // Config and callback are stored first, so onCreate and later results see them.
        this.scanConfig = scanConfig
        this.currScanCallback = scanCallback
        onCreate(scanActivity)
    }

    override fun onPause() {
        pauseScan()
    }

    override fun onResume() {
        continueScan()
    }

    override fun onStart() {
        // Restarts the camera and the support countdown at once if camera permission is already
        // granted. Otherwise it runs the same two steps inside the callback given to the
        // permission request.
        val activity = scanActivity.activity
        val permissions = PermissionConstants.getPermissions(
            PermissionConstants.CAMERA
        )
        if (!EasyPermissionsUtils.checkPermissions(activity, *permissions)) {
            scanActivity.checkAndRequestCameraPermission {
                mScannerView.reStartCamera()
                supportController.restartShowSupportIfNeed()
            }
        } else {
            mScannerView.reStartCamera()
            supportController.restartShowSupportIfNeed()
        }
    }

    override fun onDestroy() {
        stop()
    }

    override fun onPressBack(): Boolean {
        // If the scanner view handles back itself, this returns false and does not report a
        // cancel. Otherwise it notifies onScanCanceled and returns true.
        val stopScanner = mScannerView.onBackPressed()
        if (stopScanner) {
            return false
        }
        currScanCallback?.onScanCanceled()
        return true
    }

    /**
     * Inflates the layout and binds the lateinit views. It must run before any of those fields is
     * touched, so onCreate calls it before wiring listeners.
     */
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.sr_bar_scan_view, this, true)
        scan_album = findViewById(R.id.scan_album)
        back_iv = findViewById(R.id.back_iv)
        scan_manual_add = findViewById(R.id.scan_manual_add)
        more_iv = findViewById(R.id.more_iv)
        function_cl = findViewById(R.id.function_cl)
        scan_function_layout = findViewById(R.id.scan_function_layout)
        flashTarget = findViewById(R.id.flashTarget)
        scan_manual_add_img_tv = findViewById(R.id.scan_manual_add_img_tv)
        scanner_view = findViewById(R.id.scanner_view)
        help_iv = findViewById(R.id.help_iv)
        question_fl = findViewById(R.id.question_fl)
    }

    internal fun onCreate(scanActivity: IScanActivity) {
        this.scanActivity = scanActivity
        // Shared globally through BarScanner as a soft reference, so the activity can still be
        // garbage collected.
        BarScanner.scanActivity = SoftReference(scanActivity)
        initView()
        scan_album.setOnClickListener { scanActivity.checkAlbumPermissionAndPickOne() }
        back_iv.setOnClickListener { scanActivity.finishActivity() }
        // Cleared first so a repeated onCreate does not keep listeners for views from an earlier
        // inflation.
        mActionRelateMap.clear()
        mActionRelateMap[scan_manual_add] = ActionType.MANUAL_INPUT
        mActionRelateMap[more_iv] = ActionType.HOW_TO
        mActionRelateMap.forEach { entry ->
            entry.key.setOnClickListener {
                // Ignores rapid repeat taps so one action is not dispatched twice.
                if (Utils.isDoubleClick()) {
                    return@setOnClickListener
                }
                // The entry type is read at click time, so it reflects any later switch in
                // scanEntryController.
                ScanCallbackDispatcher.onAction(
                    scanActivity.activity,
                    scanEntryController.getCurrEntryType(),
                    entry.value
                )
            }
        }
        // Refers to the same R.id.scanner_view as scanner_view; the two names are used for
        // different calls.
        mScannerView = findViewById(R.id.scanner_view)
        mScannerView.removeCorner(true)
        // Reserves 83dp, converted to pixels, at the bottom of the scanner area.
        mScannerView.setLayoutMarginBottom(scanActivity.activity.dpToPx(83f).toFloat())
        mScanResultPointsView = findViewById(R.id.scanResultView)
        mScanResultPointsView?.run {
            val linerLayout = this@BarScanView.findViewById<LinearLayout>(R.id.scanResultLl)
            val imageView = this@BarScanView.findViewById<ImageView>(R.id.scanResultIv)
            setImageViewLayer(linerLayout, imageView)
        }
        mScannerView.setScanResultPointsView(mScanResultPointsView)
        // Posted because back_iv.top is only known after layout. The result overlay's top padding
        // then lines up with the back button.
        back_iv.post { mScanResultPointsView?.setInnerPadding(0, back_iv.top, 0, 0) }
        // Uses the first supported entry, or ADD_DEVICE when there is no config or its list is
        // empty.
        val initialEntryType: EntryType = scanConfig?.supportEntries?.firstOrNull()
            ?: EntryType.ADD_DEVICE
        scanEntryController = ScanEntryController(initialEntryType, function_cl)
        val activity = scanActivity.activity
        helpController = HelpController(activity, help_iv, scanEntryController, this)
        helpController.setEntryType(
            entryType = initialEntryType
        )
        barFormatController = BarFormatController(
            parentLayout = function_cl,
            entryType = initialEntryType,
            onSwitch = {
                helpController.onScanBarTypeChanged(
                    scanEntryController.getCurrEntryType(),
                    it
                )
                setScanType(!it, it)
                supportController.restartShowSupportIfNeed()
            },
        )
        // Built after barFormatController because it takes that controller as a dependency.
        supportController = SupportController(
            activity,
            function_cl,
            scan_function_layout,
            scanEntryController,
            barFormatController
        )
        // Runs only when a support view exists. It anchors flashTarget's bottom to the support
        // view's top, and each global layout pass copies flashTarget's left and top into the
        // scanner's flash position.
        supportController.supportView?.run {
            val constraintSet = ConstraintSet()
            constraintSet.clone(function_cl)
            constraintSet.connect(flashTarget.id, ConstraintSet.BOTTOM, id, ConstraintSet.TOP)
            constraintSet.applyTo(function_cl)
            this@BarScanView.flashTarget.viewTreeObserver.addOnGlobalLayoutListener {
                mScannerView.setFlashLocation(Point(flashTarget.left, flashTarget.top))
            }
        }
        // Applies the format controller's initial 1D and 2D flags before the entry-based
        // visibility is set up.
        setScanType(
            barFormatController.isSupport1D,
            barFormatController.isSupport2D
        )
        initByEntryType(initialEntryType)
        supportController.restartShowSupportIfNeed()
    }

    private fun initByEntryType(entryType: EntryType) {
        // toHashSet makes a new mutable set, so removing blocked actions does not change what the
        // config returns.
        mCurrActions = scanConfig?.getSupportActions(entryType)?.toHashSet()
        val blockedActions = this.scanConfig?.getBlockedActions()
        if (blockedActions != null) {
            mCurrActions?.removeAll(blockedActions)
        }
        // INVISIBLE rather than GONE keeps the support view in the layout, so flashTarget stays
        // constrained to it.
        supportController.supportView?.visibility =
            if (this.scanConfig?.getBlockedActions()?.contains(ActionType.SUPPORT) == true) {
                INVISIBLE
            } else {
                VISIBLE
            }
        question_fl.visibility =
            if (mCurrActions?.contains(ActionType.HOW_TO) == true) {
                VISIBLE
            } else {
                GONE
            }
        // Only MANUAL_INPUT and ALBUM change visibility here; HOW_TO is handled above through
        // question_fl. Hidden buttons use INVISIBLE, so the row keeps its spacing.
        ActionType.values().forEach {
            when (it) {
                ActionType.MANUAL_INPUT -> {
                    scan_manual_add.visibility = if (mCurrActions?.contains(it) == true) {
                        VISIBLE
                    } else {
                        INVISIBLE
                    }
                    scan_manual_add_img_tv.text = getManualInputName(entryType)
                }
                ActionType.ALBUM -> {
                    scan_album.visibility = if (mCurrActions?.contains(it) == true) {
                        VISIBLE
                    } else {
                        INVISIBLE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The two query entry types get the "input manually" label, and every other type, null
     * included, gets the "add device manually" label.
     */
    private fun getManualInputName(entryType: EntryType?): String =
        when (entryType) {
            EntryType.QUERY_DEVICE_BATCH,
            EntryType.QUERY_FIRMWARE_VERSION -> {
                context.getString(R.string.kOSCVGInputByManual)
            }
            else -> {
                context.getString(R.string.kOSCVGManualAddDevice)
            }
        }

    /**
     * The listener is detached while the type changes, then reattached with continueScan, which
     * also restarts the support countdown.
     */
    private fun setScanType(support1D: Boolean, support2D: Boolean) {
        pauseScan()
        mScannerView.setScanType(support1D, support2D)
        continueScan()
    }

    /**
     * Releases the scanner and cancels the support countdown. onStart later calls reStartCamera to
     * bring the camera back.
     */
    override fun stop() {
        mScannerView.release()
        supportController.cancelShowSupportCountDown()
        mRecentlyPicture = null
    }

    /**
     * Only HOW_TO has a view to expose, namely more_iv; every other action yields null.
     */
    override fun getView(actionType: ActionType): View? {
        return if (actionType == ActionType.HOW_TO) {
            more_iv
        } else {
            null
        }
    }

    /**
     * Any existing dialog is dismissed first, so only one is tracked. Failures are printed rather
     * than thrown.
     */
    override fun showLoading() {
        try {
            hideLoading()
            loadingDialog = LoadingDialog.Builder(context).build()?.apply {
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only FLASH_LIGHT and SUPPORT are handled; other view types are ignored for both true and
     * false.
     */
    override fun showView(show: Boolean, vararg element: ViewType) {
        element.forEach {
            when (it) {
                ViewType.FLASH_LIGHT -> {
                    scanner_view.enableFlash(show)
                }
                ViewType.SUPPORT -> {
                    supportController.isShow = show
                }
                else -> {}
            }
        }
    }

    override fun continueScan() {
        // Besides reattaching the result listener, this restarts the support countdown, so every
        // resume also reschedules the support hint.
        supportController.restartShowSupportIfNeed()
        mScannerView.setOnScanResultListener(scanCallback)
    }

    override fun pauseScan() {
        mScannerView.setOnScanResultListener(null)
    }

    override fun getScanCallback(): hik.common.os.scanqrcode.ScanCallback? {
        return currScanCallback
    }

    override fun getConfig(): ScanConfig? {
        return scanConfig
    }

    /**
     * With livePreviewPriority, a live snapshot is preferred and the stored picture is used only
     * if the snapshot is null.
     */
    override fun getRecentlyPicture(livePreviewPriority: Boolean): Bitmap? {
        return if (livePreviewPriority)
            mScannerView.snapshot() ?: mRecentlyPicture
        else
            mRecentlyPicture
    }

    /**
     * Decided by the initial entry type, not by the continuous one set later.
     */
    override fun isGroupScan(): Boolean = scanEntryController.initialEntryType == EntryType.GROUP

    override fun setContinuousEntryType(entryType: EntryType?) {
        // Only affects group scans. GET_POINT or null hides manual add. The two query types show
        // it with the manual-input label. Other types leave its visibility unchanged.
        if (scanEntryController.initialEntryType == EntryType.GROUP) {
            scanEntryController.continuousEntryType = entryType
            when (entryType) {
                EntryType.GET_POINT, null -> {
                    scan_manual_add.visibility = INVISIBLE
                }
                EntryType.QUERY_DEVICE_BATCH,
                EntryType.QUERY_FIRMWARE_VERSION -> {
                    scan_manual_add.visibility = VISIBLE
                    scan_manual_add_img_tv.text = getManualInputName(entryType)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Receives live results only while attached by continueScan; pauseScan detaches it.
     */
    private val scanCallback: ScanCallback = object : ScanCallback {

        override fun onResult(
            result: List<Barcode>?,
            picture: Bitmap?
        ) {
            // The picture is stored even when no barcode matches a selected format.
            mRecentlyPicture = picture
            // Every decoded barcode is reported before filtering; only the first selected-format
            // match is processed further.
            ScanCallbackDispatcher.onScanResults(scanEntryController.getCurrEntryType(), result)
            val findResult = result?.firstOrNull { barcode ->
                barFormatController.isBarFormatSelected(barcode)
            }
            // With no match or null content, live scanning simply keeps going, unlike the album
            // path, which reports failure.
            if (findResult != null) {
                findResult.content?.let {
                    scanResultProcess(it, findResult.format, picture)
                }
            }
        }

        override fun onException(exception: Exception) {

        }

        override fun onRecognized() {
            // Hides the support hint as soon as the scanner recognizes a code.
            supportController.hide()
        }

        override fun onCancel() {
            supportController.restartShowSupportIfNeed()
        }
    }

    private fun scanResultProcess(
        result: String,
        barcodeFormat: BarcodeFormat,
        bmp: Bitmap?
    ): Boolean {
        // Parses the raw text into a key/value map and passes both on with the barcode format. The
        // bitmap argument is not used here.
        val resultMap = BarScanner.parseCode(result)
        doCallback(result, resultMap, barcodeFormat)
        return false
    }

    private fun doCallback(
        result: String,
        resultMap: Map<String, String>,
        barcodeFormat: BarcodeFormat
    ) {
        // A group scan sends the continuous and initial entry types along with the format. A
        // normal scan sends only the current entry type.
        if (scanEntryController.initialEntryType == EntryType.GROUP) {
            ScanCallbackDispatcher.onGroupScanResult(
                continuousEntryType = scanEntryController.continuousEntryType,
                initialEntryType = scanEntryController.initialEntryType,
                barcodeFormat = barcodeFormat,
                result = result,
                resultMap = resultMap
            )
        } else {
            ScanCallbackDispatcher.onScanResult(
                entryType = scanEntryController.getCurrEntryType(),
                result = result,
                resultMap = resultMap
            )
        }
        // After each dispatch, the support countdown starts again for the next scan.
        supportController.restartShowSupportIfNeed()
    }

    override fun onPhotoSelected(photoSelected: Uri) {
        // Decodes the chosen image with the same 1D and 2D flags as the live scanner, drawing
        // result points on the same overlay.
        ImageUtils.scan(
            context,
            photoSelected,
            barFormatController.isSupport1D,
            barFormatController.isSupport2D,
            true,
            mScanResultPointsView,
            object : ScanCallback {
                override fun onResult(
                    result: List<Barcode>?,
                    picture: Bitmap?
                ) {
                    mRecentlyPicture = picture
                    ScanCallbackDispatcher.onScanResults(scanEntryController.getCurrEntryType(), result)
                    val findResult = result?.firstOrNull { barcode ->
                        barFormatController.isBarFormatSelected(barcode)
                    }
                    val content = findResult?.content
                    // Fails when no barcode is in a selected format or the chosen one has null
                    // content.
                    if (findResult == null || content == null) {
                        gotoScanFailed()
                        return
                    }
                    scanResultProcess(content, findResult.format, picture)
                }

                // Any decoding exception for an album image is reported as a scan failure.
                override fun onException(exception: Exception) {
                    gotoScanFailed()
                }

                override fun onRecognized() {
                    supportController.hide()
                }

                override fun onCancel() {
                    supportController.restartShowSupportIfNeed()
                }
            })
    }

    /**
     * Shows a not-found toast and detaches the live listener. It reattaches the listener after
     * 3000 ms, so live results during those three seconds are dropped.
     */
    private fun gotoScanFailed() {
        ToastEx.show(context, context.getString(R.string.hpp_not_find_bar_msg))
        pauseScan()
        postDelayed({
            continueScan()
        }, 3000)
    }
}
