/*
 * Shows a single image on a black background. When the intent carries a URL, the image is loaded
 * from it, with the load-failed drawable as the error image. Without a URL, it shows the bitmap
 * that the capture test screen left in DialogTaskState.captureBitmap, or the load-failed drawable
 * when that is null.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityImageDetailAxiom2ComponentBinding
import app.ui.clicks.ClickDispatcher
import dynamite.DialogTaskState

class PircamImageDetailActivity : BaseActivity() {

    lateinit var binding: ActivityImageDetailAxiom2ComponentBinding
    var imageUrl: String? = null
    /**
     * Borrowed from shared state and never recycled here; PircamCaptureTestActivity.onDestroy
     * recycles it.
     */
    var bitmap: Bitmap? = null

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.black)
    }

    override fun getNavBarColor(): Int {
        return resources.getColor(R.color.black)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageDetailAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imageUrl = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_URL")

        binding.ivBackCommonImgPreview.setOnClickListener(ClickDispatcher(this, 6))

        // A null URL means the image comes from the capture test's bitmap rather than from the
        // network.
        if (null == imageUrl) {
            bitmap = DialogTaskState.captureBitmap
            if (null == bitmap)
                Glide.with(this).load(R.drawable.message_detail_load_failed).into(binding.ivCommonImagePreview)
            else
                Glide.with(this).load(bitmap).into(binding.ivCommonImagePreview)
        } else {
            Glide.with(this)
                .load(imageUrl)
                .error(ResourcesCompat.getDrawable(resources, R.drawable.message_detail_load_failed, null))
                .into(binding.ivCommonImagePreview)
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
