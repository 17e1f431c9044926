/*
 * A dialog built from dialog_newbie_whatis that shows the picture img_guidance_whatsite_map.png
 * through bindLogoToFragment. It closes, with state loss allowed, when its close icon is tapped.
 * It relies on the base DialogFragment show.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.parcel.bindLogoToFragment
import hik.business.os.convergence.R

class NewbieWhatIsDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoAnimationDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_newbie_whatis, container, false)
        // tip_close must exist in the layout; the lookup result is used without a null check.
        view.findViewById<ImageView>(R.id.tip_close).setOnClickListener {
            closeTask(this)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageView = view.findViewById<ImageView>(R.id.tip_img)
        val name = "img_guidance_whatsite_map.png"
        imageView.bindLogoToFragment(name, this)
    }

    /**
     * Assigned at construction, before onCreateView's listener can call it; it takes the fragment
     * to dismiss as its argument.
     */
    val closeTask: (DialogFragment) -> Unit = {
        it.dismissAllowingStateLoss()
    }
}
