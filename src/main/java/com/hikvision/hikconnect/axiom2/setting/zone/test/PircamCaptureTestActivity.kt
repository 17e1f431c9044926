/*
 * Runs the imagery test for one zone. On creation it looks for a cached capture task that matches
 * the current device and this zone. If it finds one, it shows a waiting dialog and has the
 * presenter request the picture. showTimeCountDown, showStart and showPicture move the screen
 * between counting down, idle and showing a result. showPicture places the bitmap in
 * DialogTaskState.captureBitmap, where PircamImageDetailActivity reads it, and onDestroy recycles
 * and clears it.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityPircamCaptureTestBinding
import ezpm.capture.CaptureTaskCacheInfo
import dynamite.DialogTaskState
import app.timer.CountDownTimer2 as RemainingTimeCountDownTimer
import app.util4.QrItemListTypeToken as CaptureTaskListTypeToken
import app.util4.DeviceConfigCache
import hik.common.os.localserver.utils.JsonUtils
import ezpm.util6.SystemUtils
import app.axiom2.zonetest.PircamCaptureClickListener

class PircamCaptureTestActivity : BaseActivity() {

    lateinit var binding: ActivityPircamCaptureTestBinding
    var presenter: PircamCaptureTestPresenter? = null
    /**
     * Only one timer is held at a time; showStart and onDestroy cancel it and set it to null.
     */
    var countDownTimer: RemainingTimeCountDownTimer? = null
    /**
     * Cleared by showPicture; the cache lookup in onCreate writes the presenter's taskId, not this
     * field.
     */
    var taskId: String? = null
    /**
     * Set from showTimeCountDown and reset to 0 by showStart and onDestroy.
     */
    var remainingSeconds: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPircamCaptureTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.apply {
            setTitleRes(R.string.ax2_imagery_test)
            addDefaultBackButton()
        }

        binding.btnStart.setOnClickListener(PircamCaptureClickListener(this, 0))
        binding.ivPicture.setOnClickListener(PircamCaptureClickListener(this, 1))

        // Falls back to zone 0 when the extra is absent.
        val zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 0)
        // The activity is passed as both the context and the view.
        presenter = PircamCaptureTestPresenter(zoneId, this, this)

        /*
        * 挑选出符合条件的task
        * */

        presenter!!.taskId = presenter!!.run {
            val username = DeviceConfigCache.getInstance().deviceNameOrEmpty
            val currentDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
            // The preferences file name is built from the device name (held in the variable named
            // username), so each device name keeps its own "capture_task" list.
            val preference = context.getSharedPreferences("username_$username", Context.MODE_PRIVATE)
            // A missing key returns the empty default, which the check below treats the same as
            // null, so no task is found.
            val json = preference.getString("capture_task", "")

            if (null != json && json.isNotEmpty()) {
                val items: List<CaptureTaskCacheInfo> = JsonUtils.fromJson(json, CaptureTaskListTypeToken().type)
                // The first match in list order wins. For example, a task saved two days ago
                // (172,800,000 ms) for this device and zone passes. If nothing matches, taskId
                // stays null and no request is sent.
                val target = items.firstOrNull {
                    // Keep only a cached task from the last seven days (1000*60*60*24*7 =
                    // 604,800,000 ms, which fits in an Int) that matches both the current device
                    // and this zone. A negative age (saved before a reboot) does not count.
                    SystemClock.elapsedRealtime() - it.time!! in 0L until 1000L * 60 * 60 * 24 * 7
                            && it.deviceId == currentDeviceId
                            && it.zoneId == zoneId
                }
                target?.taskId
            } else {
                null
            }
        }

        /*
        * 如果缓存中存在符合条件的task，那么就发起请求图片的流程
        * */

        if (null != presenter!!.taskId) {
            // The dialog is shown before the request so that the wait is visible while the
            // asynchronous call runs.
            presenter!!.view.showWaitingDialog()
            presenter?.requestCapture()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        remainingSeconds = 0
        // Cancelling here stops the timer from ticking against a destroyed screen.
        countDownTimer?.cancel()
        countDownTimer = null
        // After this, the detail screen opened without a URL finds null and shows the load-failed
        // image.
        DialogTaskState.captureBitmap?.recycle()
        DialogTaskState.captureBitmap = null
    }

    fun setPictureSize(needScale: Boolean) {
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, on a 1080 px screen where dpToPx returns 90, the width is 990. The height
        // is then 371 when scaled (0.375) or 742 otherwise (0.75), after truncation to Int.
        val width = screenWidth - SystemUtils.dpToPx(this, 30f)

        val scale = if (needScale) 0.375f else 3 / 4f
        val nHeight = width * scale
        val layoutParams: ViewGroup.LayoutParams = binding.ivPicture.layoutParams

        layoutParams.height = nHeight.toInt()
        layoutParams.width = width

        binding.ivPicture.layoutParams = layoutParams

    }

    fun showPicture(bitmap: Bitmap) {
        taskId = null
        setPictureSize(true)
        // The bitmap is stored before display so the detail screen can show the same image.
        DialogTaskState.captureBitmap = bitmap
        binding.lyPicture.visibility = View.VISIBLE
        binding.ivGuide.visibility = View.GONE

        Glide.with(this)
            .load(bitmap)
            .apply(RequestOptions.centerInsideTransform())
            .into(binding.ivPicture)
    }

    /**
     * Returns to the idle state: it stops any countdown, enables the start button again and hides
     * the testing row.
     */
    fun showStart() {
        remainingSeconds = 0
        countDownTimer?.cancel()
        countDownTimer = null
        binding.btnStart.isEnabled = true
        binding.testingLl.visibility = View.GONE
    }

    fun showTimeCountDown(totalSeconds: Int) {
        remainingSeconds = totalSeconds.toLong()
        binding.testingLl.visibility = View.VISIBLE
        // The timer takes milliseconds, so 30 seconds becomes 30,000.
        countDownTimer = RemainingTimeCountDownTimer(this, (remainingSeconds * 1000), 2)
        countDownTimer?.start()
        // The start button stays disabled until showStart runs.
        binding.btnStart.isEnabled = false
    }
}
