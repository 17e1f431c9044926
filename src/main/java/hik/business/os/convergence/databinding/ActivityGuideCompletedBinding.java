/*
 * Binds the guide-completed layout. inflate inflates it without attaching, optionally adds it to
 * the parent, and calls bind. bind looks up a LoadingButton and a SimpleTitleBar and passes them
 * to the constructor. The constructor stores each view under two field names, so the paired fields
 * always hold the same instance.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

public final class ActivityGuideCompletedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LoadingButton loadingButton;

    @NonNull
    public final SimpleTitleBar titleBar;

    /** The OK button: loadingButton under the name the screen reads. */
    @NonNull
    public final LoadingButton okButton;

    /** The title bar: titleBar under the name the screen reads. */
    @NonNull
    public final SimpleTitleBar simpleTitleBar;

    /**
     * Arguments are matched by position: the first becomes loadingButton and okButton, the second
     * titleBar and simpleTitleBar.
     */
    public ActivityGuideCompletedBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadingButton loadingButton, @NonNull SimpleTitleBar titleBar) {
        this.rootLayout = rootView;
        this.loadingButton = loadingButton;
        this.titleBar = titleBar;
        this.okButton = loadingButton;
        this.simpleTitleBar = titleBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGuideCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach. parent only supplies LayoutParams and must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_guide_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views come in the order of their ids: ok_button, simple_title_bar. */
    @NonNull
    public static ActivityGuideCompletedBinding bind(@NonNull View rootView) {
        LoadingButton okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
        SimpleTitleBar simpleTitleBar = ViewBindings.findChildViewById(rootView, R.id.simple_title_bar);
        // Neither lookup is checked, so an absent id leaves both fields of its pair null. The root
        // must be a ConstraintLayout, or the cast throws.
        return new ActivityGuideCompletedBinding((ConstraintLayout) rootView, okButton, simpleTitleBar);
    }
}
