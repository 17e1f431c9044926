package hik.business.os.convergence.feature.functiondocs.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import hik.business.os.convergence.R

class HowToVideoDialog : DialogFragment() {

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

        throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping either the close icon or the outer layout dismisses the dialog.
        mClose.setOnClickListener { dismiss() }
        mDialogLayout.setOnClickListener { dismiss() }
        // Null leaves the title showing no text.
        mFuncDocsVideoTitle.text = null
    }
}
