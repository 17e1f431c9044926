/*
 * Shows a points reward when the activity callback fires. It inflates a view showing the count as
 * "+N" with an animated gold-coin GIF, shows that view as a long, vertically centred toast, and
 * plays a bell sound once.
 */
package app.convergence.ui

import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ezpm.lifecycle.ActivityCallback
import ezpm.serverfiles.GlideRequestListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.pointtask.PointServiceImpl
import hik.hpc.webview.common.BaseActivity

class PointGainDisplay(val activity: BaseActivity, val points: Int) : ActivityCallback {
    override fun onActivity(ac: FragmentActivity) {
        PointServiceImpl()

        val app = App.sInstance
        // The player is created from the application context and released in its completion
        // listener, so it is freed only when playback reaches the end.
        val mediaPlayer = MediaPlayer.create(app, R.raw.bell)
        // The decor view is looked up but not used.
        activity.window.decorView
        val popView = LayoutInflater.from(app).inflate(R.layout.point_gain_view, null)
        val goldCoinImage = popView.findViewById<ImageView>(R.id.gold_coin)

        val textView = popView.findViewById<TextView>(R.id.point)
        textView.text = "+$points"
        val toast = Toast(app)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = popView
        // skipMemoryCache makes Glide decode the GIF again instead of reusing a copy cached in
        // memory.
        val imageOptions = RequestOptions().skipMemoryCache(true)
        Glide.with(app!!)
            .asGif()
            .apply(imageOptions)
            .load(R.drawable.gold_coin)
            .listener(GlideRequestListener(1))
            .into(goldCoinImage)
        // The GIF loads asynchronously, so the toast can appear before the coin animates.
        toast.show()
        mediaPlayer.setLooping(false)
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }
}
