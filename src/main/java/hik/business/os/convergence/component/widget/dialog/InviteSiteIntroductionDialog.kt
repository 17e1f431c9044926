/*
 * Shows a title-less guide dialog for inviting a site. onViewCreated loads a named image into the
 * layout's ImageView through bindLogoToFragment with this fragment, and wires the close tip to
 * dismiss. Cancelability is left at the default, and messageMap is cleared when the view is
 * destroyed.
 */
package hik.business.os.convergence.component.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import hik.business.os.convergence.R
import java.util.LinkedHashMap
import app.parcel.bindLogoToFragment

class InviteSiteIntroductionDialog : DialogFragment() {

    val messageMap = LinkedHashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoAnimationDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = R.layout.dialog_guide_introduce_invite
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageMap.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Runs after onCreateView, so dialog_guide_introduce_invite must contain imageView and
     * tip_close, or the null lookups throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.imageView).bindLogoToFragment("img_guidance_site_completed.png", this)
        view.findViewById<View>(R.id.tip_close).setOnClickListener {
            dismiss()
        }
    }
}
