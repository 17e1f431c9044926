/*
 * Helpers for playback download: choosing where the download time window starts, and showing a
 * success tip over the current activity after a recording is saved.
 * showDownloadRecordSuccessLayout posts work to the main looper, inflates the share layout into
 * the activity's content view, and wires its buttons to the private helpers. The tip is removed by
 * the close button or by a delayed auto-hide, and tapping share cancels the auto-hide. Every path
 * that drops the tip or skips showing it passes the thumbnail path to i_2.e.
 */
package hik.common.os.videoplayer.view.download

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.d0_2
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.i_2
import com.bumptech.glide.Glide
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpCaptureShareLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar

object PlaybackDownloadUtils {

    private fun onCloseClick(thumbnailPath: String?, binding: OsvpCaptureShareLayoutBinding, v: View) {
        i_2.e(thumbnailPath)
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }

    /**
     * The layout is held only through a WeakReference, so if it is already gone this does nothing
     * beyond the i_2.e call.
     */
    private fun onAutoHide(thumbnailPath: String?, layoutRef: WeakReference<RelativeLayout>) {
        i_2.e(thumbnailPath)
        layoutRef.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    private fun shareImage(activity: Activity, filePath: String) {
        val intent = Intent(Intent.ACTION_SEND)
        val uri: Uri =
            FileProvider.getUriForFile(activity, d0_2.a().packageName + ".fileprovider", File(filePath))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "video/*"
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Returns the start of the download window around currentMills, which normally begins 10 s
     * earlier and is kept within the current day. Example: 00:00:05 gives 23:59:55 of the previous
     * day, so the result is 00:00:00 of the current day.
     */
    fun getStartTimg(currentMills: Long): Long {
        val curTime = Calendar.getInstance()
        curTime.timeInMillis = currentMills
        val startTime = Calendar.getInstance()
        startTime.timeInMillis = currentMills.minus(10 * 1000)
        // The two days are compared only by DAY_OF_MONTH, in the default time zone.
        if (startTime[Calendar.DAY_OF_MONTH] != curTime[Calendar.DAY_OF_MONTH]) {
            curTime [Calendar.HOUR_OF_DAY] = 0
            curTime [Calendar.MINUTE] = 0
            curTime [Calendar.SECOND] = 0
            curTime [Calendar.MILLISECOND] = 0
            return curTime.timeInMillis
        } else {
            // This branch checks whether the window end, 120 s ahead, crosses midnight. Example:
            // 23:59:00 gives an end at 00:01:00 of the next day, which is cut back to that
            // midnight, so the result is midnight minus 130 s, or 23:57:50.
            val endTime = Calendar.getInstance()
            endTime.timeInMillis = currentMills.plus(120 * 1000)
            if (endTime[Calendar.DAY_OF_MONTH] != curTime[Calendar.DAY_OF_MONTH]) {
                endTime[Calendar.HOUR_OF_DAY] = 0
                endTime[Calendar.MINUTE] = 0
                endTime[Calendar.SECOND] = 0
                endTime[Calendar.MILLISECOND] = 0
                return endTime.timeInMillis - 130 * 1000
            } else {
                // With no day boundary crossed, the window simply starts 10 s before the current
                // time.
                return startTime.timeInMillis
            }

        }
    }
    /**
     * 录像下载成功提示
     */
    fun showDownloadRecordSuccessLayout(thumbnailPath: String?, filePath: String, playResource: IOSVPPlayResource?) {
        // The tip is skipped entirely when there is no resource or the resource is not in its
        // current mode.
        if (playResource == null || !playResource.isInCurrentMode()){
            i_2.e(thumbnailPath)
            return
        }
        // The tip appears 2 s later on the main thread, using whichever activity is current at
        // that moment, not at the time of the call.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val activity = HiFrameworkApplication.getInstance().currentActivity ?: return@Runnable
            if (activity.isFinishing || activity.isDestroyed) {
                i_2.e(thumbnailPath)
                return@Runnable
            }
            val binding = OsvpCaptureShareLayoutBinding.inflate(activity.layoutInflater)
            val rootView = activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            rootView?.removeView(binding.root)
            // The thumbnail is loaded only when a path is given; otherwise the layout keeps its
            // own image.
            if (!thumbnailPath.isNullOrEmpty()) Glide.with(activity)
                .asBitmap()
                .load(thumbnailPath)
                .placeholder(R.drawable.osvp_default_video_pic)
                .into(binding.captureIv)
            val hc_playback_save_tip_msg = activity.getString(R.string.hc_playback_save_tip_msg)
            val hc_mine_album_name = activity.getString(R.string.hc_mine_album_name)
            // The "{1}" placeholder in the tip text is replaced with the album name.
            binding.tipTv.setText(hc_playback_save_tip_msg.replace("{1}", hc_mine_album_name))
            binding.videoTagIv.visibility = View.VISIBLE
            binding.captureIv.setOnClickListener(object : d_2(false) {
                override fun onDebouncingClick(v: View?) {
                    playResource.gotoAlumb()
                }
            })
            binding.videoTagIv.setOnClickListener(object : d_2(false) {
                override fun onDebouncingClick(v: View?) {
                    playResource.gotoAlumb()
                }
            })
            binding.closeBtn.setOnClickListener { onCloseClick(thumbnailPath, binding, it) }
            binding.downloadTv.visibility = View.GONE
            binding.divide.visibility = View.GONE
            binding.root.visibility = View.VISIBLE
            rootView?.addView(binding.root)
            // The auto-hide runnable reaches the layout only through a weak reference.
            val thisLayoutRef = WeakReference(binding.root)
            val autoHideAction = Runnable { onAutoHide(thumbnailPath, thisLayoutRef) }
            binding.shareTv.setOnClickListener(object : d_2(false) {
                override fun onDebouncingClick(v: View?) {
                    // Sharing cancels the pending auto-hide, so the tip stays until the close
                    // button is used.
                    binding.root.removeCallbacks(autoHideAction)
                    shareImage(activity, filePath)
                }
            })
            // After 5 s the tip is removed from the content view.
            binding.root.postDelayed(autoHideAction, 5 * 1000L)
        }, 2000)

    }
}
