/*
 * Plays a local file or a URL through an ExoPlayer instance and turns the player's callbacks into
 * StreamStatus changes and listener notifications. startInternal builds the player lazily from the
 * source's Uri, attaches the current play window and an ExoStateListener, then seeks to bPlayTime
 * and starts playing; stopInternal and release tear the player down. Work that touches the player
 * is posted to mainHandler, and pause, resume and seek are first enqueued as a BaseCall on
 * threadPool before being posted there. bPlayTime is the shared resume position: it is captured
 * from the player on pause and stop, set from the target on seek, and used by the next start.
 */
package com.cydalin.stream.core

import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView

import com.ez.player.EZMediaPlayer
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.log.sdk.StreamMasterEvent
import com.cydalin.stream.StreamStatus
import com.cydalin.error.NoException
import com.cydalin.stream.call.BaseCall
import com.cydalin.stream.listener.PlayListenerWrapper
import com.cydalin.stream.source.LocalFilePlaybackSource
import com.cydalin.stream.source.UrlPlaybackSource
import com.cydalin.stream.source.internal.PlaySource
import com.cydalin.stream.source.internal.PlaybackSource
import com.cydalin.stream.source.internal.StopTimeFromSourcePlaybackSource
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.JsonObject

import kotlin.math.max

//基于系统播放器(ExoPlayer)播放本地文件或URL的播放内核
class SystemPlayCore(override val source: PlaySource) : BasePlayCore(source) {

    /**
     * Null until startInternal builds a player, and null again after stopInternal or release; the
     * setter only logs and assigns when the reference really changes.
     */
    private var exoPlayer: SimpleExoPlayer? = null
        set(value) {
            if (field != value) {
                LogHelper.d("PlayerMW_Stream") { "exoPlayer set $field $value" }
                field = value
            }
        }

    /**
     * Guards the one-time work on the first prepared or ready signal, so the stop time and volume
     * are applied once per player; stopInternal clears it.
     */
    private var isPrepared = false

    /**
     * Last window given for play id 0, kept so that a player built later in startInternal can
     * attach to it.
     */
    private var playWindow: Any? = null

    /**
     * Surface this class creates around a SurfaceTexture window; it is released whenever it is
     * replaced or the player is torn down.
     */
    private var videoSurface: Surface? = null


    override val masterEvent: StreamMasterEvent?
        get() {
            return null
        }

    override val listenerWrapper: PlayListenerWrapper = PlayListenerWrapper()

    init {
        // On prepared, isSoundOpen is assigned to itself so that its setter runs again now that a
        // player exists, since the player starts muted; for sources whose stop time comes from the
        // media, the player's duration is recorded, or 0 when there is no player.
        addInternalListener(object : StreamCore.InternalListener {
            override fun onInfo(info: EZMediaPlayer.MediaInfo, param: Int) {
                when (info) {
                    EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED -> {
                        isPrepared = true
                        isSoundOpen = isSoundOpen
                        if (this@SystemPlayCore.source is StopTimeFromSourcePlaybackSource) {
                            (this@SystemPlayCore.source as StopTimeFromSourcePlaybackSource).setStopTime(
                                exoPlayer?.duration ?: 0L
                            )
                        }
                    }

                    EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING -> {
                        setStatus(StreamStatus.Doing)
                    }

                    EZMediaPlayer.MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED -> {
                        LogHelper.d("PlayerMW_Stream") { "video_size_changed ${getVideoWidth(0)} ${getVideoHeight(0)}" }
                        listenerWrapper.onVideoSizeChange(0, getVideoWidth(0), getVideoHeight(0))
                        listenerWrapper.onPlayInfo(getPlayInfo())
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Only play id 0 has a window; any other id yields null.
     */
    override fun getPlayWindow(playId: Int): Any? {
        return when (playId) {
            0 -> playWindow
            else -> null
        }
    }

    /**
     * Reaching Stop copies the player position into bPlayTime so that a later start resumes there;
     * every change also pushes fresh play info.
     */
    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        super.onStatusChange(oldStatus, newStatus)
        if (newStatus is StreamStatus.Stop) {
            setPlayTime()
        }

        listenerWrapper.onPlayInfo(getPlayInfo())
    }


    //取正确的高度
    override fun getVideoHeight(playId: Int): Int {
        return if ((exoPlayer?.videoFormat?.rotationDegrees ?: 0) % 180 == 0) {
            exoPlayer?.videoFormat?.height ?: 0
        } else {
            exoPlayer?.videoFormat?.width ?: 0
        }
    }

    //取正确的宽度
    override fun getVideoWidth(playId: Int): Int {
        return if ((exoPlayer?.videoFormat?.rotationDegrees ?: 0) % 180 == 0) {
            exoPlayer?.videoFormat?.width ?: 0
        } else {
            exoPlayer?.videoFormat?.height ?: 0
        }
    }

    override fun getPlayInfo(): String {
        // A fixed label followed by the rotated size, for example width 1080 and height 1920 print
        // as 1080-1920.
        return "系统播放\n${getVideoWidth(0)}-${getVideoHeight(0)}"
    }

    /**
     * While Doing, the status becomes Pause before playWhenReady is cleared, so the later
     * onIsPlayingChanged(false) finds Pause rather than Doing and leaves it alone. While loading,
     * a pause is a user stop, so resume later restarts through start(). Other states are ignored.
     */
    override fun pause() {
        BaseCall<Unit, NoException> {
            mainHandler.post {
                if (status == StreamStatus.Doing) {
                    setStatus(StreamStatus.Pause())
                    setPlayTime()
                    exoPlayer?.playWhenReady = false
                } else if (status is StreamStatus.Load) {
                    stop(byUser = true)
                }
            }
        }.enqueue(threadPool)
    }

    /**
     * The player and surface are freed later on mainHandler, after the base release. playWindow is
     * cleared so that nothing reattaches to it.
     */
    override fun release() {
        super.release()
        mainHandler.post {
            exoPlayer?.release()
            exoPlayer = null
            videoSurface?.release()
            videoSurface = null
            playWindow = null
        }
    }

    /**
     * A paused stream only resumes output, and onIsPlayingChanged then reports Doing; a stopped
     * one goes through start(), which rebuilds the player and seeks to bPlayTime.
     */
    override fun resume() {
        BaseCall<Unit, NoException> {
            mainHandler.post {
                if (status is StreamStatus.Pause) {
                    exoPlayer?.playWhenReady = true
                } else if (status is StreamStatus.Stop) {
                    start()
                }
            }
        }.enqueue(threadPool)
    }

    override fun seek(seekTime: Long, reportExtFields: JsonObject?) {
        BaseCall<Unit, NoException> {
            mainHandler.post {
                // Clamped to the source's start time: seekTime 2000 with startTime 5000 seeks to
                // 5000. The cast requires the source to be a PlaybackSource.
                val realSeekTime =
                    max(seekTime, (source as PlaybackSource).startTime)
                when (status) {
                    StreamStatus.Doing -> {
                        bPlayTime = realSeekTime
                        exoPlayer?.seekTo(bPlayTime)
                    }

                    is StreamStatus.Pause -> {
                        // A seek while paused also resumes playback.
                        bPlayTime = realSeekTime
                        exoPlayer?.playWhenReady = true
                        exoPlayer?.seekTo(bPlayTime)
                    }

                    is StreamStatus.Stop -> {
                        bPlayTime = realSeekTime
                        start()
                    }

                    is StreamStatus.Load -> {
                        // A seek while loading stops and restarts from the target instead of
                        // seeking the current player.
                        stop(byUser = true)
                        bPlayTime = realSeekTime
                        start()
                    }

                    else -> {}

                }

            }
        }.enqueue(threadPool)
    }


    override fun setPlayTime() {
        // Without a player nothing changes, so bPlayTime keeps the value captured before teardown.
        exoPlayer?.let {
            bPlayTime = it.currentPosition
        }
    }

    /**
     * The type check runs before any state changes and throws IllegalArgumentException for other
     * window types. Ids other than 0 pass the check but are ignored.
     */
    override fun setPlayWindow(playId: Int, playWindow: Any?) {
        require(
            playWindow == null ||
                    playWindow is TextureView ||
                    playWindow is SurfaceView ||
                    playWindow is SurfaceTexture
        ) {
            "only support TextureView SurfaceView SurfaceTexture"
        }
        if (playId == 0) {
            if (this.playWindow != playWindow) {
                LogHelper.d("PlayerMW_Stream") { "setPlayWindow ${this.playWindow} $playWindow" }
                this.playWindow = playWindow
                //绑到播放线程上
                mainHandler.post {
                    // The old surface is released only after the player has moved to the new
                    // target, so the player is not left holding a released surface.
                    val oldSurface = videoSurface
                    videoSurface = null
                    when (playWindow) {
                        // Null falls into the TextureView branch, where the null cast detaches the
                        // video output.
                        null, is TextureView -> exoPlayer?.setVideoTextureView(playWindow as TextureView?)
                        is SurfaceView -> exoPlayer?.setVideoSurfaceView(playWindow)
                        is SurfaceTexture -> exoPlayer?.setVideoSurface(Surface(playWindow).also { videoSurface = it })
                    }
                    oldSurface?.release()
                }
            }
        }
    }


    /**
     * Maps ExoPlayer callbacks onto the owning core's status, size listeners and prepared
     * handling.
     */
    private class ExoStateListener(val play: SystemPlayCore) : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            LogHelper.d("PlayerMW_Stream") { "video_size_changed ${play.getVideoWidth(0)} ${play.getVideoHeight(0)}" }
            play.listenerWrapper.onVideoSizeChange(0, play.getVideoWidth(0), play.getVideoHeight(0))
            play.listenerWrapper.onPlayInfo(play.getPlayInfo())
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            LogHelper.d("PlayerMW_Stream") { "state_changed $playbackState" }
            when (playbackState) {
                Player.STATE_IDLE -> {
                }

                Player.STATE_READY -> {
                    LogHelper.d("PlayerMW_Stream") { "STATE_READY-->isPrepared" }
                    // The first READY for a player does the same one-time work as the prepared
                    // info event. Later READY states after seeks or buffering skip it.
                    if (play.isPrepared == false) {
                        play.isPrepared = true
                        play.isSoundOpen = play.isSoundOpen
                        if (play.source is StopTimeFromSourcePlaybackSource) {
                            (play.source as StopTimeFromSourcePlaybackSource).setStopTime(
                                play.exoPlayer?.duration ?: 0L
                            )
                        }
                    }
                }

                Player.STATE_BUFFERING -> {}
                Player.STATE_ENDED -> {
                }
            }
        }

        /**
         * isPlaying becoming true always sets Doing. When it turns false while the status is
         * Doing, the status becomes Load, and a false while in Load returns it to Doing. Pause and
         * Stop set elsewhere are left untouched.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) {
                LogHelper.d("PlayerMW_Stream") { "isPlaying changed STATE_DOING" }
                play.setStatus(StreamStatus.Doing)
            } else {
                if (play.status is StreamStatus.Doing) {
                    LogHelper.d("PlayerMW_Stream") { "isPlaying changed START_CATCHING" }
                    play.setStatus(StreamStatus.Load())
                } else if (play.status is StreamStatus.Load) {
                    LogHelper.d("PlayerMW_Stream") { "isPlaying changed START_CATCHING_END" }
                    play.setStatus(StreamStatus.Doing)
                }
            }
        }


        override fun onPlayerError(error: PlaybackException) {
            LogHelper.d("PlayerMW_Stream") { "onPlayerError $error" }
            // Any playback error stops the stream as a NORMAL error with code -1.
            play.stop(ErrorType.NORMAL, -1)
        }


    }

    /**
     * Volume is 1 only when sound is requested and talkingIntercomCore is empty; otherwise the
     * player is muted. Nothing is done after release.
     */
    override fun setSoundOpenInternal(open: Boolean) {
        if (!isRelease) {
            if (GlobalHolder.talkingIntercomCore.isEmpty() && open) {
                exoPlayer?.volume = 1f
            } else {
                exoPlayer?.volume = 0f
            }

        }
    }

    /**
     * The player is created only once per start cycle. Only file and URL sources are supported,
     * and other sources throw inside the posted block. DefaultExtractorsFactory's constant-bitrate
     * seeking allows approximate seeks in constant-bitrate streams that lack a seek index.
     */
    override suspend fun startInternal() {
        super.startInternal()
        mainHandler.post {
            if (exoPlayer == null) {
                val uri = when (source) {
                    is LocalFilePlaybackSource -> {
                        Uri.parse(source.filePath)
                    }

                    is UrlPlaybackSource -> {
                        Uri.parse(source.url)
                    }

                    else -> throw UnsupportedOperationException()
                }

                exoPlayer = SimpleExoPlayer.Builder(GlobalHolder.application).setMediaSourceFactory(
                    DefaultMediaSourceFactory(
                        GlobalHolder.application,
                        DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
                    )
                ).build().also {
                    // Starts muted until the prepared handling applies the real sound setting.
                    it.volume = 0f
                    it.addListener(ExoStateListener(this))
                    val mediaItem = MediaItem.fromUri(uri)
                    it.setMediaItem(mediaItem)
                    when (playWindow) {
                        null, is TextureView -> it.setVideoTextureView(playWindow as TextureView?)
                        is SurfaceView -> it.setVideoSurfaceView(playWindow as SurfaceView)
                        is SurfaceTexture -> it.setVideoSurface(Surface(playWindow as SurfaceTexture).also { s ->
                            videoSurface?.release()
                            videoSurface = s
                        })
                    }

                    it.prepare()

                }
            }
            // Runs for a new or an existing player: starts output and jumps to bPlayTime, which is
            // 0 unless set by an earlier pause, stop or seek.
            exoPlayer?.playWhenReady = true
            exoPlayer?.seekTo(bPlayTime)
        }
    }

    override fun stopInternal(byUser: Boolean) {
        // Teardown runs on mainHandler after the base stop. isPrepared is reset so that the next
        // player applies the stop time and volume again, and playWindow is kept so the next start
        // reattaches it.
        super.stopInternal(byUser)
        mainHandler.post {
            exoPlayer?.let {
                it.stop()
                it.release()
                exoPlayer = null
                isPrepared = false
                videoSurface?.release()
                videoSurface = null
            }
        }
    }

}
