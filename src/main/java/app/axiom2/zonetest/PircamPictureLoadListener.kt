package app.axiom2.zonetest

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestActivity

class PircamPictureLoadListener(
    private val activity: PircamCaptureTestActivity,
) : RequestListener<Drawable> {
    /**
     * A failure returns true, so the failure image set here stays; a success returns false, so
     * Glide still puts the picture into the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val activity = activity
        // The waiting dialog shown before the load is dismissed whether the load fails or
        // succeeds.
        activity.dismissWaitingDialog()
        // A failed load shows the failure image instead of leaving the old picture.
        activity.binding.ivPicture.setImageResource(R.drawable.message_detail_load_failed)
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.dismissWaitingDialog()
        return false
    }
}
