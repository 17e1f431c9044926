/*
 * Shows a message dialog with a title, body text and one ok button, which back presses and outside
 * taps can't close. Callers assign contentStr, and optionally titleText, before the fragment's
 * view is created; onViewCreated copies them into the inflated layout and attaches the ok button's
 * click listener.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import ezpm.callbacks.ClickAction
import app.functions.SiteShareDispatchListener

import hik.business.os.convergence.R

class ConfirmNoCancelDialog : DialogFragment() {
    /**
     * The title is shown only when this is non-null and non-empty; otherwise the title view keeps
     * whatever visibility the layout gives it.
     */
    var titleText: String? = null
    /**
     * Must be assigned before onViewCreated runs; reading it there while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentStr: String
    var dialogModel: ClickAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoAnimationDialog)
        // Blocks dismissal by back press and outside touch, so the dialog stays open until it is
        // closed in code.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm_no_cancel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A layout lacking content, ok or title fails here with the resource name in the message.
        val bodyTextView = ViewBindings.findChildViewById<TextView>(view, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val btnConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.ok)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ok))
        val topTextView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val mCardView = view as CardView
        btnConfirm.setOnClickListener(SiteShareDispatchListener(this, 25))
        // The cast requires the content view's parent to be a LinearLayout; the params object is
        // edited in place below.
        val contentLayoutParams = bodyTextView.layoutParams as LinearLayout.LayoutParams
        if (titleText != null && !titleText!!.isEmpty()) {
            topTextView.text = titleText
            topTextView.visibility = View.VISIBLE
            // With a title present, the body gets side margins of 16 and a bottom margin of 25, in
            // the raw pixels setMargins takes.
            contentLayoutParams.setMargins(16, 0, 16, 25)
        }
        // An empty string leaves the layout's own text in place.
        if (contentStr.length > 0) {
            bodyTextView.text = contentStr
        }
    }
}
