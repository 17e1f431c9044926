/*
 * Builds the solar-device setup screen: it checks that the required child views exist in the
 * inflated layout, binds them, sets the title text and attaches click handlers. The back arrow,
 * the config button and the two glint labels all share SolarConfigClickHandler. Each gets this
 * fragment and a different index (3, 0, 1 and 2). The select image instead goes to
 * ViewClickDispatcher with the binding and index 19.
 */
package hik.business.os.convergence.feature.device.config.ui.solar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import ezpm.solarconfig.SolarConfigClickHandler
import ezpm.uiactions.ViewClickDispatcher

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.databinding.OsTitleBarBinding
import hik.business.os.convergence.databinding.SolarConfigFragmentBinding
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel

class SolarConfigFragment : BaseFragment() {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and outlives any single
         * fragment.
         */
        var addDeviceModel: AddDeviceModel? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.solar_config_fragment
    }

    private lateinit var binding: SolarConfigFragmentBinding
    override fun initView(view: View) {
        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup runs before the whole layout is bound, so a layout lacking one of these ids
        // fails here and names that id.
        val blueQuickGlint = requireChild<TextView>(R.id.blue_quick_glint)
        val redQuickGlint = requireChild<TextView>(R.id.red_quick_glint)
        val selectImage = requireChild<ImageView>(R.id.select_image)
        val solarConfig = requireChild<LoadingButton>(R.id.solar_config_button)
        val titleBar = requireChild<View>(R.id.title_bar)
        // Binding the included title bar only confirms that its own children exist; the result is
        // not kept.
        OsTitleBarBinding.bind(titleBar)
        requireChild<LinearLayout>(R.id.top_layout)
        binding = SolarConfigFragmentBinding.bind(view)
        // The title text and back arrow are found by id inside the included title bar, not through
        // the binding.
        val layoutTitle = view.findViewById<RelativeLayout>(R.id.title_bar)
        val title = layoutTitle.findViewById<TextView>(R.id.hi_portal_title_text)
        title.text = getString(R.string.kOSCVGSalorDeviceInit)
        val imageBack = layoutTitle.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        imageBack.setOnClickListener(SolarConfigClickHandler(this, 3))
        binding.solarConfigButton.setOnClickListener(SolarConfigClickHandler(this, 0))
        binding.blueQuickGlint.setOnClickListener(SolarConfigClickHandler(this, 1))
        binding.redQuickGlint.setOnClickListener(SolarConfigClickHandler(this, 2))
        binding.selectImage.setOnClickListener(ViewClickDispatcher(binding,19))

    }
}
