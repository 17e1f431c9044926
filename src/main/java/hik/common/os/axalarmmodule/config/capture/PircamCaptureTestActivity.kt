/*
 * Runs a camera capture test for a sub-device. The presenter is created in onCreate and asked at
 * once for the current capture. Pressing the start button asks it to start a new capture. It
 * answers through the View methods: with a bitmap, with a URL, or with a countdown length. While a
 * countdown runs, the start button is disabled and the remaining minutes and seconds are shown
 * until the timer finishes or showStart is called. A bitmap picture is kept in BitmapHolder, and
 * it is recycled when a URL picture replaces it or the screen is destroyed.
 */
package hik.common.os.axalarmmodule.config.capture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.IntentCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.ActivityPircamCaptureTestAxalarmmoduleBinding

class PircamCaptureTestActivity : BaseActivity(), PircamCaptureTestContract.View {

    private val deviceId: DeviceId by lazy {
        // The !! makes a missing extra crash on first access, which happens when the presenter is
        // built in onCreate.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private lateinit var binding: ActivityPircamCaptureTestAxalarmmoduleBinding

    private var subSerial: String = ""

    private var presenter: PircamCaptureTestPresenter? = null

    private var url: String? = null

    /**
     * Seconds left in the countdown, reset to 0 whenever the countdown stops.
     */
    private var currentTime = 0L

    /**
     * Non-null exactly while a countdown runs, and isTimeCountDown reports this.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {

        fun start(subSerial: String, deviceId: DeviceId, context: Context) {
            val intent = Intent(context, PircamCaptureTestActivity::class.java)
            // This key carries the sub serial, which onCreate reads back.
            intent.putExtra("intent_ext_dev_id", subSerial)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPircamCaptureTestAxalarmmoduleBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        initView()
        // A missing extra becomes an empty string.
        subSerial = intent.getStringExtra("intent_ext_dev_id") ?: ""
        // The presenter is created after initView, so a click that arrives earlier finds it null
        // and does nothing.
        presenter = PircamCaptureTestPresenter(deviceId, subSerial, this, this).apply {
            getPircamCapture()
        }

    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax2_imagery_test)
        binding.titleBar.addBackButtonFinish()

        binding.btnStart.setOnClickListener {
            presenter?.startCapture()
        }
        binding.ivPicture.setOnClickListener {
            // The url is null when the picture arrived as a bitmap.
            PircamImageDetailActivity.start(this,url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so its onFinish cannot touch views after destruction.
        stopCountDown()
        BitmapHolder.bitmap?.recycle()
        BitmapHolder.bitmap = null
    }

    override fun showPicture(bitmap: Bitmap) {
        url = null
        setPictureSize(true)
        BitmapHolder.bitmap = bitmap //MULTI 记得释放
        binding.lyPicture.visibility = View.VISIBLE
        binding.ivGuide.visibility = View.GONE
        Glide.with(this)
            .load(bitmap)
            .apply(RequestOptions.centerInsideTransform())
            .into(binding.ivPicture)
    }

    override fun showStart() {
        stopCountDown()
        binding.btnStart.isEnabled = true
        binding.testingLl.visibility = View.GONE
    }

    override fun isTimeCountDown(): Boolean {
        return countDownTimer != null
    }

    override fun showTimeCountDown(time: Int) {
        // The time is in seconds; startTime multiplies it by 1000.
        currentTime = time.toLong()
        binding.testingLl.visibility = View.VISIBLE
        startTime()
        binding.btnStart.isEnabled = false

    }

    override fun showPicture(url: String?) {
        this.url = url
        setPictureSize(false)

        // The previous bitmap is freed because the URL picture replaces it.
        BitmapHolder.bitmap?.recycle()
        BitmapHolder.bitmap = null

        binding.lyPicture.visibility = View.VISIBLE
        binding.ivGuide.visibility = View.GONE
        // Both listener branches dismiss this dialog, whether the load succeeds or fails.
        showWaitingDialog()
        Glide.with(this)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    dismissWaitingDialog()
                    binding.ivPicture.setImageResource(R.drawable.message_detail_load_failed)
                    // Returning true skips Glide's normal failure handling, so the drawable set
                    // here stays.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    dismissWaitingDialog()
                    // Returning false lets Glide put the drawable into the view.
                    return false
                }

            })
            .apply(RequestOptions.centerInsideTransform())
            .into(binding.ivPicture)
    }

    /**
     * The width is the screen width minus 30dp. For example, a 1080px screen at density 3 gives
     * 1080 - 90 = 990. The height is then 990 × 9/24 = 371 when isDouble is true, or 742 when it
     * is false, with fractions truncated.
     */
    private fun setPictureSize(isDouble: Boolean) {
        val screenWidth: Int = Util.getScreenWidth(this)
        val width = screenWidth - Util.dip2px(this, 30f)
        val height = width * if (isDouble) (9f / 24f) else (3f / 4f)
        val layoutParams = binding.ivPicture.layoutParams
        layoutParams.height = height.toInt()
        layoutParams.width = width
        binding.ivPicture.layoutParams = layoutParams
    }

    private fun startTime() {
        // onTick gets the milliseconds left, and integer division drops the fraction. For example,
        // 125000 becomes 125 seconds.
        countDownTimer = object : CountDownTimer(currentTime * 1000, 1000) {
            override fun onTick(toll: Long) {
                currentTime = toll / 1000
                updateTime()
            }

            override fun onFinish() {
                // Finishing goes through showStart, which also clears countDownTimer so that
                // isTimeCountDown turns false.
                showStart()

            }
        }.apply {
            start()
        }
    }

    private fun stopCountDown() {
        currentTime = 0L
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun updateTime() {
        // For example, 125 seconds splits into 2 minutes and 5 seconds, shown as 02 and 05.
        val minute = currentTime / 60
        val second = currentTime % 60
        binding.testRemainingTimeMinuteTv.text = "%02d".format(minute)
        binding.testRemainingTimeSecondTv.text = "%02d".format(second)
    }
}
