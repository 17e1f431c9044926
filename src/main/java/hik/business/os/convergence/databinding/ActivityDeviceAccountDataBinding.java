/*
 * Wraps a device-account layout made of a ConstraintLayout root, one Button and one RecyclerView.
 * inflate inflates the layout without attaching, adds the root to the parent if asked, then calls
 * bind. bind looks up the two children and passes them to the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class ActivityDeviceAccountDataBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityDeviceAccountDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityDeviceAccountDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeviceAccountDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_device_account_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookup is checked here: an absent button or recycler_view leaves that field null. A root
     * that is not a ConstraintLayout throws ClassCastException.
     */
    public static ActivityDeviceAccountDataBinding bind(View rootView) {
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        return new ActivityDeviceAccountDataBinding((ConstraintLayout) rootView, button, recyclerView);
    }
}
