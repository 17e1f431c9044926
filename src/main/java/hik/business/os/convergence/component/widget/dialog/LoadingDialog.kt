/*
 * A DialogFragment that shows a progress bar and a message from loading_dialog. It cannot be
 * cancelled by the user, and its close icon only calls loadingCallback. show and onStart both
 * route a RuntimeException through DialogLifecycleGuard, which may handle it by dismissing;
 * otherwise the exception is rethrown. message must be set before the view is created, while
 * loadingCallback is looked up at tap time.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import ezpm.util6.DialogLifecycleGuard
import hik.business.os.convergence.R

class LoadingDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoAnimationDialog)
        // With cancellation off, back presses and outside taps do not close the dialog, so only an
        // explicit dismissal removes it.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.loading_dialog, container, false)
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (exception: RuntimeException) {
            // When the guard reports it did not handle the failure, the original exception
            // propagates unchanged.
            if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, exception)) {
                throw exception
            }
        }
    }

    /**
     * Read once in onViewCreated. Null or empty keeps the layout's own text, and changes made
     * after the view exists are not shown.
     */
    var message: String? = null
    /**
     * Invoked when the close icon is tapped. The dialog does not dismiss itself there, so the
     * callback decides what happens.
     */
    var loadingCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every required view must be present, otherwise the missing one is reported.
        var id = R.id.close_image_view
        // id tracks the current lookup, so the exception names the first of close_image_view,
        // content or progressbar that is missing.
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, id)
        if (closeButton != null) {
            id = R.id.content
            val textView = ViewBindings.findChildViewById<TextView>(view, id)
            if (textView != null) {
                id = R.id.progressbar
                if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
                    // The root must be a CardView, or this cast throws ClassCastException.
                    view as CardView
                    closeButton.setOnClickListener {
                        loadingCallback?.invoke()
                    }
                    if (message != null) {
                        if (message!!.isNotEmpty()) {
                            textView.text = message
                        }
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When the guard refuses, show returns without adding the fragment and without reporting
        // an error.
        if (!DialogLifecycleGuard.canShowDialog(activity, manager)) {
            return
        }
        try {
            // A null tag falls back to "LoadingDialog".
            super.show(manager, tag ?: "LoadingDialog")
        } catch (exception: RuntimeException) {
            if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, exception)) {
                throw exception
            }
        }
    }
}
