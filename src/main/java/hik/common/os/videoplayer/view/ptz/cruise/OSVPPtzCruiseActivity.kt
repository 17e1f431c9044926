/*
 * Hosts the PTZ cruise player screen. Before the base setup runs, onCreate finishes every open
 * OSVPVideoActivity with no animation, then runs a cover image lookup on the IO dispatcher. The
 * binding inflates the shared video layout, and the base class places the cruise fragment into its
 * video_root_layout container.
 */
package hik.common.os.videoplayer.view.ptz.cruise

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpVideoActivityBinding
import hik.common.os.videoplayer.view.OSVPVideoActivity
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.palybackpanel.cover.DatabaseBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OSVPPtzCruiseActivity : BasePlayActivity<OsvpVideoActivityBinding>() {

    companion object {

        private const val AUTO_HIDE_TIME = 5000L
    }

    override fun initListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Close any open video activity without a transition animation
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.javaClass == OSVPVideoActivity::class.java) {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
        // Other video activities are closed before super.onCreate, so the base setup starts with
        // them already finishing.
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {
            // getInstance may return null; the safe calls then skip the query, and nothing is
            // thrown on this background coroutine.
            val dao = DatabaseBuilder.getInstance(this@OSVPPtzCruiseActivity)?.coverImageDao()
            dao?.getImageUrlByKey("key")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpVideoActivityBinding {
        return OsvpVideoActivityBinding.inflate(layoutInflater)
    }

    override fun playFragmentContainerRes() = R.id.video_root_layout
    override fun createPlayFragment() = OSVPPtzCruiseFragment.newInstance()
}
