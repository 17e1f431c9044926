/*
 * Shows a bottom-anchored date picker dialog and returns the picked day through a callback.
 * newInstance builds the dialog and keeps the callback on the instance. onCreate sets the style,
 * size and formatter, onCreateView inflates the binding, and onViewCreated wires the picker and
 * the two buttons. The picker's change listener records the latest Calendar in dateCalendar, and
 * the confirm button passes that value to the callback before it dismisses. setDateCalendar
 * reaches the picker only once the binding exists, so callers must use it after the view is
 * created.
 */
package hik.common.os.axalarmmodule.main.device.appointment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.timepicker.DatePicker
import hik.common.os.axalarmmodule.databinding.DialogAppointmentDateAxalarmmoduleBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 设备-预约时间设置日期dialog
 */
class AppointmentDateDialog : hik.common.os.axalarmmodule.common.base.BaseDialog() {

    /**
     * Null until onCreateView and again after onDestroy, so every access below uses safe calls and
     * does nothing outside that window.
     */
    private var binding: DialogAppointmentDateAxalarmmoduleBinding? = null

    /**
     * 选中的日期
     */
    private var dateCalendar: Calendar? = null

    /**
     * 选择时间格式化工具
     */
    private var sdfDate: SimpleDateFormat? = null

    /**
     * 触发数据回调函数
     */
    private var selectDateCallback: ((Calendar) -> Unit)? = null

    companion object {

        /**
         * 输入数据 日期串
         */
        const val INTENT_TIME_STR = "INTENT_TIME_STR"

        /**
         * 日期的格式化字符串
         */
        const val DATE_FORMAT = "yyyy/MM/dd"

        /**
         * 创建 AppointmentDateDialog 实例，在外部调用。
         * @param time 时间字符串
         * @param callBack 选择时间后的回调函数，携带已选择的时间[Calendar]
         */
        fun newInstance(
            time: String? = null,
            callBack: ((Calendar) -> Unit)? = null
        ): AppointmentDateDialog {

            // 时间字符串写入Bundle并作为arguments使用
            val args = Bundle()
            args.putString(INTENT_TIME_STR, time)
            val dialog = AppointmentDateDialog()

            dialog.arguments = args
            // The callback is kept only in this field and not in arguments, so it is not part of
            // the Bundle the framework saves.
            dialog.selectDateCallback = callBack

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.CommonDialog_BottomDialog)
        setSize(
            WindowManager.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 260F),
            Gravity.BOTTOM
        )

        // Locale.ENGLISH keeps the yyyy/MM/dd output in ASCII digits whatever the device locale
        // is.
        sdfDate = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAppointmentDateAxalarmmoduleBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding?.datePickerDate?.setOnChangeListener { calendar ->
            dateCalendar = calendar
            sdfDate?.format(calendar.time)
        }

        binding?.tvDateCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding?.tvDateSure?.setOnClickListener {
            // If the picker never reported a change, dateCalendar is null and confirm only
            // dismisses without calling back.
            dateCalendar?.let {
                selectDateCallback?.invoke(it)
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * 设置初始日期
     * @param date 时间[Calendar]
     */
    fun setDateCalendar(date: Calendar?) {
        // A null date falls back to the current moment, so whenever the binding exists the picker
        // always gets a non-null Calendar.
        if (date == null) {
            binding?.datePickerDate?.setCalendar(Calendar.getInstance())
            return
        }
        binding?.datePickerDate?.setCalendar(date)
    }
}
