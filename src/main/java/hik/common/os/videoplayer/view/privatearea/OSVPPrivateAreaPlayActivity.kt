/*
 * Runs private-area video playback in a full-screen activity, supplying the playback fragment, its
 * container and the view binding to the base class. On phones it requests landscape while creating
 * and portrait before finishing; tablets keep whatever orientation they have. On create it also
 * starts a cover-image lookup on a background thread, sets a black window background, hooks a
 * layout listener and lets content extend into the display cutout.
 */
package hik.common.os.videoplayer.view.privatearea

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpVideoActivityBinding
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.palybackpanel.cover.DatabaseBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OSVPPrivateAreaPlayActivity : BasePlayActivity<OsvpVideoActivityBinding>() {

    override fun createPlayFragment(): BasePlayFragment {
        return OSVPPrivateAreaPlayFragment.newInstance()
    }

    override fun enableOrientationListener() {

    }

    /**
     * Only on phones: portrait is requested and the exit animation is suppressed with (0, 0)
     * before super.finish() closes the activity.
     */
    override fun finish() {
        if (!AppUtils2.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            overridePendingTransition(0, 0)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!AppUtils2.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        super.onCreate(savedInstanceState)
        // Dispatchers.IO keeps the cover-image query off the main thread; the ?. chain stops if
        // getInstance or coverImageDao returns null.
        lifecycleScope.launch(Dispatchers.IO) {
            DatabaseBuilder.getInstance(this@OSVPPrivateAreaPlayActivity)?.coverImageDao()
                ?.getImageUrlByKey("key")
        }
        window.setBackgroundDrawableResource(R.color.os_skin_neutral_blk_0_a100)
        val parent: View = window.decorView
        val observer = parent.viewTreeObserver
        // The listener is added to the decor view and never removed, so fullScreen runs on every
        // global layout pass for as long as the activity lives.
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fullScreen()
            }
        })
        forceLandscape()
        // layoutInDisplayCutoutMode exists only from API 28; SHORT_EDGES lets the video draw into
        // a cutout on a short screen edge, which sits at the side in landscape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp: WindowManager.LayoutParams = this.window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            this.window.attributes = lp
        }
    }

    private fun fullScreen() {

    }

    /**
     * The base class places the fragment from createPlayFragment into this view of the inflated
     * layout.
     */
    override fun playFragmentContainerRes(): Int {
        return R.id.video_root_layout
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpVideoActivityBinding {
        return OsvpVideoActivityBinding.inflate(layoutInflater)
    }

}
