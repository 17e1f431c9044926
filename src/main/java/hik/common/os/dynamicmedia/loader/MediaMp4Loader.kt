/*
 * Resolves an MP4 URL to a local file through MediaManager on an IO coroutine, then loops it on a
 * TextureView with MediaPlayer. A GIF placeholder shows while the file is fetched, and a retry
 * panel shows on failure. Both load() and the TextureView's surface-available callback start the
 * same fetch-and-play path, so whichever of the two arrives second finds both the file and the
 * surface ready. The MediaPlayer exists only between doOnViewAttach and doOnViewDetach. Outside
 * that window, the player calls in playMP4Animation are skipped through the null-safe chain.
 */
package hik.common.os.dynamicmedia.loader

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import hik.common.os.dynamicmedia.MediaView
import hik.common.os.dynamicmedia.R
import hik.common.os.dynamicmedia.store.MediaManager
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.IOException

/**
 * A Mp4 file loader implement of [MediaLoader]
 */
class MediaMp4Loader(
        private val mediaView: MediaView,
        mediaUrl: String,
        private val supportRetry:Boolean = true
) : MediaLoader(mediaUrl), TextureView.SurfaceTextureListener {

    /**
     * With an empty URL, every call into prepareFileForPlay stops at its isEmpty check, so nothing
     * is fetched or played.
     */
    constructor(mediaView: MediaView, supportRetry: Boolean) : this(mediaView, "", supportRetry)

    private var job: Job? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later retries. The scope
     * has no dispatcher, so launched code starts on Dispatchers.Default until withContext switches
     * it.
     */
    private var coroutineScope = CoroutineScope(SupervisorJob())

    private var textureView: TextureView = mediaView.findViewById(R.id.media_texture_view)
    private var defaultBgIv: ImageView = mediaView.findViewById(R.id.media_iv)
    private var failedTv: AppCompatTextView = mediaView.findViewById(R.id.load_fail_tv)
    private var failedLl: LinearLayout = mediaView.findViewById(R.id.load_fail_ll)
    private var mediaPlayer: MediaPlayer? = null
    private var mSurface: Surface? = null

    init {
        textureView.surfaceTextureListener = this
        Glide.with(mediaView.context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(R.drawable.os_dm_default_bg)
                .into(defaultBgIv)
        // A tap on the failure text reruns the whole fetch-and-play path with the current
        // mediaUrl.
        failedTv.setOnClickListener { prepareFileForPlay(this.mediaUrl) }
    }

    /**
     * Set to true once the player has started. onFailed reads it to decide whether to reset the
     * player and hide the texture.
     */
    private var hasFrameOnTextureView: Boolean = false

    /**
     * Runs through post because callers include the IO-dispatched catch block, and views must
     * change on the UI thread. The retry panel appears only when supportRetry is true.
     */
    private fun onFailed() {
        defaultBgIv.post{
            defaultBgIv.visibility = View.GONE
            failedLl.visibility =if(supportRetry) View.VISIBLE else View.GONE
            if (hasFrameOnTextureView) {
                mediaPlayer?.reset()
                textureView.visibility = View.GONE
            }
        }
    }

    /**
     * When the surface already exists, playback starts at once. Otherwise, the later
     * onSurfaceTextureAvailable callback restarts the path. The posted checks below only log and
     * report failure; they never start playback.
     */
    private fun playFile(mediaFile: File) {
        defaultBgIv.visibility = View.GONE

        val surfaceTexture: SurfaceTexture? = textureView.surfaceTexture
        if (surfaceTexture != null) {
            playMP4Animation(surfaceTexture, mediaFile)
        } else {
            textureView.post {
                if (!mediaView.isShown) {
                    UserSubmitLog.e(TAG, "MediaView is not shown1 $mediaView")
                    return@post
                }
                val rect = Rect()
                if (!mediaView.getGlobalVisibleRect(rect)) {
                    UserSubmitLog.e(TAG, "MediaView is not in visible region1 $mediaView")
                    return@post
                }
                // The checks repeat after 3000 ms. If the view is still shown and on screen but
                // the texture is still unavailable, the attempt counts as failed.
                textureView.postDelayed({
                    if (!mediaView.isShown) {
                        UserSubmitLog.e(TAG, "MediaView is not shown2 $mediaView")
                        return@postDelayed
                    }
                    if (!mediaView.getGlobalVisibleRect(rect)) {
                        UserSubmitLog.e(TAG, "MediaView is not in visible region2 $mediaView")
                        return@postDelayed
                    }
                    if (!textureView.isAvailable) {
                        // A failure is reported only when the MediaView itself is VISIBLE. An
                        // unavailable texture under an invisible view is silently dropped.
                        if (mediaView.visibility == View.VISIBLE) {
                            EventStatisticsAgent.log(
                                    "osdm_display_media",
                                    mapOf("result" to "false", "errorMsg" to "textureView.isAvailable==false, maybe the view is invisible or hardware accelerate is closed")
                            )
                            UserSubmitLog.e(
                                    TAG,
                                    "textureView.isAvailable==false, maybe the view is invisible or hardware accelerate is closed"
                            )
                            onFailed()
                        }
                        return@postDelayed
                    }
                }, 3000)
            }
        }
    }

    private fun playMP4Animation(surface: SurfaceTexture, mediaFile: File) {
        textureView.visibility = View.VISIBLE
        try {
            // reset returns the player to its idle state, so setDataSource is accepted on a second
            // play, such as after a retry.
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(mediaFile.absolutePath)
            mediaPlayer?.isLooping = true
            mediaPlayer?.prepareAsync()
            // Any earlier Surface is released before the current SurfaceTexture is wrapped, so no
            // more than one Surface is held at a time.
            mSurface?.release()
            mSurface = null
            mSurface = Surface(surface)
            mediaPlayer?.setOnPreparedListener { mp ->
                try {
                    // The surface is attached only once preparation finishes. An exception here is
                    // logged but does not call onFailed, so the retry panel stays hidden.
                    mp.setSurface(mSurface)
                    mp.start()
                    hasFrameOnTextureView = true
                    EventStatisticsAgent.log("osdm_display_media", mapOf("result" to "true"))
                    defaultBgIv.visibility = View.GONE
                    UserSubmitLog.d(TAG, "display success $mediaView")
                } catch (e: Exception) {
                    EventStatisticsAgent.log(
                            "osdm_display_media",
                            mapOf("result" to "false", "errorMsg" to "${e.javaClass.canonicalName}: ${e.message}")
                    )
                    UserSubmitLog.e(
                            TAG,
                            "display media failed, exception: ${e.javaClass.canonicalName}: ${e.message}"
                    )
                }
            }
        } catch (e: Exception) {
            // Catches errors from the setup steps, such as setDataSource on an unreadable file.
            // This path also only logs and does not call onFailed.
            EventStatisticsAgent.log(
                    "osdm_display_media",
                    mapOf("result" to "false", "errorMsg" to "${e.javaClass.canonicalName}: ${e.message}")
            )
            UserSubmitLog.e(
                    TAG,
                    "display media failed, exception: ${e.javaClass.canonicalName}: ${e.message}"
            )
        }
    }

    /**
     * Hides the retry panel and shows the texture before launching. The new coroutine replaces the
     * stored job.
     */
    private fun prepareFileForPlay(mediaUrl: String) {
        if (mediaUrl.isEmpty()) return
        textureView.visibility = View.VISIBLE
        failedLl.visibility = View.GONE
        job = coroutineScope.launch {
            // Fetch the file off the main thread, then play it on the main thread
            val localFile = withContext(Dispatchers.IO) {
                try {
                    // When MediaManager invokes the lambda, it shows the placeholder on the UI
                    // thread.
                    MediaManager.getLocalFile(mediaView.context, mediaUrl)
                    { defaultBgIv.post { defaultBgIv.visibility = View.VISIBLE } }
                } catch (e: IOException) {
                    e.printStackTrace()
                    UserSubmitLog.e(TAG, "getLocalFile failed: ${e.message}")
                    // After an IOException, onFailed runs here and again at the null check below.
                    // Repeating it sets the same visibilities.
                    onFailed()
                    null
                }
            }
            if (localFile == null) {
                onFailed()
                return@launch
            }
            // playFile changes views, so it must run on the main dispatcher.
            withContext(Dispatchers.Main) { playFile(localFile) }
        }
    }

    override fun doOnViewAttach() {
        UserSubmitLog.d(TAG, "doOnViewAttach $mediaView")
        // A fresh player is created on each attach, because detach releases the previous one.
        mediaPlayer = MediaPlayer()
    }

    override fun doOnViewDetach() {
        UserSubmitLog.d(TAG, "doOnViewDetach $mediaView")
        mediaPlayer?.release()
        mediaPlayer = null
        // Cancelling the job stops a fetch that is still running from reaching playFile, because
        // withContext throws on cancellation when it returns.
        job?.cancel()
    }

    override fun load() {
        UserSubmitLog.d(TAG, "load $mediaView")
        prepareFileForPlay(mediaUrl)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        UserSubmitLog.d(TAG, "onSurfaceTextureAvailable $mediaView")
        // Reruns the full fetch rather than reusing a file, since the surface may arrive before or
        // after load().
        prepareFileForPlay(mediaUrl)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true tells TextureView to release the SurfaceTexture itself when it is
     * destroyed; the wrapping Surface is released here.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mSurface?.release()
        mSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    companion object {
        /**
         * Tag used for all UserSubmitLog entries from this loader.
         */
        private const val TAG = "MediaMp4Loader"
    }
}
