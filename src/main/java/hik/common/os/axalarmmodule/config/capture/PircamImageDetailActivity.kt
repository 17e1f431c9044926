/*
 * Shows one image full screen between black status and navigation bars. The image comes from a URL
 * passed in the intent, else the bitmap held in BitmapHolder, else a load-failed drawable. start
 * builds the intent. onCreate inflates the binding, reads the URL, wires the back button and then
 * calls loadImage.
 */
package hik.common.os.axalarmmodule.config.capture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.databinding.ActivityImageDetailAxalarmmoduleBinding

class PircamImageDetailActivity : BaseActivity() {

    private var url: String? = null
    private var bitmap: Bitmap? = null
    private lateinit var binding: ActivityImageDetailAxalarmmoduleBinding

    /**
     * The URL takes priority over BitmapHolder.bitmap. If loading the URL fails, the load-failed
     * drawable is shown instead.
     */
    private fun loadImage() {
        if (url != null) {
            Glide.with(this).load(url)
                .error(ResourcesCompat.getDrawable(resources,
                    R.drawable.message_detail_load_failed,
                    null))
                .into(binding.ivCommonImagePreview)
        } else if (BitmapHolder.bitmap != null) {
            // The holder's bitmap is read once, when the screen is created; later changes to
            // BitmapHolder are not picked up.
            bitmap = BitmapHolder.bitmap
            Glide.with(this).load(bitmap).into(binding.ivCommonImagePreview)
        } else {
            Glide.with(this).load(R.drawable.message_detail_load_failed)
                .into(binding.ivCommonImagePreview)
        }
    }

    override fun getNavBarColor(): Int {
        return resources.getColor(R.color.black)
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.black)
    }

    override fun isSystemUiLightStyle(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityImageDetailAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is null when start was called without a URL, which sends loadImage to the
        // BitmapHolder branch.
        url = intent.getStringExtra(INTENT_URL)
        binding.ivBackCommonImgPreview.setOnClickListener {
            onBackPressed()
        }
        loadImage()
    }

    companion object {

        private const val INTENT_URL = "INTENT_URL"

        fun start(context: Context, url: String? = null) {
            val intent = Intent(context, PircamImageDetailActivity::class.java)
            // A null URL leaves the extra out, so the activity falls back to BitmapHolder or the
            // failure image.
            if (url != null) {
                intent.putExtra(INTENT_URL, url)
            }
            context.startActivity(intent)
        }
    }
}
