/*
 * Plays a timelapse video described by the PlayParam from TimelapsePlayer.obtainParam(), handing
 * playback, seeking, capture and download to an OSVPTimelapsePlayPresenter. The presenter reports
 * back through the IView callbacks: cover, play status, play progress and download progress. One
 * seek bar on a 0..1000 scale shows both. Its main progress is playback and its secondary progress
 * is the downloaded part, and a seek past the downloaded part is refused. Orientation is set both
 * by a sensor listener and by the fullscreen and back actions, and they share the forced-rotation
 * flags. Lifecycle callbacks forward pause and resume to the presenter, and onDestroy releases the
 * listener, the screen-on flag, the presenter and the sound player.
 */
package hik.common.os.videoplayer.view.timelapse.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import app.core.AppUtils2
import com.blankj.utilcode.util.FileUtils

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.frameworkbase.viewbinding.BaseActivity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.biz.download.DownloadState
import hik.common.os.videoplayer.biz.download.OSVPDownloadMgr
import hik.common.os.videoplayer.databinding.OsvpActivityTimeLapsePlayBinding
import hik.common.os.videoplayer.view.timelapse.PlayParam
import hik.common.os.videoplayer.view.timelapse.TimelapsePlayer

import java.io.File
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Implements IView so the presenter can push cover, status and progress updates straight into the
 * bound views.
 */
class OSVPTimelapsePlayActivity : BaseActivity<OsvpActivityTimeLapsePlayBinding>(),
    OSCVTimelapsePlayContract.IView {
    companion object {
        const val MSG_HIDE_BAR_VIEW = 1
    }

    /**
     * Set only at the end of initView, so every handler that needs it returns early until then.
     */
    private var presenter: OSCVTimelapsePlayContract.IPresenter? = null
    /**
     * Set in initView only after obtainParam returns non-null; initData may fill in its local file
     * and thumbnail paths.
     */
    private var curPlayParam: PlayParam? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Set by forcePortrait and forceLandscape and cleared by the orientation listener once the
     * device physically reaches a matching angle, which hands control back to the sensor.
     */
    private var isForcedRotate: Boolean = false
    private var isForcedPortrait: Boolean = false
    private var isForcedLandscape: Boolean = false
    /**
     * True while the user drags the seek bar, so updatePlayProgress does not move the thumb under
     * the finger.
     */
    private var isSeeking: Boolean = false
    /**
     * Last playback position from the presenter, on the 0..1000 scale; a refused seek snaps the
     * thumb back to it.
     */
    private var curPlayProgress: Int = 0
    /**
     * Downloaded extent on the same 0..1000 scale; onStopTrackingTouch rejects any seek beyond it.
     */
    private var curDownloadProgress: Int = 0
    /**
     * Posts to the main thread the delayed hides of the bars, the capture card and the hint.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable {
        showOrHideBarView(false)
    }
    /**
     * Stays -1 until the first updatePlayStatus; pauseOrPlay has no branch for -1, so taps before
     * then do nothing.
     */
    private var curPlayStatus = -1
    private var wakeLock: PowerManager.WakeLock? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Path of the latest capture, read by the capture card's share button.
     */
    private var curCaptureFile: String? = null
    /**
     * Latest state sent to collector; downloadOrSave and share read it to block actions while a
     * download runs or after it fails.
     */
    private var curDownloadState: DownloadState? = null
    /**
     * Enabled from the start, so every back action is routed through handleBackPressed.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@OSVPTimelapsePlayActivity.handleBackPressed()
        }
    }
    /**
     * One collector serves both the download started by downloadOrSave and an existing task picked
     * up in initData. The state is stored before the binding check, so it is kept even when the
     * views are gone.
     */
    private val collector = FlowCollector<DownloadState> { state ->
        this@OSVPTimelapsePlayActivity.curDownloadState = state
        val binding = binding ?: return@FlowCollector
        when (state) {
            is DownloadState.Downloading -> {
                updateDownloadProgress(state.info.progress, state.info.rate)
            }

            is DownloadState.Finished -> {
                ToastEx.showSuccess(AppUtils2.getApp(), AppUtils2.getString(R.string.hc_saved2album_name))

                // Fills the secondary progress to the seek bar max of 1000, so every position
                // becomes seekable.
                updateDownloadProgress(binding.playTimeSb.max, 0F)
                binding.downloadIv.setImageResource(R.drawable.osvp_ic_save)
            }

            is DownloadState.Failed -> {
                // On failure the icon goes back to download and the downloaded extent drops to 0,
                // so any seek above 0 is refused.
                binding.downloadIv.setImageResource(R.drawable.osvp_ic_opt_download)
                updateDownloadProgress(0, 0F)
            }

            else -> {}
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpActivityTimeLapsePlayBinding {
        return OsvpActivityTimeLapsePlayBinding.inflate(layoutInflater)
    }

    /**
     * The status bar, orientation listener, screen-on flag, back callback and default layout are
     * set up before the null check. They still apply when the activity finishes at once.
     */
    override fun initView() {
        super.initView()
        setStatusBar()
        enableOrientationListener()
        keepScreenOn()
        onBackPressedDispatcher.addCallback(onBackPressCallback)
        updateView(AppUtils2.isLandscapeDefault())

        val binding = binding
        val playParam = TimelapsePlayer.obtainParam()
        // Without either the view binding or a PlayParam there is nothing to play, so the activity
        // closes.
        if (binding == null || playParam == null) {
            finish()
            return
        }
        this.curPlayParam = playParam
        // Runs before the presenter is built, so the presenter receives the PlayParam with its
        // local paths already resolved.
        initData(playParam)
        binding.titleTv.text = ""
        binding.startTimeTv.text = "00:00"
        // Total time is rounded to whole seconds; for example 125.6 gives 126, shown as "02:06".
        binding.endTimeTv.text = getTimeString(playParam.totalTime.roundToInt())
        binding.playTimeSb.progress = 0
        // Progress and seek values are thousandths of the total time.
        binding.playTimeSb.max = 1000
        val playResource = playParam.playResource
        // Capture is shown only with permission 4; download and share both need permission 8.
        binding.captureIv.visibility =
            if (playResource.getPermission(4)) View.VISIBLE else View.GONE
        binding.downloadIv.visibility =
            if (playResource.getPermission(8)) View.VISIBLE else View.GONE
        // An already existing local file shows the saved icon from the start.
        binding.downloadIv.setImageResource(
            if (FileUtils.isFileExists(playParam.localFilePath)) {
                R.drawable.osvp_ic_save
            } else {
                R.drawable.osvp_ic_opt_download
            }
        )
        binding.shareIv.visibility =
            if (playResource.getPermission(8)) View.VISIBLE else View.GONE
        // curPlayParam was assigned playParam a few lines above, so the non-null assertion holds
        // here.
        val presenter = OSVPTimelapsePlayPresenter(this, this.curPlayParam!!)
        this.presenter = presenter
        presenter.startPlay(arrayOf(binding.playView1))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        val binding = binding ?: return
        binding.backIv.setOnClickListener {
            onBackPressed()
        }
        binding.playTimeSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                val playParam = this@OSVPTimelapsePlayActivity.curPlayParam ?: return
                // Converts thumbnails to seconds. Example: progress 250 with totalTime 120.0 gives
                // ratio 0.25 and time 30, shown as "00:30". It also runs for programmatic changes,
                // so the label follows playback.
                val ratio = progress * 1F / 1000
                val time = (ratio * playParam.totalTime.roundToInt()).toInt()
                binding.startTimeTv.text = getTimeString(time)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                // Example: with 400 downloaded, releasing at 600 returns the thumb to
                // curPlayProgress and sends no seek. A permitted seek passes the raw 0..1000 value
                // to the presenter.
                if (seekBar.progress > curDownloadProgress) {
                    seekBar.progress = curPlayProgress
                    return
                }
                presenter?.seek(seekBar.progress)
            }
        })
        binding.closeIv.setOnClickListener {
            binding.hintRl.visibility = View.GONE
        }
        binding.playIv.setOnClickListener {
            pauseOrPlay()
        }
        binding.captureIv.setOnClickListener {
            capture()
        }
        binding.downloadIv.setOnClickListener {
            downloadOrSave()
        }
        binding.shareIv.setOnClickListener {
            val localFilePath = curPlayParam?.localFilePath
            share(localFilePath, "video/*")
        }
        binding.fullscreenIv.setOnClickListener {
            switchOrientation()
        }
        // A tap anywhere on the root toggles the bars.
        binding.root.setOnClickListener {
            onScreenClick()
        }
        binding.captureThumbIv.setOnClickListener {
            openAlbum()
        }
        binding.captureCloseIv.setOnClickListener {
            binding.captureShareCv.visibility = View.GONE
        }
        binding.captureShareLl.setOnClickListener {
            share(curCaptureFile, "image/*")
        }
    }

    /**
     * Handles three cases. A running download only shows a wait toast. An existing file is
     * reported as saved without downloading. Otherwise a new download is started and its states
     * are sent to collector.
     */
    private fun downloadOrSave() {
        val presenter = presenter ?: return
        val playParam = curPlayParam ?: return
        val playResource = playParam.playResource

        if (curDownloadState is DownloadState.Downloading) {
            ToastEx.show(AppUtils2.getApp(), AppUtils2.getString(R.string.hc_wait_for_download_msg))
            return
        }

        if (FileUtils.isFileExists(playParam.localFilePath)) {
            // Marks the existing file as finished in the resource record; a null path becomes an
            // empty string.
            playResource.updateRecordOrDownloadFinish(playParam.localFilePath ?: "", true)
            ToastEx.showSuccess(AppUtils2.getApp(), AppUtils2.getString(R.string.hc_saved2album_name))
            return
        }

        // Collection is bound to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            presenter.download()
                .collect(collector)
        }
    }

    /**
     * In landscape the player fills the height, the progress row sits above the menu, the hint
     * sits above the progress row and the menu is flush with the bottom. Portrait anchors the
     * progress row to the player's bottom edge and lifts the menu 32dp.
     */
    private fun updateView(land: Boolean) {
        val binding = binding ?: return
        val marginBottom = 32F
        val playViewLayoutParams = binding.playViewFl.layoutParams
        val progressLayoutParams =
            binding.progressLl.layoutParams as RelativeLayout.LayoutParams
        val hintLayoutParams =
            binding.hintRl.layoutParams as RelativeLayout.LayoutParams
        val menuLayoutParams =
            binding.menuLl.layoutParams as RelativeLayout.LayoutParams
        if (land) {
            playViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Each branch removes the opposing anchor before adding its own, so repeated switches
            // never leave both rules on a view.
            progressLayoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM)
            progressLayoutParams.addRule(RelativeLayout.ABOVE, R.id.menu_ll)
            hintLayoutParams.removeRule(RelativeLayout.ABOVE)
            hintLayoutParams.addRule(RelativeLayout.ABOVE, R.id.progress_ll)
            menuLayoutParams.bottomMargin = 0
        } else {
            // 9:16
            playViewLayoutParams.height = AppUtils2.getScreenWidth() * 9 / 16
            progressLayoutParams.removeRule(RelativeLayout.ABOVE)
            progressLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.play_view_fl)
            hintLayoutParams.removeRule(RelativeLayout.ABOVE)
            hintLayoutParams.addRule(RelativeLayout.ABOVE, R.id.menu_ll)
            menuLayoutParams.bottomMargin = AppUtils2.dpToPx(marginBottom)
        }
        // Reassigning the params makes each view lay itself out again with the changed rules.
        binding.playViewFl.layoutParams = playViewLayoutParams
        binding.progressLl.layoutParams = progressLayoutParams
        binding.hintRl.layoutParams = hintLayoutParams
        binding.menuLl.layoutParams = menuLayoutParams
    }

    private fun openAlbum() {
        // Opens the album route with CLEAR_TOP, so an existing album screen in the task is brought
        // forward instead of stacked.
        ARouter.getInstance().build("/album/list")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(this)
    }

    private fun pauseOrPlay() {
        val binding = binding ?: return
        val presenter = presenter ?: return
        // Status 1 pauses, status 2 resumes and 0 or 3 restarts playback into playView1. Status 4
        // and the initial -1 do nothing.
        when (curPlayStatus) {
            1 -> {
                presenter.pauseOrResume(true)
                binding.playIv.setImageResource(R.drawable.osvp_ic_opt_play_off)
            }

            2 -> {
                presenter.pauseOrResume(false)
                binding.playIv.setImageResource(R.drawable.osvp_ic_opt_playing)
            }

            0, 3 -> {
                presenter.startPlay(arrayOf(binding.playView1))
            }
        }
    }

    private fun capture() {
        val binding = binding ?: return
        val presenter = presenter ?: return
        val playParam = curPlayParam ?: return
        val resource = playParam.playResource
        // Without a media path from the resource, no capture is attempted.
        val data = resource.getMediaFliePath(resource.deviceSerial, resource.id) ?: return
        val path = data.filePath + ".jpg"
        // Stored before the asynchronous capture, so the card's share button uses this capture's
        // path.
        curCaptureFile = path
        // On success, plays the shutter sound, shows the thumbnail card for 3 seconds and records
        // the picture with its thumbnail path.
        presenter.capture(path) {
            playSound()
            binding.captureShareCv.visibility = View.VISIBLE
            Glide.with(this).load(path).into(binding.captureThumbIv)
            handler.postDelayed({
                binding.captureShareCv.visibility = View.GONE
            }, 3000)
            resource.savePictureInfo(resource.id, resource.deviceSerial, path, data.thumbnailPath + ".jpg")
        }
    }

    private fun playSound() {
        // Any failure in loading or playing the sound is swallowed, so capture feedback never
        // throws.
        runCatching {
            // reuse one player so that it is released in onDestroy
            val mp = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
            // reset returns the reused player to its idle state, which setDataSource needs on a
            // player that has already played.
            mp.reset()
            val afd: AssetFileDescriptor = resources.openRawResourceFd(R.raw.paizhao)
            mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // The descriptor is closed once the player has been given its range.
            afd.close()
            mp.prepare()
            mp.start()
        }
    }

    private fun keepScreenOn() {
        if (wakeLock == null || !wakeLock!!.isHeld) {
            wakeLock?.acquire()
        }
        // Keeps the display on while this window is visible; cancelKeepScreenOn clears it in
        // onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun cancelKeepScreenOn() {
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
            wakeLock = null
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setStatusBar() {
        // Gives a black status bar with light icons. When the bars are hidden in fullscreen, a
        // swipe shows them only briefly.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun enableOrientationListener() {
        // The listener is created once and reused; each call only enables it.
        if (orientationListener == null) {
            orientationListener = object : OrientationEventListener(this) {
                override fun onOrientationChanged(orientation: Int) {
                    if (!isAutoRotate()) {
                        return
                    }
                    // Windows are about ±9° around 0, 90, 180 and 270; angles between them change
                    // nothing. ORIENTATION_UNKNOWN (-1), reported when the device lies flat, falls
                    // in no window.
                    if (orientation > 350 || orientation in 0..9) {        //0度
                        // Unforced, any of the four windows hands rotation to the full sensor. A
                        // forced landscape persists at 0° and 180°, while a forced portrait is
                        // cleared there. At 90° and 270° it is the reverse. Example: fullscreen
                        // tapped in portrait forces landscape, then turning the device to 90°
                        // clears the flags.
                        if (!isForcedRotate) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
                        } else if (!isForcedLandscape) {
                            isForcedPortrait = false
                            isForcedRotate = false
                        }
                    } else if (orientation in 81..99) { //90
                        if (!isForcedRotate) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
                        } else if (isForcedPortrait) {
                            return
                        } else {
                            isForcedLandscape = false
                            isForcedRotate = false
                        }
                    } else if (orientation in 171..189) { //180
                        if (!isForcedRotate) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
                        } else if (!isForcedLandscape) {
                            isForcedPortrait = false
                            isForcedRotate = false
                        }
                    } else if (orientation in 261..279) { //270
                        if (!isForcedRotate) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
                        } else if (isForcedPortrait) {
                            return
                        } else {
                            isForcedLandscape = false
                            isForcedRotate = false
                        }
                    }
                }
            }
        }
        orientationListener!!.enable()
    }

    private fun disableOrientationListener() {
        orientationListener?.disable()
    }

    private fun isAutoRotate(): Boolean {
        // Reads the system auto-rotate setting, defaulting to off. When it is off the listener
        // ignores every reading, so only the fullscreen button and back change orientation.
        return Settings.System.getInt(
            contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

    private fun onScreenClick() {
        val binding = binding ?: return
        // The menu's visibility stands for all the bars. Revealing them schedules an auto-hide
        // after 3 seconds; hiding schedules nothing.
        val visible = binding.menuLl.visibility == View.VISIBLE
        showOrHideBarView(!visible)
        if (!visible) {
            hideBarViewDelay()
        }
    }

    private fun showOrHideBarView(show: Boolean) {
        val binding = binding ?: return
        // the title bar always stays visible in portrait
        val show2 = show || AppUtils2.isPortraitDefault()
        binding.titleRl.visibility = if (show2) View.VISIBLE else View.GONE
        // Only the title bar follows the portrait rule; the progress row and menu follow show
        // alone.
        binding.progressLl.visibility = if (show) View.VISIBLE else View.GONE
        binding.menuLl.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun hideBarViewDelay() {
        // Removing the pending hide first means repeated taps restart the 3-second timer instead
        // of stacking hides.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000)
    }

    private fun switchOrientation(toLandscape: Boolean? = null) {
        val binding = binding ?: return
        // With no argument the target comes from AppUtils2.isPortraitDefault(); back passes false to force portrait.
        val landscape = toLandscape ?: AppUtils2.isPortraitDefault()
        if (landscape) {
            forceLandscape()
            binding.fullscreenIv.setImageResource(R.drawable.osvp_ic_opt_landscape)
        } else {
            forcePortrait()
            binding.fullscreenIv.setImageResource(R.drawable.osvp_ic_opt_portrait)
        }
        // After every switch the bars are shown and their auto-hide timer restarts.
        showOrHideBarView(true)
        hideBarViewDelay()
    }

    private fun forcePortrait() {
        // The flags are set before the request, so the listener treats the following readings as
        // forced.
        isForcedRotate = true
        isForcedPortrait = true
        isForcedLandscape = false
        // SENSOR_PORTRAIT still allows the upside-down portrait by sensor; SENSOR_LANDSCAPE at 468
        // likewise allows either landscape side.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    private fun forceLandscape() {
        isForcedRotate = true
        isForcedPortrait = false
        isForcedLandscape = true
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    private fun enableFullScreen(enable: Boolean) {
        // Leaving fullscreen reapplies the status bar styling before the bars are shown again.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        if (enable) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            setStatusBar()
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun share(filePath: String?, type: String) {
        val binding = binding ?: return
        // A video share needs no running or failed download and an existing local file. Otherwise
        // a yellow hint asking for a download appears for 3 seconds. An image share silently
        // returns when its file is missing.
        if (type == "video/*") {
            val downloadState = curDownloadState
            if (downloadState is DownloadState.Downloading || downloadState is DownloadState.Failed) {
                ToastEx.show(AppUtils2.getApp(), AppUtils2.getString(R.string.hc_wait_for_download_msg))
                return
            }

            if (filePath.isNullOrEmpty() || !FileUtils.isFileExists(filePath)) {
                binding.hintRl.visibility = View.VISIBLE
                binding.closeIv.visibility = View.VISIBLE
                ImageViewCompat.setImageTintList(
                    binding.hintIv,
                    ColorStateList.valueOf(Color.parseColor("#FFCC00"))
                )
                binding.hintTv.text = getString(R.string.hc_downlaod_before_share_name)
                handler.postDelayed({
                    binding.hintRl.visibility = View.GONE
                }, 3000)
                return
            }
        } else if (filePath.isNullOrEmpty() || !FileUtils.isFileExists(filePath)) {
            return
        }

        val share = Intent(Intent.ACTION_SEND)
        // Every path that reaches here has returned on a null or empty path, so the assertion
        // holds. The authority is the package name plus ".fileprovider".
        val uri = FileProvider.getUriForFile(
            this,
            "${AppUtils2.getApp().packageName}.fileprovider",
            File(filePath!!)
        )
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.setType(type)
        // The chooser has a null title, so the system default title is used.
        startActivity(Intent.createChooser(share, null))
    }

    override fun updateCover(show: Boolean, url: String?) {
        val binding = binding ?: return
        // Visibility follows show, but the url is loaded into coverIv either way.
        binding.coverIv.visibility = if (show) View.VISIBLE else View.GONE
        Glide.with(this)
            .load(url)
            .into(binding.coverIv)
    }

    private fun initData(playParam: PlayParam) {
        val binding = binding ?: return
        val playResource = playParam.playResource
        var localFilePath = playParam.localFilePath
        // When no local path is set, the resource's media path supplies the video path with ".mp4"
        // and the thumbnail path with ".jpg".
        if (localFilePath.isNullOrEmpty()) {
            playResource.getMediaFliePath(playResource.deviceSerial, playResource.id)?.let {
                playParam.localFilePath = it.filePath + ".mp4"
                playParam.localThumbPath = it.thumbnailPath + ".jpg"
            }
        }

        val thumbnail = playParam.thumbnail
        if (thumbnail != null) {
            Glide.with(this)
                .asBitmap()
                .load(thumbnail)
                .placeholder(R.drawable.osvp_bg_card_channel_encrypt)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(binding.coverIv)
        }

        // If a download for this PlayParam already exists, collector is attached to it, so
        // reopening the screen resumes showing its progress.
        val downloadTask = OSVPDownloadMgr.getDownloadTask(playParam)
        downloadTask?.let {
            lifecycleScope.launch {
                it.collect(collector)
            }
        }
    }

    override fun updateDownloadProgress(progress: Int, rate: Float) {
        // Stored before the binding check, so seek gating stays current even without views.
        curDownloadProgress = progress
        val binding = binding ?: return
        binding.playTimeSb.secondaryProgress = progress
    }

    override fun updatePlayStatus(status: Int, error: ErrorEntity?) {
        curPlayStatus = status
        val binding = binding ?: return
        // Status 1 hides the cover and shows the paused icon. Status 4 swaps the play button for
        // the buffering spinner. Statuses 0, 2 and 3 show the playing icon.
        when (status) {
            1 -> {
                binding.coverIv.visibility = View.GONE
                binding.playIv.visibility = View.VISIBLE
                binding.playIv.setImageResource(R.drawable.osvp_ic_opt_play_off)
                binding.bufferingPb.visibility = View.GONE
            }

            4 -> {
                binding.playIv.visibility = View.GONE
                binding.bufferingPb.visibility = View.VISIBLE
            }

            0, 2, 3 -> {
                binding.playIv.visibility = View.VISIBLE
                binding.playIv.setImageResource(R.drawable.osvp_ic_opt_playing)
                binding.bufferingPb.visibility = View.GONE
            }
        }

        // The error panel shows only for status 0, but the error text is refreshed on every
        // update.
        binding.errorRl.visibility = if (status == 0) View.VISIBLE else View.GONE
        binding.errorTv.text = ErrorManager.getInstance().getErrorMessage(error)
    }

    override fun updatePlayProgress(progress: Int) {
        // Stored on every call; the thumb moves only when the user is not dragging.
        curPlayProgress = progress
        val binding = binding ?: return
        if (!isSeeking) {
            binding.playTimeSb.progress = progress
        }
    }

    /**
     * When AppUtils2.isPortraitDefault() is false, back forces portrait instead of leaving.
     */
    private fun handleBackPressed() {
        if (AppUtils2.isPortraitDefault()) {
            finish()
        } else {
            switchOrientation(false)
        }
    }

    private fun getTimeString(second: Int): String {
        // Hours are dropped. Example: 3725 seconds gives 3725 % 3600 / 60 = 2 minutes and 3725 %
        // 60 = 5 seconds, shown as "02:05".
        val min = second % 3600 / 60
        val sec = second % 60
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the system bars and uses the landscape layout; any other orientation
        // shows the bars and the portrait layout.
        val land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        enableFullScreen(land)
        updateView(land)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sensor callbacks, clears the screen-on flag and releases the presenter and the
        // shutter-sound player.
        disableOrientationListener()
        cancelKeepScreenOn()
        presenter?.onDestroy()
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the activity leaves the foreground; onResume resumes it.
        presenter?.pauseOrResume(true)
    }

    override fun onResume() {
        super.onResume()
        presenter?.pauseOrResume(false)
    }
}
