/*
 * Shows the alarm-mode guide pages in a ViewPager2 inside a bottom dialog, with at most one guide
 * tracked at a time. The companion's showGuideDialog decides whether to show a guide, builds the
 * adapter and records the new instance in the static showingDialog. initView attaches that adapter
 * and keeps a two-dot indicator in step with the selected page. onCreate closes an instance that
 * has no adapter and sizes the dialog, and onDestroy releases the static reference only when it
 * still points at this instance.
 */
package hik.common.os.axalarmmodule.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.core.AppUtils2
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.adapter.AlarmModeGuideAdapter
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.databinding.DialogAlarmModeGuideBinding
import hik.common.os.axalarmmodule.common.utils.LogUtil

class AlarmModeGuideDialog(
    var adapter: AlarmModeGuideAdapter? = null
) : BaseBottomFragmentDialog() {

    companion object {

        const val TAG = "AlarmModeGuideDialog"

        private var showingDialog: AlarmModeGuideDialog? = null // 正在显示中的弹窗

        /**
         * 显示报警模式引导弹窗
         */
        fun showGuideDialog(
            fragment: FragmentActivity,
            isSingleAlarm: Boolean,
            appType: Int
        ) {
            // An appType of 3 never gets a guide, and an appType of 2 is passed to the adapter as
            // its third flag.
            if (appType == 3) {
                return
            }
            // A tracked dialog that is already being removed no longer blocks a new one, so a
            // guide that is closing does not suppress the next guide.
            if (showingDialog != null && showingDialog?.isRemoving != true) {
                return
            }
            val adapter = AlarmModeGuideAdapter(
                fragment,
                isSingleAlarm,
                appType == 2
            )
            // With no pages there is nothing to guide through, so no dialog is created and only a
            // log line is written.
            if (adapter.itemCount == 0) {
                LogUtil.d(TAG, "adapter.itemCount == 0")
                return
            }
            val dialog = AlarmModeGuideDialog(adapter)
            dialog.show(fragment.supportFragmentManager, TAG)
            // Clearing the reference when the dialog is destroyed is what lets the next call show the guide again.
            dialog.dialog?.setOnDismissListener { showingDialog = null }
            // This is set after show, so every later call returns early until the dismiss listener
            // or onDestroy clears it.
            showingDialog = dialog
        }
    }

    private lateinit var mBinding: DialogAlarmModeGuideBinding

    override fun getChildView(inflater: LayoutInflater): View? {
        mBinding = DialogAlarmModeGuideBinding.inflate(inflater)
        return mBinding.root
    }

    override val title: String? get() {
        return null
    }

    override fun initView() {
        super.initView()
        // Gives the title bar of the base dialog a gray background.
        baseBinding?.llTitle?.setBackgroundResource(R.drawable.shape_dialog_title_gray_bg_axalarm)
        mBinding.alarmModeViewPager.adapter = adapter
        mBinding.alarmModeViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With 0 or 1 page the dots are hidden. With 2 pages the current page's dot turns
                // red, and with more than 2 the indicator is left as the layout set it.
                val itemCount = mBinding.alarmModeViewPager.adapter?.itemCount ?: 0
                when {
                    itemCount <= 1 -> {
                        mBinding.alarmModeGuideIndicator.visibility = View.GONE
                    }
                    itemCount == 2 -> {
                        mBinding.alarmModeGuideIndicator.visibility = View.VISIBLE
                        if (position == 0) {
                            mBinding.alarmModeGuideIndicator1.setBackgroundResource(R.drawable.red_circle_bg)
                            mBinding.alarmModeGuideIndicator2.setBackgroundResource(R.drawable.grey_shade_bg)
                        } else {
                            mBinding.alarmModeGuideIndicator1.setBackgroundResource(R.drawable.grey_shade_bg)
                            mBinding.alarmModeGuideIndicator2.setBackgroundResource(R.drawable.red_circle_bg)
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system without its pages, which were marked as read when queued, so
        // the guide closes.
        if (adapter == null) {
            dismissAllowingStateLoss()
        }
        // The dialog fills the full width and is anchored to the bottom, with a height of 86% of
        // the screen, so a 2000 px screen gives 1720 px.
        setSize(FrameLayout.LayoutParams.MATCH_PARENT, (AppUtils2.getScreenHeight() * 0.86).toInt(), Gravity.BOTTOM)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checking identity keeps an older instance being destroyed from clearing the reference to
        // a newer guide.
        if (showingDialog === this) {
            showingDialog = null
        }
    }

}
