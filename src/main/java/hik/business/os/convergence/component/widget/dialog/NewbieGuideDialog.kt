/*
 * A guide dialog built from dialog_newbie_guide with a close icon, a start button and a picture.
 * The picture name img_guidance_hchpc_store_2.png is handed to bindLogoToFragment together with
 * this fragment. Both buttons go through function properties that dismiss the dialog with state
 * loss allowed. show adds the fragment itself through a transaction instead of calling the base
 * implementation.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.parcel.bindLogoToFragment
import hik.business.os.convergence.R

class NewbieGuideDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoAnimationDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_newbie_guide, container, false)
        // The findViewById results are used without a null check, so the layout must contain
        // tip_close and tip_start_guide or this throws.
        view.findViewById<ImageView>(R.id.tip_close).setOnClickListener {
            dismissTask(this)
        }
        view.findViewById<Button>(R.id.tip_start_guide).setOnClickListener {
            startTask(this)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageView = view.findViewById<ImageView>(R.id.tip_img)
        val name = "img_guidance_hchpc_store_2.png"
        imageView.bindLogoToFragment(name, this)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped when the fragment is already added, visible or being removed, or when
        // it already has a tag, so a repeated call does not add it twice.
        if (!isAdded && !isVisible && !isRemoving) {
            if (this.tag == null) {
                try {
                    val clazz = DialogFragment::class.java
                    val instance = clazz.getConstructor().newInstance()
                    var field = clazz.getDeclaredField("mDismissed")
                    field.isAccessible = true
                    field[instance] = false
                    field = clazz.getDeclaredField("mShownByMe")
                    field.isAccessible = true
                    field[instance] = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The fragment is added under the caller's tag. commitAllowingStateLoss lets the
                // commit go through even after the host's state was saved, though the change may
                // then be lost on restore.
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Property initialisers run at construction, so both lambdas exist before onCreateView
     * registers the listeners that call them.
     */
    val dismissTask: (DialogFragment) -> Unit = {
        it.dismissAllowingStateLoss()
    }

    val startTask: (DialogFragment) -> Unit = {
        it.dismissAllowingStateLoss()
    }
}
