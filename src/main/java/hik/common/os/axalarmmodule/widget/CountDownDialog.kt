/*
 * Shows a dialog that cannot be cancelled, counts down whole seconds as single MM:SS digits and
 * offers one action button. The Builder puts the title, button text, seconds and listener on a
 * fresh instance. onCreate restores the texts and remaining time from saved state, and initView
 * draws the start value and starts a main-thread Handler. Each tick lowers the time, redraws it,
 * and then either reschedules itself or ends through the listener.
 */
package hik.common.os.axalarmmodule.widget

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.databinding.DialogCountDownLayoutAxalarmBinding

class CountDownDialog : BaseDialog() {

    private lateinit var binding: DialogCountDownLayoutAxalarmBinding
    private var title: String? = null
    private var operateText: String? = null
    /**
     * Remaining seconds: the handler lowers it and onSaveInstanceState stores it, so a restored
     * dialog resumes from the saved value.
     */
    private var totalTime: Int = 0
    /**
     * Set once in initView from the starting time, so the tens-of-minutes digit stays visible
     * after the time drops below ten minutes.
     */
    private var showMin1 = false
    private var countDownListener: CountDownListener? = null

    /**
     * Bound to the main looper, so ticks run on the UI thread and may touch the binding directly.
     */
    private val handler = object: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            totalTime--
            if (totalTime < 0) {
                totalTime = 0
            }
            showCountDown(totalTime)
            if (totalTime > 0) {
                sendEmptyMessageDelayed(0, 1000)
            } else {
                // A dialog the system restored has no listener, so it closes itself.
                countDownListener?.onCountDownFinish() ?: dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        binding.tvTitle.text = title
        // 600 seconds is ten minutes, the first value whose minute count needs two digits.
        if (totalTime >= 600) {
            showMin1 = true
            binding.tvMin1.visibility = View.VISIBLE
        } else {
            showMin1 = false
            binding.tvMin1.visibility = View.GONE
        }
        binding.tvOperate.setOnClickListener {
            countDownListener?.onOperateClick()
        }
        binding.tvOperate.text = operateText
        showCountDown(totalTime)
        // The first tick comes one second after the start value is drawn, so the start value stays
        // on screen for a full second.
        handler.sendEmptyMessageDelayed(0, 1000)
    }

    private fun showCountDown(leftTime: Int) {
        // For 754 seconds: min 12 and sec 34, giving the digits 1, 2, 3 and 4.
        val min = leftTime / 60
        val sec = leftTime % 60
        val min1 = min / 10
        val min2 = min % 10
        val sec1 = sec / 10
        val sec2 = sec % 10
        // The tens digit of the minutes is only shown for ten minutes or more
        if (showMin1) {
            binding.tvMin1.text = "$min1"
        }
        binding.tvMin2.text = "$min2"
        binding.tvSec1.text = "$sec1"
        binding.tvSec2.text = "$sec2"
    }

    interface CountDownListener {
        fun onCountDownFinish()

        fun onOperateClick()
    }

    class Builder {
        private var title: String? = null
        private var operateText: String? = null
        private var totalTime: Int? = null
        private var listener: CountDownListener? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setOperateText(operateText: String): Builder {
            this.operateText = operateText
            return this
        }

        fun setTotalTime(totalTime: Int): Builder {
            this.totalTime = totalTime
            return this
        }

        fun setListener(listener: CountDownListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): CountDownDialog {
            val dialog = CountDownDialog()
            dialog.title = title
            dialog.operateText = operateText
            // An unset time becomes 0, which finishes after the first one-second tick.
            dialog.totalTime = totalTime ?: 0
            dialog.countDownListener = listener
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCountDownLayoutAxalarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the system recreates the dialog without the Builder, the texts and remaining time
        // come only from this bundle and the listener stays null.
        savedInstanceState?.let {
            title = it.getString("count_down_title")
            operateText = it.getString("count_down_operate_text")
            totalTime = it.getInt("count_down_total_time")
        }
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Together with setCanceledOnTouchOutside(false) in onStart, this means neither a back
        // press nor an outside tap closes the dialog.
        isCancelable = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("count_down_title", title)
        outState.putString("count_down_operate_text", operateText)
        outState.putInt("count_down_total_time", totalTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks so the handler stops updating a destroyed view and stops calling the
        // listener.
        handler.removeCallbacksAndMessages(null)
    }

    override fun dismiss() {
        super.dismiss()
        // Dismissing also clears the queue, so no further tick redraws or finishes the countdown.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }



}
