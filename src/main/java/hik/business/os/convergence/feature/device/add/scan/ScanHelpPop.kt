/*
 * Shows a bottom popup with four numbered scan-help tips, each a bold label followed by plain
 * explanatory text. The constructor is private, so callers create it through newInstance. Views
 * are looked up through findCachedView, which stores each hit in viewCache. onCreate wires the
 * close icon to dismiss, then builds one spannable string per tip and puts it into its TextView.
 * getPopupAnimator slides the cached root layout in from the bottom.
 */
package hik.business.os.convergence.feature.device.add.scan

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import hik.business.os.convergence.R

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator

/**
 * 扫码帮助底部弹窗
 */
class ScanHelpPop private constructor(context: Context?) :
    BottomPopupView(context) {
    /**
     * Maps view id to view. Only successful lookups are stored, so an id that is not found is
     * searched again on every call.
     */
    val viewCache = LinkedHashMap<Int, View>()

    // 按 id 查找子控件，找到后缓存
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_scan_help
    }

    override fun onCreate() {
        super.onCreate()
        // A hard cast, so a missing close view or one that is not an ImageView throws here.
        var closeIv = findCachedView(R.id.closeIv) as ImageView
        closeIv.setOnClickListener { dismiss() }
        // This single StyleSpan instance is applied to each of the four builders.
        val bold: CharacterStyle = StyleSpan(Typeface.BOLD)
        var builder: SpannableStringBuilder? = SpannableStringBuilder()
        var label = context.getString(R.string.kOSCVGScanAddP2PDevice)
        builder?.append("1. ")?.append(label)?.append(" ")
            ?.append(context.getString(R.string.kOSCVGScanAddP2PDeviceTips))
        // The bold range starts after the three-character prefix "1. " and covers only the label.
        // For a 10-character label it spans 3 to 13, leaving the space and the tip text plain.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unbolded.
        builder?.setSpan(bold, 3, label.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var tip1 = findCachedView(R.id.scan_tip_1) as TextView
        tip1.setText(builder)
        // A fresh builder is created for each tip, so every TextView gets its own text.
        builder = SpannableStringBuilder()
        label = context.getString(R.string.kOSCVGScanAddExistedSite)
        builder?.append("2. ")?.append(label)?.append(" ")
            ?.append(context.getString(R.string.kOSCVGScanAddExistedSiteTips))
        builder?.setSpan(bold, 3, label.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var tip2 = findCachedView(R.id.scan_tip_2) as TextView
        tip2.setText(builder)
        builder = SpannableStringBuilder()
        label = context.getString(R.string.kOSCVGScanBatchAddIPDevices)
        builder?.append("3. ")?.append(label)?.append(" ")
            ?.append(context.getString(R.string.kOSCVGScanBatchAddIPDevicesTips))
        builder?.setSpan(bold, 3, label.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var tip3 = findCachedView(R.id.scan_tip_3) as TextView
        tip3.setText(builder)
        builder = SpannableStringBuilder()
        label = context.getString(R.string.kOSCVGScanOtherQRCode)
        builder?.append("4. ")?.append(label)?.append(" ")
            ?.append(context.getString(R.string.kOSCVGScanOtherQRCodeTips))
        builder?.setSpan(bold, 3, label.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var tip4 = findCachedView(R.id.scan_tip_4) as TextView
        tip4.setText(builder)
    }

    /**
     * Uses the cached root view as the target, with a duration of 600 and a translate-from-bottom
     * animation.
     */
    override fun getPopupAnimator(): PopupAnimator {
        // This is a nullable cast, so a missing root view passes null to TranslateAnimator instead of throwing.
        return TranslateAnimator(findCachedView(R.id.root) as RelativeLayout?, 600, PopupAnimation.TranslateFromBottom)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context?): ScanHelpPop {
            return ScanHelpPop(context)
        }
    }


}
