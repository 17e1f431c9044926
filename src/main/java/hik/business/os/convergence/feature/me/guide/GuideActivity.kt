/*
 * Entry screen of the guide. It colours the status bar, routes start-button clicks to a
 * ClickHandler with code 21, and loads a bundled image into guideImage. The companion's initMarker
 * is a mutable static field, and per its comment it is read elsewhere.
 */
package hik.business.os.convergence.feature.me.guide

import android.os.Bundle

import app.ui.click.ClickHandler
import ezpm.util6.CommonUtils2
import app.parcel.bindLogoToComponent

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BindingActivity
import hik.business.os.convergence.databinding.ActivityGuideBinding

class GuideActivity : BindingActivity<ActivityGuideBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /** Read by ActivityGuideCallbacks before it builds a floating view (a class-initialisation read only). */
        @JvmField
        var initMarker: Int = 0
    }

    override fun ActivityGuideBinding.onBindingCreated(savedInstanceState: Bundle?) {
        CommonUtils2.setStatusBarColor2(this@GuideActivity, R.color.color_status_bar)

        // The code 21 passed to ClickHandler selects this button's handling, as 19 does for the
        // preview back view.
        startGuide.setOnClickListener(ClickHandler(this@GuideActivity, 21))

        val deviceLogo = guideImage
        // The null third argument is passed on to bindLogoToComponent as given.
        deviceLogo.bindLogoToComponent(
            "img_guidance_hchpc_store_2.png",
            this@GuideActivity,
            null
        )
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }
}
