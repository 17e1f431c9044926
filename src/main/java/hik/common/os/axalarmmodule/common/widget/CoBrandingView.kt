/*
 * Shows either a logo image or a company name in one inflated layout, switching between them by
 * visibility. During construction the XML attributes set a default drawable and the logo size.
 * loadingCoBrandingLogo then shows one of three things: the default drawable, an image file loaded
 * through Glide, or the company name when the path is blank or the file is missing.
 */
package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import hik.common.os.axalarmmodule.common.R
import java.io.File

class CoBrandingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up from the inflated layout in init; every use goes through ?. calls.
     */
    private var baseLogoIv: ImageView? = null
    private var companyNameLayout: LinearLayout? = null
    private var companyNameTv: CompanyNameTextView? = null

    /**
     * Fallback drawable shown when co-branding is off; the setter also pushes it straight into the
     * image view.
     */
    @get:DrawableRes
    @setparam:DrawableRes
    var baseLogo = 0
        set(baseLogo) {
            field = baseLogo
            baseLogoIv?.setImageResource(baseLogo)
        }
    /**
     * Written into the image view's ConstraintLayout params in pixels; 0, the default, means
     * MATCH_CONSTRAINT there, so the view then sizes from its constraints.
     */
    var logoWidth = 0
        set(width) {
            field = width
            val layoutParams = baseLogoIv?.layoutParams as LayoutParams
            layoutParams.width = width
            baseLogoIv?.layoutParams = layoutParams
        }
    /**
     * Same as logoWidth, but for the height.
     */
    var logoHeight = 0
        set(height) {
            field = height
            val layoutParams = baseLogoIv?.layoutParams as LayoutParams
            layoutParams.height = height
            baseLogoIv?.layoutParams = layoutParams
        }

    init {
        // Inflation and the lookups must come before the attribute reads below, since those
        // assignments run the setters that write into baseLogoIv.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_co_bvranding_axalarmmodule_common, this)

        baseLogoIv = findViewById(R.id.base_logo_iv)
        companyNameLayout = findViewById(R.id.company_name_layout)
        companyNameTv = findViewById(R.id.company_name_tv)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CoBrandingView)
        baseLogo =
            attributes.getResourceId(R.styleable.CoBrandingView_base_logo, R.drawable.hikconnect_logo)
        // A missing attribute gives 0, so the logo falls back to its layout constraints.
        logoWidth = attributes.getDimensionPixelSize(R.styleable.CoBrandingView_logo_width, 0)
        logoHeight = attributes.getDimensionPixelSize(R.styleable.CoBrandingView_logo_height, 0)
        // The TypedArray must be recycled after reading, and no values may be read from it
        // afterwards.
        attributes.recycle()
    }


    fun loadingCoBrandingLogo(isCoBrandingEnable: Boolean, coBrandingLogoFilePath: String?, companyName: String?) {
        if (isCoBrandingEnable) {
            // Fall back to the company name when no usable logo file is present
            if (coBrandingLogoFilePath.isNullOrBlank() || !File(coBrandingLogoFilePath).exists()) {
                baseLogoIv?.visibility = View.GONE
                companyNameLayout?.visibility = View.VISIBLE
                companyNameTv?.text = companyName
                return
            }
            val file = File(coBrandingLogoFilePath)
            baseLogoIv?.visibility = View.VISIBLE
            companyNameLayout?.visibility = View.GONE
            // With memory and disk caching both off, a new image saved at the same path is read
            // again on each call.
            baseLogoIv?.let {
                Glide.with(this)
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(it)
            }
        } else {
            baseLogoIv?.visibility = View.VISIBLE
            companyNameLayout?.visibility = View.GONE
            // Reapplies the default drawable, which also replaces an image Glide loaded in an
            // earlier enabled call.
            baseLogoIv?.setImageResource(baseLogo)
        }
    }
}
