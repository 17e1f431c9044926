package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding the device account layout's root, its button and its list.
 */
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
        // Returns the ConstraintLayout passed as rootView.
        return rootLayout;
    }
}
