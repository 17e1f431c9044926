/*
 * Shows a full-screen, non-cancelable dialog holding this view over a half-transparent dark layer,
 * with a countdown that ticks once per second. Construction starts the countdown right away,
 * before show(). Tapping the view stops the countdown, closes the dialog and runs the clicked
 * callback, while reaching zero closes the dialog and finishes the activity. When the activity is
 * a LifecycleOwner, its destruction also closes the dialog.
 */
package hik.common.os.arinfodisplay.reminder

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.util.LogUtil
import hik.common.os.arinfodisplay.util.ResourceUtil

/**
 *  界面超过5分钟无操作提示休息的功能
 */
@SuppressLint("ViewConstructor")
internal class RestReminderView(
    private val activity: Activity,
    private val clicked: () -> Unit
) : FrameLayout(activity) {

    companion object {
        private const val TAG = "RestReminderView"

        /**
         * 提示后不点击屏幕自动收起计时（秒）
         */
        private const val COUNT_DOWN_SECONDS = 5
    }

    private var dialog: Dialog? = null

    /**
     * 倒计时变量（秒）
     */
    private var counting = COUNT_DOWN_SECONDS

    private val shadowPaint = Paint()

    // 倒计时结束时关闭提示并结束页面
    private val reminderCountDownRunnable: Runnable by lazy {
        Runnable {
            // counting is decremented after each display, so starting from 5 the text shows 5, 4,
            // 3, 2, 1, and the finish happens on the next tick, about five seconds after start.
            if (counting <= 0) {
                dismiss()
                activity.finish()
            } else {
                reminderCountDown()
            }
        }
    }

    private val destroyDismissObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        // Only onDestroy does work here; the other overrides just call the defaults.
        override fun onDestroy(owner: LifecycleOwner) {
            dismiss()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }
    }

    @SuppressLint("SetTextI18n")
    private var tip2Tv: TextView

    init {
        shadowPaint.color = Color.parseColor("#7F000000")
        View.inflate(context, R.layout.os_arid_rest_reminder_view, this)
        findViewById<TextView>(R.id.tv1).text = ResourceUtil.getString(R.string.arid_no_usage_long_time_tip1_msg)
        // Stopping the countdown first keeps a pending tick from finishing the activity after the
        // tap.
        findViewById<ConstraintLayout>(R.id.restReminderView).setOnClickListener {
            quitReminder()
            dismiss()
            clicked()
        }
        tip2Tv = findViewById(R.id.tv2)
        startReminderCountDown()
    }

    fun show() {
        // The null check makes a second show() do nothing while the dialog is open.
        if (dialog == null) {
            val d = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            d.setContentView(this)
            d.setCancelable(false)
            d.setCanceledOnTouchOutside(false)
            d.show()
            dialog = d
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(destroyDismissObserver)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the field lets a later show() build a new dialog; a repeated dismiss() only
        // repeats the observer removal.
        dialog = null
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(destroyDismissObserver)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The shadow is drawn before the children so it sits behind the layout's content.
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), shadowPaint)
        super.dispatchDraw(canvas)
    }

    private fun quitReminder() {
        removeCallbacks(reminderCountDownRunnable)
    }

    private fun reminderCountDown() {
        LogUtil.d(TAG, "倒计时: $counting")
        // The {1} placeholder in the string resource is replaced with the seconds left.
        tip2Tv.text = ResourceUtil.getString(R.string.arid_no_usage_long_time_tip2_msg).replace("{1}", counting.toString())
        counting--
        postDelayed(reminderCountDownRunnable, 1000L)
    }

    private fun startReminderCountDown() {
        quitReminder()
        LogUtil.d(TAG, "开始提示倒计时")
        counting = COUNT_DOWN_SECONDS
        reminderCountDown()
    }
}
