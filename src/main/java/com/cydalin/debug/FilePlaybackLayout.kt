/*
 * Plays one local file on a debug screen built on the shared playback base, adding the file name,
 * elapsed and total time, and a progress bar. onViewInit reads the path argument, takes a key from
 * the file name and passes a new source to the base. The source's stop-time callback sets the
 * total time, while a loop started on Doing moves the current time. The key can be replaced by
 * startPlay and is cleared after an error stop.
 */
package com.cydalin.debug

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import com.cydalin.R
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmLayoutFilePlaybackBinding
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.source.LocalFilePlaybackSource
import com.cydalin.utils.Utils
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FilePlaybackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : PlayBaseLayout(context, attrs, defStyleAttr, viewSwitcherManager) {

    /**
     * Inflated without a parent; init adds its root to the base layout's extension area.
     */
    private val layoutFilePlaybackBinding = EzpmLayoutFilePlaybackBinding.inflate(layoutInflater)

    private var source: LocalFilePlaybackSource? = null
    private var secretKey: String? = null

    /**
     * Restores the spinner positions kept in the companion object, so choices carry over to new
     * layouts.
     */
    init {
        addExtendLayout(layoutFilePlaybackBinding.root)
        getLayoutPlayBaseBinding().streamCount.setSelection(streamCountSetting)
        getLayoutPlayBaseBinding().multiDisplayMode.setSelection(multiDisplayModeSetting)
        getLayoutPlayBaseBinding().hardConfig.setSelection(hardConfigSetting)
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        super.onItemSelected(parent, view, position, id)
        when (parent.id) {
            R.id.stream_count -> {
                streamCountSetting = position
            }
            R.id.multi_display_mode -> {
                multiDisplayModeSetting = position
            }
            R.id.hard_config -> {
                hardConfigSetting = position
            }
        }
    }

    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        super.onStatusChange(oldStatus, newStatus)
        when (newStatus){
            StreamStatus.Doing -> {
                // Polls every 500 ms until the controller is gone or no longer Doing; the check
                // follows the delay, so the loop runs at least once. A missing or negative time
                // leaves the labels as they are.
                launch {
                    while (true) {
                        val time = getPlayController()?.playTime ?: -1L
                        if (time >= 0) {
                            layoutFilePlaybackBinding.currentTime.text = Utils.formatPlayTime(time)
                            // Divided by 1000 like the maximum in onStopTimeSet, so both use the
                            // same units; a time of 65300 gives 65.
                            layoutFilePlaybackBinding.progress.progress = (time / 1000).toInt()
                        }
                        delay(500L)
                        if (getPlayController()?.status != StreamStatus.Doing) {
                            break
                        }
                    }
                }
            }
            is StreamStatus.Stop -> {
                // Drops the key so a later startPlay without a key does not reuse it.
                if (newStatus.byError && newStatus.errorCode == 21){
                    secretKey = null
                }
            }
            else -> {}
        }
    }

    override fun onViewInit() {
        super.onViewInit()
        val filePath = arguments?.getString("INTENT_EXTRA_FILE_PATH")
        if (filePath.isNullOrEmpty()) {
            return
        }

        // For a name such as cam_key_AB12_x.mp4, group 2 is AB12; a name without a match leaves
        // the key unchanged.
        val pattern = "_((?i)Code|key)_([a-zA-Z0-9]+)_"
        val matcher = Pattern.compile(pattern).matcher(filePath)
        if (matcher.find()) {
            secretKey = matcher.group(2)
        }

        layoutFilePlaybackBinding.currentPath.text = filePath.substringAfterLast('/')
        source = LocalFilePlaybackSource(filePath).apply {
            setAutoDetectFileType(true)
            onStopTimeSet = {
                layoutFilePlaybackBinding.totalTime.text = Utils.formatPlayTime(it)
                layoutFilePlaybackBinding.progress.max = (it / 1000).toInt()
            }
        }
        setSource(source!!)
    }

    /**
     * A non-empty key replaces the stored one; otherwise the stored key, possibly null, is used.
     */
    override fun startPlay(key: String?) {
        if (key.isNullOrEmpty().not()){
            this.secretKey = key
        }
        super.startPlay(secretKey)
    }

    // remember setting
    private companion object {
        private var multiDisplayModeSetting = 0
        private var hardConfigSetting = 0
        private var streamCountSetting = 0
    }
}
