/*
 * Lets the user pick one of three handling statuses, FIXED, TO_BE_CHECKED or FALSE_ALARM, and
 * marks the chosen row with an icon on its right. initView reads currentStatus, multiMode and
 * remarkText only once, so callers set these fields before showing the pop. Multi mode shows the
 * close and batch buttons and keeps the remark field. Single mode shows a back button and hides
 * the remarks. Row and button clicks go to ProcessResultClickListener instances, each built with
 * this pop and its own index, and to a ClickDispatcher for the batch button.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter

import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import app.dispatch13.MultiActionFunction
import app.wrappers.ActionDispatcher
import pridatia.filter.ProcessResultClickListener
import pridatia.filter.TextLimitWatcher
import ezpm.lifecycle.ClickDispatcher

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.PopSelectProcessResultBinding
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType

/**
 * 选择告警事件处理状态的pop
 */
class SelectProcessResultPop : OSCVGBottomSheetDialog() {

    /**
     * Assigned only in initView, so showStatusTitle and updateStatus throw
     * UninitializedPropertyAccessException if they are called earlier.
     */
    lateinit var binding: PopSelectProcessResultBinding

    /**
     * 当前选中的处理结果
     */
    var currentStatus: MessageStatusType = MessageStatusType.FIXED

    /**
     * 备注内容，默认是空字符串
     */
    var remarkText: String = ""

    /**
     * 是否是多选界面（展示的时候有区别）
     */
    var multiMode: Boolean = false

    /**
     * 选择的事件列表
     */
    var selectedList: List<String> = emptyList()

    var newSiteRemarkString: String? = null

    /**
     * 处理状态变更回调
     */
    var statusListener: MultiActionFunction? = null

    var changeCallback: ActionDispatcher? = null

    /**
     *  选中标记的图标
     */
    val successDrawable : Drawable by lazy {
        // Resolved on first use, which needs the pop attached to a context; the non-null assertion
        // throws if the drawable cannot be loaded.
        ContextCompat.getDrawable(requireContext(),R.drawable.ic_common_angle_right_sm)!!
    }

    /**
     * 展示处理状态的标题
     *
     * @param view 标题控件
     * @param type 处理状态
     */
    fun showStatusTitle(view: TextView, type: MessageStatusType) {
        binding.apply {
            // The target view is passed in, so the same styling serves all three row titles.
            view.setText(type.statusText)
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_black))
            view.setCompoundDrawablesWithIntrinsicBounds(type.drawable, null, null, null)
        }
    }

    /**
     * 更新处理结果
     *
     * @param messageStatus 处理状态
     */
    fun updateStatus(messageStatus: MessageStatusType) {
        binding.apply {
            // All three marks are hidden before one is shown, so at most one row is marked; any
            // status other than TO_BE_CHECKED or FALSE_ALARM, such as ALL_STATUS, marks the fixed
            // row.
            currentStatus = messageStatus
            fixedItem.setRightImgVisible(false)
            beCheckItem.setRightImgVisible(false)
            falseAlarmItem.setRightImgVisible(false)
            when (messageStatus) {
                MessageStatusType.TO_BE_CHECKED -> {
                    beCheckItem.setRightImg(successDrawable)
                    beCheckItem.setRightImgVisible(true)
                }
                MessageStatusType.FALSE_ALARM -> {
                    falseAlarmItem.setRightImg(successDrawable)
                    falseAlarmItem.setRightImgVisible(true)
                }
                else -> {
                    fixedItem.setRightImg(successDrawable)
                    fixedItem.setRightImgVisible(true)
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.pop_select_process_result
    }

    override fun initParam() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustResizeDialog)
    }

    override fun initView() {
        binding = PopSelectProcessResultBinding.bind(dialogView)
        binding.apply {
            // 初始化处理结果
            showStatusTitle(fixedItem.getTitleTextView(), MessageStatusType.FIXED)
            showStatusTitle(beCheckItem.getTitleTextView(), MessageStatusType.TO_BE_CHECKED)
            showStatusTitle(falseAlarmItem.getTitleTextView(), MessageStatusType.FALSE_ALARM)
            // currentStatus has to be set before the pop is shown, because it is applied only here.
            updateStatus(currentStatus)

            // 多选界面展示关闭按钮和底部按钮，单选界面展示返回按钮并隐藏备注
            if (multiMode) {
                closeIv.isVisible = true
                backIv.isVisible = false
                batchProcessBtn.isVisible = true
                closeIv.setOnClickListener(ProcessResultClickListener(this@SelectProcessResultPop, 0))
                // The batch button gets a ClickDispatcher with code 22, the binding and the pop,
                // in the reverse order of the pop's own dispatcher.
                batchProcessBtn.setOnClickListener(ClickDispatcher(22, binding, this@SelectProcessResultPop))
                // This open event is logged only for the multi-select pop.
                FlurryReporter.logEventKey(FlurryAnalysisEnum.MULTI_EVENT_POP_OPEN)
            } else {
                closeIv.isVisible = false
                backIv.isVisible = true
                batchProcessBtn.isVisible = false
                // Remarks are hidden only here; in multi mode remarksLayout keeps its layout
                // visibility.
                remarksLayout.isVisible = false
                backIv.setOnClickListener(ProcessResultClickListener(this@SelectProcessResultPop,1))
            }

            // 设置处理结果的点击事件
            fixedItem.setOnClickListener(ProcessResultClickListener(this@SelectProcessResultPop,2))
            beCheckItem.setOnClickListener(ProcessResultClickListener(this@SelectProcessResultPop,3))
            falseAlarmItem.setOnClickListener(ProcessResultClickListener(this@SelectProcessResultPop,4))

            // 配置计数可见
            note.addTextChangedListener(TextLimitWatcher(this@SelectProcessResultPop, binding, 1))
            note.setText(remarkText)
        }
    }

}
