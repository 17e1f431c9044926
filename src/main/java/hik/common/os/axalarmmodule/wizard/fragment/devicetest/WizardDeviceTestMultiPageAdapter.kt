/*
 * Renders one page per detection mode from a WizardDeviceTestMultiInfo. convert fills the text and
 * image from the item's DetectorTestEnum and routes left, right and retry taps to
 * OnMultiPageClickListener with the item's detectorMode. It then shows the arrows according to the
 * page's position, and picks the content, loading or retry layout from pageState. The error state
 * returns early and shows only the failure text.
 */
package hik.common.os.axalarmmodule.wizard.fragment.devicetest

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo

class WizardDeviceTestMultiPageAdapter(
    private val detectionModeList: List<WizardDeviceTestMultiInfo>?,
    listener: OnMultiPageClickListener?, val mContext: Context,
    val deviceInfo: ExtDeviceModelInfo? = null
) : BaseQuickAdapter<WizardDeviceTestMultiInfo, BaseViewHolder>(
    R.layout.item_wizard_device_test_multi_axalarmmodule,
    detectionModeList
) {

    /**
     * Each callback gets the detectorMode of the page that was tapped, or null if that item or its
     * mode is null.
     */
    interface OnMultiPageClickListener {
        fun changeToNext(detectionMode: String?)
        fun changeToLast(detectionMode: String?)

        /**
         *  重试
         */
        fun retry(detectionMode: String?)
    }

    val listener = listener

    override fun convert(helper: BaseViewHolder, item: WizardDeviceTestMultiInfo?) {

        item?.apply {
            // The error page hides the content, loading layout, both arrows and the retry button,
            // and returns before any listener, enum text or arrow rule below is applied.
            if (item.pageState == WizardDeviceTestMultiInfo.error) {
                helper.setText(
                    R.id.tv_wizard_retry,
                    R.string.ax_alarm_detector_start_failure
                )
                helper.setGone(R.id.scroll_device_test_ll, false)
                helper.setGone(R.id.ll_wizard_loading, false)
                helper.setGone(R.id.ll_wizard_retry, true)
                helper.setGone(R.id.view_left, false)
                helper.setGone(R.id.view_right, false)
                helper.setGone(R.id.btn_wizard_retry, false)
                return
            }
        }
        item?.detectorTestEnum?.run {
            helper.setText(R.id.device_test_content_tv, tipResId)
        }

        item?.detectorTestEnum?.run {
            (helper.getView<ImageView>(R.id.device_test_image_view)).setImageResource(imgResId)
        }

        // The loading and retry tips both insert the enum's title into a format string; both are
        // set on every non-error page, and pageState decides which one is visible.
        item?.detectorTestEnum?.run {
            helper.setText(
                R.id.tv_wizard_loading,
                mContext.getFormatStringSafely(R.string.ax_alarm_device_test_loading_tip, mContext.getString(
                        titleResId
                    )
                )
            )
        }

        item?.detectorTestEnum?.run {
            helper.setText(
                R.id.tv_wizard_retry,
                mContext.getFormatStringSafely(R.string.ax_alarm_device_test_retry_tip, mContext.getString(
                        titleResId
                    )
                )
            )
        }

        // Listeners are set on every bind because view holders are reused, and each lambda
        // captures the item currently bound.
        val viewLeft = helper.getView<ImageView>(R.id.view_left)
        viewLeft.setOnClickListener {
            this.listener?.changeToLast(item?.detectorMode)
        }
        val viewRight = helper.getView<ImageView>(R.id.view_right)
        viewRight.setOnClickListener {
            this.listener?.changeToNext(item?.detectorMode)
        }
        val retry = helper.getView<Button>(R.id.btn_wizard_retry)
        retry.setOnClickListener {
            this.listener?.retry(item?.detectorMode)
        }

        // indexOf uses equals, which this class does not override, so the position is found by
        // reference. For three pages, index 0 shows only the right arrow, index 2 only the left,
        // and index 1 both; a single page takes the first branch.
        if (detectionModeList != null && detectionModeList.indexOf(item) == 0) {
            helper.setGone(R.id.view_left, false)
            helper.setGone(R.id.view_right, true)
        } else if (detectionModeList != null &&
            detectionModeList.indexOf(item) == (detectionModeList.size - 1)
        ) {
            helper.setGone(R.id.view_left, true)
            helper.setGone(R.id.view_right, false)
        } else {
            helper.setGone(R.id.view_left, true)
            helper.setGone(R.id.view_right, true)
        }

        if (item != null && item.pageState == WizardDeviceTestMultiInfo.content) {
            helper.setGone(R.id.scroll_device_test_ll, true)
            helper.setGone(R.id.ll_wizard_loading, false)
            helper.setGone(R.id.ll_wizard_retry, false)
            helper.setEnabled(R.id.view_left, true)
            helper.setEnabled(R.id.view_right, true)
            helper.setAlpha(R.id.view_left, 1.0f)
            helper.setAlpha(R.id.view_right, 1.0f)
        } else if (item != null && item.pageState == WizardDeviceTestMultiInfo.loading) {
            helper.setGone(R.id.scroll_device_test_ll, false)
            helper.setGone(R.id.ll_wizard_loading, true)
            helper.setGone(R.id.ll_wizard_retry, false)
            helper.setEnabled(R.id.view_left, false)
            helper.setEnabled(R.id.view_right, false)
            helper.setAlpha(R.id.view_left, 0.3f)
            helper.setAlpha(R.id.view_right, 0.3f)
        } else {
            helper.setGone(R.id.scroll_device_test_ll, false)
            helper.setGone(R.id.ll_wizard_loading, false)
            helper.setGone(R.id.ll_wizard_retry, true)
            helper.setGone(R.id.btn_wizard_retry, true)
            helper.setEnabled(R.id.view_left, true)
            helper.setEnabled(R.id.view_right, true)
            helper.setAlpha(R.id.view_left, 1.0f)
            helper.setAlpha(R.id.view_right, 1.0f)
        }
    }
}
