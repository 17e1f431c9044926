/*
 * Adds a hint panel above the bottom layout of the scan screen that states what can be scanned
 * and, after a delay, offers a tappable help tip. Both texts are filled in init from the formats
 * barFormatController reports. showSupportCountDown posts a 5-second runnable on the main looper
 * that swaps the scan-type text for the tip, and tapping the tip dispatches a SUPPORT action for
 * the current entry type. isShow and hide stop the countdown and decide whether the scan-type text
 * stays visible.
 */
package hik.common.os.scanqrcode.view.control

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import hik.common.os.scanqrcode.R
import hik.common.os.scanqrcode.dispatch.ScanCallbackDispatcher
import hik.common.os.scanqrcode.permission.EasyPermissionsUtils
import com.blankj.utilcode.constant.PermissionConstants
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.util.Utils

class SupportController(activity: FragmentActivity,
                        parentLayout: ConstraintLayout,
                        bottomLayout: View,
                        scanEntryController: ScanEntryController,
                        barFormatController: BarFormatController) {

    private val activity: FragmentActivity = activity
    private val scanEntryController: ScanEntryController = scanEntryController
    private val barFormatController = barFormatController
    var supportView: View? = null
        get() {
           return field
        }
        set(value) {
            field = value
        }

    /**
     * Bound to the main looper so the delayed runnable touches views on the UI thread.
     */
    private val mHandler: Handler
    private val showSupportCountDownRunnable: Runnable
    /**
     * Assigning true restarts the countdown and false cancels it; the initial true is set without
     * running the setter, so construction alone starts no countdown.
     */
    var isShow: Boolean = true
        set(value) {
            field=value
            if (field) {
                restartShowSupportIfNeed()
            } else {
                cancelShowSupportCountDown()
            }
        }

    private var supportTv: TextView? = null
    private var scanTypeTv: TextView? = null

    init {
        mHandler = Handler(Looper.getMainLooper())
        showSupportCountDownRunnable = Runnable { showHelpfulTips(this) }
        // supportView is still null here, so the panel is inflated and attached once per
        // controller.
        if (supportView == null) {
            val view: View = LayoutInflater
                .from(parentLayout.getContext())
                .inflate(R.layout.sr_support_view, null)
            view.id = View.generateViewId()
            parentLayout.addView(view)
            val set = ConstraintSet()
            set.clone(parentLayout)
            // Places the panel's bottom 24dp above the top of bottomLayout and stretches it
            // between the parent's start and end.
            set.connect(
                view.id,
                ConstraintSet.BOTTOM,
                bottomLayout.id,
                ConstraintSet.TOP,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    parentLayout.getResources().displayMetrics
                ).toInt()
            )
            set.connect(
                view.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            set.connect(
                view.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            set.applyTo(parentLayout)
            // Either text view may be absent from the layout; each use below is guarded by a null
            // check.
            supportTv = view.findViewById<View>(R.id.supportTv) as TextView?
            scanTypeTv = view.findViewById<View>(R.id.scanTypeTv) as TextView?
            if (null != scanTypeTv) {
                scanTypeTv!!.text = getScanCodeString()
            }
            if (null != supportTv) {
                supportTv!!.text = getSupportString()
            }
            if (null != supportTv) {
                supportTv!!.setOnClickListener { v -> onSupportClicked(this, v) }
            }
            supportView = view
        }
        supportView?.visibility = View.VISIBLE
    }

    private fun getScanCodeString(): String {
        // Both formats give the combined prompt, 1D alone the barcode prompt, and 2D alone or
        // neither the generic scan prompt.
        val res = if (barFormatController.isSupport2D && barFormatController.isSupport1D) {
            R.string.kOSCVGScanQrCodeOrBarCode
        } else if (barFormatController.isSupport1D) {
            R.string.kOSCVGScanBarCode
        } else {
            R.string.kOSCVGScan
        }
        return activity.getString(res)
    }

    /**
     * 二维码？二维码或条形码？条形码？二维码/条形码
     *
     * @return 提示用
     */
    private fun getSupportString(): CharSequence {
        val res = (if (barFormatController.isSupport2D  && barFormatController.isSupport1D) {
            R.string.hpp_code_name
        } else if (barFormatController.isSupport1D) {
            R.string.kOSCVGBarCode
        } else {
            R.string.kOSCVGScanAdd
        })
        val helpfulTips = activity.getString(R.string.hpp_not_recognize_barcode_msg)
        // Every "{1}" in the template is replaced by the code name chosen above; showHelpfulTips
        // later overwrites this text.
        return helpfulTips.replace("{1}", activity.getString(res))
    }

    /**
     * 有相机权限时，5秒后显示帮助提示（添加设备且支持条形码时除外）
     */
    private fun showSupportCountDown() {
        // Cancelling first keeps at most one pending runnable and resets both text views before a
        // new countdown starts.
        cancelShowSupportCountDown()
        if (scanEntryController.getCurrEntryType() != EntryType.ADD_DEVICE || !barFormatController.isSupport1D) {
            if (EasyPermissionsUtils.checkPermissions(
                    activity, *PermissionConstants.getPermissions(
                        PermissionConstants.CAMERA
                    )
                )
            ) {
                // Without camera permission nothing is posted, so the tip never appears.
                mHandler.postDelayed(showSupportCountDownRunnable, 5000)
            }
        }
    }

    fun cancelShowSupportCountDown() {
        mHandler.removeCallbacks(showSupportCountDownRunnable)
        if (null != supportTv) {
            supportTv!!.visibility = View.INVISIBLE
        }
        if (null == scanTypeTv) {
            return
        }
        // Unlike hide, this lets the scan-type text's visibility follow isShow.
        scanTypeTv!!.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Cancels the countdown and then forces the scan-type text to GONE regardless of isShow.
     */
    fun hide() {
        cancelShowSupportCountDown()
        if (null != supportTv) {
            supportTv!!.visibility = View.INVISIBLE
        }
        if (null == scanTypeTv) {
            return
        }
        scanTypeTv!!.visibility = View.GONE
    }

    fun restartShowSupportIfNeed() {
        showSupportCountDown()
    }

    companion object {
        /**
         * Runs on the main looper after the 5-second delay and swaps the two texts, showing the
         * tip and removing the scan-type prompt.
         */
        private fun showHelpfulTips(controller: SupportController) {
            val supportTv: TextView? = controller.supportTv
            if (null != supportTv) {
                supportTv.visibility = View.VISIBLE
            }
            val scanTypeTv: TextView? = controller.scanTypeTv
            if (null != scanTypeTv) {
                scanTypeTv.visibility = View.GONE
            }
            val sT: TextView? = controller.supportTv
            if (null != sT) {
                // Replaces the support string set in init with the helpful-tips text plus " >";
                // nothing here restores the earlier text.
                sT.text = controller.activity.getString(R.string.kOSCVGScanHelpfulTips) + " >"
            }
        }

        internal fun onSupportClicked(controller: SupportController, view: View) {
            // Taps that Utils.isDoubleClick reports as a double click are dropped, so a quick
            // double tap dispatches at most one SUPPORT action.
            if (Utils.isDoubleClick()) {
                return
            }
            // The entry type is read at tap time, so an active continuous type is reported instead
            // of the initial one.
            ScanCallbackDispatcher.onAction(
                controller.activity,
                controller.scanEntryController.getCurrEntryType(),
                ActionType.SUPPORT
            )
        }
    }
}
