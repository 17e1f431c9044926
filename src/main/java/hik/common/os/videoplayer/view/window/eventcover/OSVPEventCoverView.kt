/*
 * Shows a cover over the play window when event playback fails, stops or ends. The cover holds a
 * snapshot image or a no-picture icon, plus, where allowed, an error message with a refresh button
 * that restarts playback. The view registers itself as the control callback, so the play start,
 * success, failure and stop events show or hide the cover as playback changes. onDisplay rebuilds
 * the cover from the current play status and the error stored on OSVPEventCoverComp.
 */
package hik.common.os.videoplayer.view.window.eventcover

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ezpm.util.AppUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.WindowAttView

open class OSVPEventCoverView(context: Context) : WindowAttView(context), BaseCompControlCallback {
    /**
     * Init blocks and property initializers run in declaration order, so the layout is inflated
     * here before the findViewById fields below read it.
     */
    init {
        setContentView(R.layout.osvp_event_cover_view)
        registerControlCallback(this)
    }

    private val container: View = findViewById(R.id.event_cover_root_layout)
    private val coverIv: ImageView = findViewById(R.id.cover_iv)
    private val noPicIv: ImageView = findViewById(R.id.no_pic_iv)
    private val refreshLayout: View = findViewById(R.id.bottom_refresh_bar_layout)
    private val errorMsgTv: TextView = findViewById(R.id.error_msg_tv)
    private val refreshBtn: TextView = findViewById(R.id.refresh_btn)

    // Last error is kept on the owning component so it survives view recreation
    private var lastError: ErrorEntity?
        get() = (component as? OSVPEventCoverComp)?.lastError
        set(value) {
            (component as? OSVPEventCoverComp)?.lastError = value
        }

    /**
     * Hides the refresh bar when a key is still required or playback has finished; both early
     * returns leave the old text and listener in place. Otherwise the message comes from the
     * attachment's "EventPlayback" string, then its "Playback" string, then ErrorManager. For
     * example, an attachment holding only Playback="x" shows "x", and a null entity shows the
     * generic failure string.
     */
    private fun initErrorMsgView(entity: ErrorEntity? = null) {
        //秘钥未校验
        if (compControl?.windowState?.isNeedSecretKey == true) {
            refreshLayout.isVisible = false
            return
        }
        //播放结束
        if (isPlaybackFinished()) {
            refreshLayout.isVisible = false
            return
        }
        refreshLayout.isVisible = true
        errorMsgTv.text = entity.let {
            if (it == null) {
                context.getString(R.string.osvp_playback_failed_name)
            } else {
                val attachmentMsg = (it.attachment?.get("EventPlayback") as? String)
                    ?: (it.attachment?.get("Playback") as? String)
                if (attachmentMsg.isNullOrEmpty()) ErrorManager.getInstance().getErrorMessage(it) else attachmentMsg
            }
        }
        // Each call replaces the previous listener, so one tap calls startPlay once.
        refreshBtn.setOnClickListener { compControl?.playControl?.startPlay() }
    }

    /**
     * With no control, the comparison is null == 0, so this returns false.
     */
    private fun isPlaybackFinished(): Boolean {
        return compControl?.playStatus == 0 &&
                compControl?.windowState?.playbackState?.isPlaybackFinished == true
    }

    /**
     * The cover is hidden first and shown only by a matching branch; any other status leaves it
     * hidden. Branch order matters: a finished playback also has status 0, so the first branch
     * must catch it and show the error bar instead of the image-only case.
     */
    override fun onDisplay() {
        super.onDisplay()
        container.isGone = true
        when {
            compControl?.playStatus == 3 || compControl?.playStatus == 5 || isPlaybackFinished() -> {
                container.isVisible = true
                tryToDisplayImage(coverIv)
                initErrorMsgView(lastError)
            }
            compControl?.playStatus == 0 -> {
                container.isVisible = true
                tryToDisplayImage(coverIv)
                refreshLayout.isGone = true
            }
            compControl == null -> {
                container.isVisible = true
                tryToDisplayImage(coverIv)
                refreshLayout.isGone = true
            }
        }
        // Assigning layoutParams back makes the view apply the new 40dp bottom margin.
        if (isLandscape) {
            (refreshLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = AppUtils.dpToPx(40f)
            }.let { refreshLayout.layoutParams = it }
        }
    }

    override fun onPlaySuccess() {
        super<BaseCompControlCallback>.onPlaySuccess()
        container.isGone = true
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super<BaseCompControlCallback>.onPlayFailure(entity)
        // The error is stored before the message is built, so a later onDisplay shows the same
        // text.
        lastError = entity
        initErrorMsgView(entity)
        container.isVisible = true
        tryToDisplayImage(coverIv)
    }

    override fun onPlayStart() {
        super<BaseCompControlCallback>.onPlayStart()
        val cdAlarmUrl = playParam.extra["daily_report_alarm_url"] as? String
        // A non-blank daily report alarm URL leaves the cover exactly as it is when playback
        // starts.
        if (!cdAlarmUrl.isNullOrBlank()) return
        container.isGone = true
        tryToDisplayImage(coverIv)
    }

    override fun onPlayStop() {
        super<BaseCompControlCallback>.onPlayStop()
        // When playback has finished, the cover is shown without a refresh bar. Otherwise only the
        // bar's visibility changes, and the container keeps its current state.
        if (isPlaybackFinished()) {
            container.isVisible = true
            refreshLayout.isGone = true
            tryToDisplayImage(coverIv)
            return
        }
        refreshLayout.isVisible = compControl?.windowState?.isNeedSecretKey != true
    }

    override fun onPlayRetry() {
        super<BaseCompControlCallback>.onPlayRetry()
    }

    override fun onPlayPause() {
        super<BaseCompControlCallback>.onPlayPause()
    }

    override fun onPlayResume() {
        super<BaseCompControlCallback>.onPlayResume()
    }

    override fun onPwdChanged(newPwd: String) {
        super<BaseCompControlCallback>.onPwdChanged(newPwd)
    }

    override fun onStreamChanged(@Type.FetchStream streamType: Int) {
        super<BaseCompControlCallback>.onStreamChanged(streamType)
    }

    /**
     * Uses the snapshot URL of type 4097. When that URL is missing, Glide is not called, so the
     * image view keeps whatever it last showed behind the no-picture icon.
     */
    open fun tryToDisplayImage(iv: ImageView) {
        val closureUrl = playResource?.getSnapUrl(4097)
        if (closureUrl.isNullOrEmpty()) {
            noPicIv.isVisible = true
        } else {
            noPicIv.isGone = true
            Glide.with(context).load(closureUrl).into(iv)
        }
    }

    companion object
}
