/*
 * Decides which barcode dimensions a scan session accepts, based on the entry type, and filters
 * decoded barcodes with isBarFormatSelected. For ADD_DEVICE entries it inflates a SegmentView into
 * the parent ConstraintLayout and pins it near the top. Taps on that view switch between 2D-only
 * and 1D-only. Each switch updates the two flags, calls onSwitch with whether 2D is now active,
 * and reports the new ScanCodeType to the scan activity's callback.
 */
package hik.common.os.scanqrcode.view.control

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.R
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ScanCodeType
import hik.common.os.scanqrcode.view.SegmentView

class BarFormatController(
    private val parentLayout: ConstraintLayout,
    private val entryType: EntryType,
    private val onSwitch: (Boolean) -> Unit
) {
    private var segmentView: SegmentView? = null

    /**
     * Flags are written by init1D2D and by segment taps; outside code can only read them.
     */
    var isSupport1D: Boolean = false
        private set
    var isSupport2D: Boolean = true
        private set

    init {
        init1D2D()
        refresh()
    }

    /**
     * HC_SITE, DPP_BIND and ADD_DEVICE start as 2D only; every other entry type accepts both
     * dimensions.
     */
    private fun init1D2D() {
        when (entryType) {
            EntryType.HC_SITE, EntryType.DPP_BIND -> {
                isSupport1D = false
                isSupport2D = true
            }

            EntryType.ADD_DEVICE -> {
                isSupport1D = false
                isSupport2D = true
            }

            else -> {
                isSupport1D = true
                isSupport2D = true
            }
        }
    }

    /**
     * 刷新
     */
    private fun refresh() {
        //仅在加设备下可用
        if (entryType != EntryType.ADD_DEVICE) {
            segmentView?.visibility = View.GONE
            return
        }

        // The segment view is created at most once and reused afterwards.
        segmentView ?: run {
            val inflater = LayoutInflater.from(parentLayout.context)
            segmentView =
                (inflater.inflate(R.layout.sr_bar_format_view, null) as SegmentView?)?.apply {
                    // The id must exist and the view must be in the parent before cloning, because
                    // ConstraintSet addresses children by id.
                    this.id = View.generateViewId()
                    parentLayout.addView(this)
                    //:: 设置布局参数
                    ConstraintSet().also {
                        it.clone(parentLayout)
                        // Margins are converted from dp to pixels; at density 3, 52dp becomes
                        // 156px and 32dp becomes 96px.
                        val marginTop = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            52f,
                            parentLayout.resources.displayMetrics
                        ).toInt()
                        val horizontalMargins = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            32f,
                            parentLayout.resources.displayMetrics
                        ).toInt()
                        it.connect(this.id, TOP, PARENT_ID, TOP, marginTop)
                        it.connect(this.id, START, PARENT_ID, START, horizontalMargins)
                        it.connect(this.id, END, PARENT_ID, END, horizontalMargins)
                        it.applyTo(parentLayout)
                    }
                    //:: 设置事件
                    this.setOnSegmentViewClickListener(object :
                        SegmentView.OnSegmentViewClickListener {
                        override fun onSegmentViewClick(view: View, position: Int) {
                            // Position 0 means 2D only and position 1 means 1D only, so the flags
                            // are always opposite after a tap.
                            isSupport2D = position == 0
                            isSupport1D = !isSupport2D

                            onSwitch.invoke(isSupport2D)
                            BarScanner.scanActivity?.get()?.getScanCallback()?.onScanCodeTypeChanged(
                                if (isSupport2D) ScanCodeType.QRCode else ScanCodeType.BarCode
                            )
                        }
                    })
                    //:: 初始值
                    this.position = 0
                }
        }
        //:: 显隐
        segmentView?.visibility = View.VISIBLE
    }

    /**
     * With both flags true every barcode passes; otherwise only barcodes of the single active
     * dimension pass.
     */
    fun isBarFormatSelected(barcode: Barcode): Boolean {
        if (isSupport2D && isSupport1D) return true
        if (isSupport2D) return barcode.isTwoD
        return barcode.isOneD
    }
}
