/*
 * Shows a non-cancelable migration banner through view binding: onCreateView inflates and binds
 * the layout, then onViewCreated wires two buttons and loads the banner image. Each button first
 * calls a MigrateDeviceStatusHelper navigation method and then dismisses; the close icon takes
 * goMainActivity and the migrate button takes goLookNow. The class is open for subclassing.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.MigrateBannerDialogLayoutBinding
import app.parcel.bindLogoToFragment

/**
 * <p>
 * 迁移提示横幅弹窗
 * </p>
 */
open class MigrateBannerDialog : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MigrateBannerDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 样式
        setStyle(STYLE_NO_TITLE, R.style.NoAnimationDialog)
        // Back and outside taps are ignored, so only the two buttons close the banner.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MigrateBannerDialogLayoutBinding.bind(inflater.inflate(R.layout.migrate_banner_dialog_layout, container, false))
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeImageView.setOnClickListener {
            hik.business.os.convergence.utils.migratedevice.MigrateDeviceStatusHelper.goMainActivity()
            dismiss()
        }
        binding.migrateButton.setOnClickListener {
            hik.business.os.convergence.utils.migratedevice.MigrateDeviceStatusHelper.goLookNow()
            dismiss()
        }

        binding.bannerIv.bindLogoToFragment("img_migrate_hc.png", this)
    }
}
