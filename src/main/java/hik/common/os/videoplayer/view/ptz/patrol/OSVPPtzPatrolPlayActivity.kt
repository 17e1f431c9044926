/*
 * Hosts the patrol player. It creates the patrol play fragment inside video_root_layout and builds
 * its view binding. It also keeps the screen in portrait and runs a cover-image lookup on the IO
 * dispatcher when created.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpVideoActivityBinding
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.palybackpanel.cover.DatabaseBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OSVPPtzPatrolPlayActivity: BasePlayActivity<OsvpVideoActivityBinding>() {
    override fun createPlayFragment(): BasePlayFragment {
        return OSVPPtzPatrolPlayFragment.newInstance()
    }

    /**
     * The empty body replaces the base behaviour, so no orientation listener is enabled for this
     * screen.
     */
    override fun enableOrientationListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup runs off the main thread inside lifecycleScope, so it is cancelled with the
        // activity. A null database or DAO skips it.
        lifecycleScope.launch(Dispatchers.IO) {
            val dao = DatabaseBuilder.getInstance(this@OSVPPtzPatrolPlayActivity)?.coverImageDao()

            dao?.getImageUrlByKey("key")
        }
        forcePortrait()
    }

    override fun playFragmentContainerRes(): Int {
        return R.id.video_root_layout
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpVideoActivityBinding {
        return OsvpVideoActivityBinding.inflate(layoutInflater)
    }

}
