/*
 * A BaseCommonDialog subclass that shows the beginner guide layout. It attaches a
 * BeginnerGuideClickListener to each of three views, distinguished by the indexes 0, 1 and 2.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import ezpm.dialog10.BeginnerGuideClickListener
import ezpm.dialog10.PayloadHolder
import hik.business.os.convergence.R

class BeginnerGuideDialog :
    BaseCommonDialog(R.layout.add_device_beginner_guide_dialog_layout) {

    /**
     * Exposed as a bare field with no accessors, so Java callers read and assign it directly.
     */
    @JvmField
    var listener: PayloadHolder? = null

    var closeImageView: ImageView? = null
    var realButton: Button? = null

    /**
     * By now the base class has set the content view. An id missing from the layout leaves its
     * field null, and the safe call then skips that listener.
     */
    override fun initView(inflaterView: View, dialog: Dialog) {
        virtualButton = inflaterView.findViewById(R.id.virtual_button)
        realButton = inflaterView.findViewById(R.id.real_button)
        closeImageView = inflaterView.findViewById(R.id.close_image_view)
        virtualButton?.setOnClickListener(BeginnerGuideClickListener(this, 0))
        realButton?.setOnClickListener(BeginnerGuideClickListener(this, 1))
        closeImageView?.setOnClickListener(BeginnerGuideClickListener(this, 2))
    }

}
