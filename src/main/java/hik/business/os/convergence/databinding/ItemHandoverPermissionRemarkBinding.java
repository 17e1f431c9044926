/*
 * Ties an inflated layout to its remark EditText and the TextView next to it. inflate creates the
 * tree and adds it to a parent when asked. bind then fetches both children by id and builds the
 * binding around the root.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout item_handover_permission_remark: the remark input and its character count.
 */
public final class ItemHandoverPermissionRemarkBinding implements ViewBinding {

    private final View rootView;

    public final EditText remarkInput;

    public final TextView remarkCount;

    public ItemHandoverPermissionRemarkBinding(View rootView, EditText remarkInput, TextView remarkCount) {
        this.rootView = rootView;
        this.remarkInput = remarkInput;
        this.remarkCount = remarkCount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemHandoverPermissionRemarkBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the returned root stands alone until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    public static ItemHandoverPermissionRemarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_handover_permission_remark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHandoverPermissionRemarkBinding bind(View rootView) {
        // Neither lookup is checked, so a layout missing remark_input or remark_count gives a
        // binding with that field set to null.
        EditText remarkInput = ViewBindings.findChildViewById(rootView, R.id.remark_input);
        TextView remarkCount = ViewBindings.findChildViewById(rootView, R.id.remark_count);
        return new ItemHandoverPermissionRemarkBinding(rootView, remarkInput, remarkCount);
    }
}
