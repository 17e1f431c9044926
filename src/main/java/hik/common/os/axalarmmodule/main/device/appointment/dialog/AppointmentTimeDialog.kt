/*
 * Shows a bottom-anchored hour-and-minute picker dialog and returns the chosen time through a
 * callback. newInstance keeps the callback on the instance, and onCreate fixes the style, size and
 * the HH:mm formatter. onViewCreated wires the picker and the buttons once the binding is
 * inflated. Both the picker's change listener and setTimeCalendar write timeCalendar, which the
 * confirm button passes to the callback before it dismisses.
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
import hik.common.os.axalarmmodule.common.widget.timepicker.TimePicker
import hik.common.os.axalarmmodule.databinding.DialogAppointmentTimeAxalarmmoduleBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 设备-预约时间设置时间dialog
 */
class AppointmentTimeDialog : hik.common.os.axalarmmodule.common.base.BaseDialog() {

	/**
	 * Null before onCreateView and after onDestroy; every use goes through safe calls, so calls
	 * outside that window have no effect.
	 */
	private var binding: DialogAppointmentTimeAxalarmmoduleBinding? = null

	/**
	 * 选中的时间
	 */
	private var timeCalendar: Calendar? = null

	/**
	 * 选择时间格式化工具
	 */
	private var sdfTime: SimpleDateFormat? = null

	/**
	 * 触发数据回调函数
	 */
	private var selectTimeCallback: ((Calendar) -> Unit)? = null

	companion object {

		/**
		 * 输入数据 日期串
		 */
		const val INTENT_DATE_STR = "INTENT_DATE_STR"

		/**
		 * 时间的格式化字符串
		 */
		const val TIME_FORMAT = "HH:mm"

		/**
		 * 创建 AppointmentTimeDialog 实例，在外部调用。
		 * @param date 日期字符串
		 * @param callback 选择时间后的回调函数，携带已选择的时间[Calendar]
		 */
		fun newInstance(
			date: String? = null,
			callback: ((Calendar) -> Unit)? = null
		): AppointmentTimeDialog {

			// 写入的Bundle未作为arguments使用，arguments为空Bundle
			Bundle().putString(INTENT_DATE_STR, date)

			val dialog = AppointmentTimeDialog()
			dialog.arguments = Bundle()
			// The callback lives only in this field and is not part of the saved arguments Bundle.
			dialog.selectTimeCallback = callback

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
		// HH gives 24-hour values from 00 to 23, so two minutes past two in the afternoon formats
		// as 14:02. Locale.ENGLISH keeps the digits ASCII.
		sdfTime = SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DialogAppointmentTimeAxalarmmoduleBinding.inflate(inflater)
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

		binding?.timePickerTime?.setOnChangeListener { calendar ->
			timeCalendar = calendar
			sdfTime?.format(calendar.time)
		}

		binding?.tvTimeCancel?.setOnClickListener {
			dismissAllowingStateLoss()
		}

		binding?.tvTimeSure?.setOnClickListener {

			// The callback runs only after a time has been set or the picker has reported a change.
			// Otherwise confirm just dismisses.
			timeCalendar?.let {
				selectTimeCallback?.invoke(it)
			}

			dismissAllowingStateLoss()
		}
	}

	/**
	 * 设置时间
	 * @param timeCalendar 时间[Calendar]
	 */
	fun setTimeCalendar(timeCalendar: Calendar?) {
		// A null argument is ignored, so both the picker and timeCalendar keep their current
		// values.
		timeCalendar?.let {
			binding?.timePickerTime?.setCalendar(it)
			// The time is stored only when the binding exists. For example, if this is called
			// right after newInstance, the binding is null, the picker is not updated and
			// timeCalendar stays null, so confirm would not call back.
			if (binding != null) this.timeCalendar = it
			sdfTime?.format(it.time)
		}
	}
}
