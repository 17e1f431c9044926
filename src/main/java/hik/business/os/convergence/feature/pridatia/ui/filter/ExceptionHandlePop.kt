/*
 * Shows one event from eventModel in a bottom sheet and lets the user start handling it. The event
 * fields shown are creation time, site, source, event type, site owner, delivery channels,
 * handling status, operator and handling time, and the remark field is pre-filled. initView binds
 * the layout and fills every item once, so eventModel has to be assigned before the pop is shown.
 * The messageStatus found here is drawn by showProcessStatus, which other code can call again
 * later to change the displayed status. Clicks on the close icon, the status row, the main button
 * and the health monitor button go to listener objects built with this pop.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter

import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import app.voiceinput.GlobalLayoutListener
import ezpm.lifecycle.ClickDispatcher
import pridatia.filter.ExceptionPopClickListener
import pridatia.filter.TextLimitWatcher

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.PopHandleExceptionBinding
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter
import hik.business.os.convergence.feature.site.eventrule.model.ReceiveType
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * 告警事件处理pop
 */
class ExceptionHandlePop : OSCVGBottomSheetDialog() {

    /**
     * 状态更新回调
     */
    var handleListener: HandleListener? = null

    /**
     * Told the result of handling the event: the error info (code "0" on success), the processed
     * bean and the remark typed in the pop.
     */
    fun interface HandleListener {
        fun onHandle(errorInfo: ErrorInfo?, bean: ProcessExceptionBean?, remark: String?)
    }

    /**
     * 当前展示的事件数据
     */
    var eventModel: EventModel? = null

    /**
     * 当前的处理结果
     */
    var messageStatus: MessageStatusType = MessageStatusType.FIXED

    /**
     * 备注内容
     */
    var newSiteRemarkString: String? = null

    /**
     * Assigned only in initView, so calling showProcessStatus before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PopHandleExceptionBinding

    /**
     * 更新当前处理结果到界面上
     *
     * @param type 状态
     */
    fun showProcessStatus(type: MessageStatusType) {
        // The arrow and black text color are fixed, and only the text and left icon come from
        // type; requireContext throws if the pop is not attached to a context.
        binding.eventProcessResultItem.setContentText(type.statusText)
        binding.eventProcessResultItem.setRightImg(ContextCompat.getDrawable(requireContext(),R.drawable.ic_common_angle_right_sm))
        binding.eventProcessResultItem.getContentTextView().setTextColor(ContextCompat.getColor(requireContext(),R.color.common_black))
        binding.eventProcessResultItem.getContentTextView().setCompoundDrawablesWithIntrinsicBounds(type.drawable, null, null, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_handle_exception
    }

    override fun initParam() {
        // DialogFragment applies setStyle only when it is called before the dialog is created,
        // which is why it sits in initParam rather than initView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustResizeDialog)
    }

    override fun initView() {
        // dialogView is the view inflated from getLayoutId.
        binding = PopHandleExceptionBinding.bind(dialogView)
        binding.apply {
            // 监听弹窗布局变化
            dialogView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(3, this@ExceptionHandlePop, this))

            // eventModel has to be set before the pop is shown. When it is null, every item keeps
            // its layout default and messageStatus stays FIXED.
            eventModel?.apply {
                // 刷新时间
                val convertToStr = if (!TextUtils.isEmpty(createTime) && TextUtils.isDigitsOnly(createTime)) {
                    // The empty check is needed because isDigitsOnly accepts an empty string, and
                    // toLong would then fail; a value such as "12:30" is not digits only, so it is
                    // shown unchanged.
                    createTime.toLong().let {
                        CommonUtils2.formatTimeForZone(it, "d/MMM/yyyy HH:mm:ss") }
                } else {
                    createTime
                }
                eventTimeItem.setContentText(convertToStr)
                eventTimeItem.setContentTextMaxLines(2)

                // 刷新站点名称
                eventSiteNameItem.setContentText(siteName)

                // 刷新事件源，类型和子类型不是数字时按 0 处理
                var sourceText = ""
                // Non-numeric types fall back to 0, so sourceType "7" with subType "x" is passed
                // on as 7 and 0; a null channelType is passed as an empty string.
                if (filterModel != null) {
                    val sourceType = filterModel.sourceType
                    val sourceTypeValue = if (!TextUtils.isEmpty(sourceType) && TextUtils.isDigitsOnly(sourceType)) sourceType.toInt() else 0
                    val subType = filterModel.subType
                    val subTypeValue = if (!TextUtils.isEmpty(subType) && TextUtils.isDigitsOnly(subType)) subType.toInt() else 0
                    sourceText = DeviceTypeUtils.getSourceFullName(sourceTypeValue, subTypeValue, filterModel.sourceId, filterModel.sourceName, filterModel.deviceName, channelType ?: "")
                }
                // With no filterModel, the source item is set to an empty string rather than
                // keeping its layout text.
                eventSourceNameItem.setContentText(sourceText)

                eventSourceNameItem.setContentTextMaxLines(2)

                // 刷新事件类型
                eventExceptionTypeItem.setContentText(
                    ExceptionConverter.getDescribeByRealType(type, false))

                // 刷新站点责任人
                eventSiteOwnerNameItem.setContentText(if (siteOwner.isNullOrEmpty()) { "--" } else { siteOwner })
                eventSiteOwnerNameItem.setContentTextMaxLines(2)

                // This local list shadows the model's receiveTypes and keeps only entries that
                // parse, so ["1", "", "a2"] becomes [1], and only the icon whose type equals 1 is
                // made visible.
                val receiveTypes = ArrayList<Int>()
                for (item in this.receiveTypes) {
                    if (!TextUtils.isEmpty(item) && TextUtils.isDigitsOnly(item)) {
                        receiveTypes.add(item.toInt())
                    }
                }

                // 是否展示邮件
                emailIv.isVisible = receiveTypes.contains(ReceiveType.MAIL.type)

                // 是否展示移动终端app
                phoneIv.isVisible = receiveTypes.contains(ReceiveType.APP.type)

                // 是否展示平台
                webIv.isVisible = receiveTypes.contains(ReceiveType.WEB.type)

                // 是否展示hc app，告警主机类设备不展示
                hcAppIv.isVisible = receiveTypes.contains(ReceiveType.HC_APP.type) && !DeviceTypeUtils.isAlarmHostCategory(deviceCategory)

                //根据事件的处理结果找到对应状态
                MessageStatusType.entries
                    .filterNot { it == MessageStatusType.ALL_STATUS || it == MessageStatusType.UNPROCESSED }
                    .forEach {
                        // ALL_STATUS and UNPROCESSED are never chosen; if no other status value
                        // matches eventResult, messageStatus keeps whatever value it already had,
                        // which is FIXED by default.
                        if (eventResult == it.statusValue) {
                            messageStatus = it
                        }
                    }

                // Runs after binding is assigned above, which showProcessStatus depends on.
                showProcessStatus(messageStatus)

                // 刷新处理人
                eventOperatorAccountItem.setContentText(treatAccount ?: "--")

                // 刷新处理时间
                eventHandleTimeItem.setContentText(if (treatTime != 0L) { CommonUtils2.formatTimeForZone(treatTime, "d/MMM/yyyy HH:mm:ss") } else { "--" })
            }

            // 增加计数配置
            note.addTextChangedListener(TextLimitWatcher(this@ExceptionHandlePop, binding, 0))

            // 固定的备注键映射为本地化文本，其他文本正常展示
            val noteRemark = eventModel?.remark
            if (noteRemark != null) {
                val remark = when (noteRemark) {
                    "HPP-web_log_remark_system_processed_msg" ->
                        getString(R.string.hpp_remark_system_processed_msg)
                    "HPP-web_log_remark_covered_by_the_latest_alerts_msg" ->
                        getString(R.string.hpp_remark_covered_by_latest_msg)
                    "HPP-web_log_remark_device_exception_recover_msg" ->
                        getString(R.string.hpp_remark_device_exception_recover_msg)
                    "HPP-web_log_remark_Received_device_exception_recovery_marked_as_recovered_msg" ->
                        getString(R.string.hpp_remark_device_exception_recover_by_recovery_msg)
                    else -> noteRemark
                }
                // The text watcher was registered before this call, so the pre-filled remark also
                // passes through it.
                note.setText(remark)
            } else {
                // noteRemark is null here, so the field is set with null and shows no text.
                note.setText(noteRemark)
            }

            // Logged on every initView, so each time the pop's view is built.
            FlurryReporter.logEventKey(FlurryAnalysisEnum.SINGLE_EVENT_POP_OPEN)

            // 关闭按钮
            closeIv.setOnClickListener(ExceptionPopClickListener(this@ExceptionHandlePop, 0))
            //点击处理结果
            eventProcessResultItem.setOnClickListener(ExceptionPopClickListener(this@ExceptionHandlePop, 1))

            // 底部按钮
            if (eventModel?.type == 136) {
                // The button text changes only when the event type is 136 and eventResult is 0; in
                // every other case the layout's own text stays.
                if (eventModel?.eventResult == 0) {
                    eventProcessBtn.setText(getString(R.string.hpp_fix_now_name))
                }
            }
            // This button's click goes to a ClickDispatcher built with code 21, the pop and the
            // binding, not to ExceptionPopClickListener like the other buttons.
            eventProcessBtn.setOnClickListener(ClickDispatcher(21, this@ExceptionHandlePop,this@apply))

            // 查看健康监测按钮
            viewHealthMonitorBtn.setOnClickListener(ExceptionPopClickListener(this@ExceptionHandlePop, 2))
        }
    }
}
