/*
 * Binds the clear confirmation dialog: inflate loads dialog_clear_confirm, and bind stores the
 * root with its cancel and confirm texts, with no checks on either lookup.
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
 * View binding of layout dialog_clear_confirm: the clear-data confirmation with its cancel and confirm buttons.
 */
public final class DialogClearConfirmBinding implements ViewBinding {

    /**
     * Kept as a plain View and never cast, so any root type is accepted.
     */
    private final View rootView;

    public final TextView cancel;

    public final TextView confirm;

    public DialogClearConfirmBinding(View rootView, TextView cancel, TextView confirm) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogClearConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; with attachToParent true the root is added to parent, which then must
        // not be null.
        View root = inflater.inflate(R.layout.dialog_clear_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogClearConfirmBinding bind(View rootView) {
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
        // A child missing from the layout is passed on as null and stored as such.
        return new DialogClearConfirmBinding(rootView, cancel, confirm);
    }
}
