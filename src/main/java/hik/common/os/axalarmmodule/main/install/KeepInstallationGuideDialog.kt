/*
 * Bottom-sheet dialog that shows the installation guide layout with an empty title, takes 80% of
 * the screen height, and tells its dismiss listener when the title's close control is used.
 */
package hik.common.os.axalarmmodule.main.install

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.FragmentKeepInstallationGuideBinding

class KeepInstallationGuideDialog() : BaseBottomFragmentDialog() {

    private lateinit var binding: FragmentKeepInstallationGuideBinding

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = FragmentKeepInstallationGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override val title: String? get() {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog_BottomDialog)
        context?.let {
            // The height comes from the screen height; for example, 2000 px gives 1600 px.
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, (Util.getScreenHeight(it)*0.8).toInt(), Gravity.BOTTOM)
        }
    }

    override fun onTitleCloseClick() {
        super.onTitleCloseClick()
        // This notifies the listener after the base close handling; with no listener set, nothing
        // is notified.
        onDialogDismissListener?.onDialogDismissed()
    }

}
