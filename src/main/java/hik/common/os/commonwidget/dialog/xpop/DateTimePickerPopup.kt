/*
 * Shows a bottom popup holding a TimePicker with optional cancel and confirm buttons. The
 * constructor takes the button labels, the confirm callback and an optional starting Calendar.
 * onCreate runs initView, which finds the views in the inflated layout, wires the buttons and sets
 * the picker's starting time. Confirm passes the picker's selectedCalendar to the callback and
 * then dismisses the popup, while cancel only dismisses it.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.timepicker.TimePicker
import java.util.Calendar

@SuppressLint("ViewConstructor")
class DateTimePickerPopup(
    context: Context,
    private val cancelText: String?,
    private val confirmText: String?,
    private val onConfirmClick: ((Calendar) -> Unit)?,
    private val calendar: Calendar? = null
) : BottomPopupView(context) {
    private var layoutBtn: RelativeLayout? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var timePicker: TimePicker? = null

    /**
     * The callback runs only when timePicker and its selectedCalendar are both non-null, but the
     * popup is dismissed in every case.
     */
    private fun onConfirmClick(view: View) {
        timePicker?.selectedCalendar?.let {
            onConfirmClick?.invoke(it)
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_date_time_picker_dialaog
    }

    override fun onCreate() {
        initView()
    }


    private fun initView() {
        layoutBtn = findViewById<RelativeLayout>(R.id.layout_btn)
        tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        timePicker = findViewById<TimePicker>(R.id.time_picker);

        // A null or empty label hides that button and gives it no click listener, so it cannot
        // act.
        if (cancelText.isNullOrEmpty()) {
            tvCancel?.visibility = View.GONE
        } else {
            tvCancel?.text = cancelText
            tvCancel?.setOnClickListener { onCancelClick(it) }
            tvCancel?.visibility = View.VISIBLE
        }
        if (confirmText.isNullOrEmpty()) {
            tvConfirm?.visibility = View.GONE
        } else {
            tvConfirm?.text = confirmText
            tvConfirm?.setOnClickListener { onConfirmClick(it) }
            tvConfirm?.visibility = View.VISIBLE
        }
        // The whole button row is hidden only when both buttons ended up GONE. If either button is
        // visible, the row keeps its layout visibility.
        if (tvCancel?.visibility == View.VISIBLE || tvConfirm?.visibility == View.VISIBLE) {
        } else {
            layoutBtn?.visibility = View.GONE
        }

        if (calendar != null) {
            timePicker?.setCalendar(calendar)
        } else {
            // 如果未指定，则设置为当前时间
            timePicker?.setCalendar(Calendar.getInstance())
        }

    }

}
