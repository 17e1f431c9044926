/*
 * Binds the personal info confirmation dialog. inflate loads dialog_confirm_personal_info, and
 * bind looks up the list, the content text and the ok button, then builds the binding around the
 * ConstraintLayout root. No lookup is checked, so a missing child leaves its field null.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * The root is a ConstraintLayout. Of the constructor's views, contentText, the list (as
 * personalInfoList) and the ok button are kept as fields.
 */
public final class DialogConfirmPersonalInfoBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final TextView contentText;

    /** The list of personal infos to pick from: contentRecycler. */
    public final RecyclerView personalInfoList;

    public final TextView okButton;

    /**
     * The second argument is the list, stored as personalInfoList; the parameters come in a
     * different order from the fields.
     */
    public DialogConfirmPersonalInfoBinding(ConstraintLayout rootLayout, RecyclerView contentRecycler, TextView contentText,
            TextView okButton) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.personalInfoList = contentRecycler;
        this.okButton = okButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static DialogConfirmPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a true attachToParent then adds the root to parent, so parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_confirm_personal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogConfirmPersonalInfoBinding bind(View rootView) {
        RecyclerView personalInfoList = ViewBindings.findChildViewById(rootView, R.id.personal_info_list);
        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.content_text);
        TextView okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
        // The root cast runs after the three lookups, so a root that is not a ConstraintLayout
        // throws ClassCastException here.
        return new DialogConfirmPersonalInfoBinding((ConstraintLayout) rootView, personalInfoList, contentText,
                okButton);
    }
}
