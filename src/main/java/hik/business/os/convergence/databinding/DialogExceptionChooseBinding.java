/*
 * Binds the exception choice dialog: inflate loads dialog_exception_choose, and bind stores the
 * plain View root with its four TextViews. They are looked up without checks, so a child missing
 * from the layout stays null.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_exception_choose: the three exception kinds to choose from, and cancel.
 */
public final class DialogExceptionChooseBinding implements ViewBinding {

    /**
     * Held as a plain View, so no cast can fail whatever the root type.
     */
    private final View rootView;

    public final TextView abnormal;

    public final TextView warning;

    public final TextView operation;

    public final TextView cancel;

    public DialogExceptionChooseBinding(View rootView, TextView abnormal, TextView warning, TextView operation,
            TextView cancel) {
        this.rootView = rootView;
        this.abnormal = abnormal;
        this.warning = warning;
        this.operation = operation;
        this.cancel = cancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogExceptionChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; only a true attachToParent adds it, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.dialog_exception_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogExceptionChooseBinding bind(View rootView) {
        TextView abnormal = ViewBindings.findChildViewById(rootView, R.id.abnormal);
        TextView warning = ViewBindings.findChildViewById(rootView, R.id.warning);
        TextView operation = ViewBindings.findChildViewById(rootView, R.id.operation);
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        // Passed in constructor order: abnormal, warning, operation, cancel. Swapping two TextView
        // arguments would still compile but bind the wrong views.
        return new DialogExceptionChooseBinding(rootView, abnormal, warning, operation, cancel);
    }
}
