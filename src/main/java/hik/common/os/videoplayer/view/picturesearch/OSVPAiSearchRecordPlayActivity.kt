/*
 * Hosts playback of picture-search (vehicle or person) results in a single OSVPPlayFragment placed
 * in video_root_layout. It finishes at once when no play parameters are available, and it clears
 * the VS cache when destroyed.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.content.Intent
import android.os.Bundle

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpVideoActivityBinding
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment

class OSVPAiSearchRecordPlayActivity : BasePlayActivity<OsvpVideoActivityBinding>() {

    override fun createPlayFragment(): BasePlayFragment {
        // 以图搜车/人
        return OSVPPlayFragment.newInstance()
    }

    override fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() is called after super.onCreate, so the base setup has already run for this
        // launch before the activity closes.
        if (null == playParam) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OSVPCacheMgr.clearVSCache()
    }

    override fun onNewIntent(intent: Intent) {
        // The fragment is rebuilt only when the current parameters hold a Boolean true under
        // focus_from_push. These are the parameters held before the new intent is handed to
        // super.onNewIntent, and the flag is set before that call.
        if (playParam?.extra?.get("focus_from_push") == true) {
            reInitFragment = true
        }
        super.onNewIntent(intent)
    }

    override fun playFragmentContainerRes(): Int {
        return R.id.video_root_layout
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpVideoActivityBinding {
        return OsvpVideoActivityBinding.inflate(layoutInflater)
    }
}
