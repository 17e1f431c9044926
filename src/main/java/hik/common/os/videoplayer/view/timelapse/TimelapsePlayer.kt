/*
 * Passes play parameters to the timelapse activity through one static slot: the builder stores the
 * parameter and then starts the activity, and obtainParam reads it back.
 */
package hik.common.os.videoplayer.view.timelapse

import android.content.Context
import android.content.Intent
import hik.common.os.videoplayer.view.timelapse.ui.OSVPTimelapsePlayActivity

class TimelapsePlayer {

    class Builder(private val context: Context) {

        fun setPlayParam(playParam: PlayParam): Builder {
            setParam(playParam)
            return this
        }

        fun start() {
            val intent = Intent(context, OSVPTimelapsePlayActivity::class.java)
            // The intent carries no extras, so setPlayParam must run before start, or obtainParam
            // returns the previous value or null.
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Each setParam call overwrites this slot, and nothing shown clears it.
         */
        private var playParam: PlayParam? = null
        fun obtainParam(): PlayParam? = playParam
        fun setParam(playParam: PlayParam) {
            this.playParam = playParam
        }
        fun with(context: Context): Builder = Builder(context)

    }

}
