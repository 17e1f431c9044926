package hik.business.os.convergence.feature.functiondocs.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import hik.business.os.convergence.R

/**
 * The first-visit video dialog of a page: [docUrl] / [docTitle] are the page's video entry,
 * [interfaceKey] the page key. The defaults keep the no-argument constructor that the system uses
 * to re-create the fragment.
 */
class HowToVideoDialog(
    val docUrl: String? = null,
    val docTitle: String? = null,
    val interfaceKey: String? = null
) : DialogFragment() {

    /** Called once the dialog is dismissed, whichever way. */
    var onDismiss: (() -> Unit)? = null

    /** Called when the close icon is tapped, before the dialog is dismissed. */
    var onClose: (() -> Unit)? = null

    /**
     * These lateinit views are assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDialogLayout: LinearLayout
    private lateinit var mClose: ImageView
    private lateinit var mFuncDocsVideoTitle: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.dialog_how_to_video, container, false)

        mDialogLayout = view.findViewById(R.id.funcdocs_video_layout)
        mClose = view.findViewById(R.id.fundocs_video_close)
        val thumbView: ImageView = view.findViewById(R.id.funcdocs_video_imageview)
        mFuncDocsVideoTitle = view.findViewById(R.id.funcdocs_video_title)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the close icon calls onClose and dismisses; tapping the outer layout dismisses.
        mClose.setOnClickListener {
            onClose?.invoke()
            dismiss()
        }
        mDialogLayout.setOnClickListener { dismiss() }
        mFuncDocsVideoTitle.text = docTitle
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
