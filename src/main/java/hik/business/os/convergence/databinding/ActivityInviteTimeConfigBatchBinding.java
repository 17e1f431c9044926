/*
 * Holds typed references to the validity-period rows and their checkmarks after the layout is
 * inflated. inflate builds the tree and hands it to bind, which finds each child by id and passes
 * them to the constructor in row, icon order; the fields are final and set only there.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_invite_time_config_batch: the validity periods to pick from (forever, 1, 2, 4 and 8 hours), each a row with its checkmark.
 */
public final class ActivityInviteTimeConfigBatchBinding implements ViewBinding {

    /**
     * Private, so getRoot is the only way out, and it returns the root typed as a plain View.
     */
    private final View rootView;

    public final LinearLayout forEverLl;

    public final ImageView forEver;

    public final LinearLayout oneLl;

    public final ImageView oneHour;

    public final LinearLayout twoLl;

    public final ImageView twoHour;

    public final LinearLayout fourLl;

    public final ImageView fourHour;

    public final LinearLayout eightLl;

    public final ImageView eightHour;

    public ActivityInviteTimeConfigBatchBinding(View rootView, LinearLayout forEverLl, ImageView forEver, LinearLayout oneLl, ImageView oneHour, LinearLayout twoLl, ImageView twoHour, LinearLayout fourLl, ImageView fourHour, LinearLayout eightLl, ImageView eightHour) {
        this.rootView = rootView;
        this.forEverLl = forEverLl;
        this.forEver = forEver;
        this.oneLl = oneLl;
        this.oneHour = oneHour;
        this.twoLl = twoLl;
        this.twoHour = twoHour;
        this.fourLl = fourLl;
        this.fourHour = fourHour;
        this.eightLl = eightLl;
        this.eightHour = eightHour;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given parent layout
     * params.
     */
    public static ActivityInviteTimeConfigBatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInviteTimeConfigBatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call so the returned view is the layout root, not the
        // parent; with attachToParent true the parent is then required, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.activity_invite_time_config_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInviteTimeConfigBatchBinding bind(View rootView) {
        // Each lookup yields null when its id is absent and is stored unchecked; a layout without
        // eight_hour, for example, gives a binding whose eightHour is null.
        LinearLayout forEverLl = ViewBindings.findChildViewById(rootView, R.id.for_ever_ll);
        ImageView forEver = ViewBindings.findChildViewById(rootView, R.id.for_ever);
        LinearLayout oneLl = ViewBindings.findChildViewById(rootView, R.id.one_ll);
        ImageView oneHour = ViewBindings.findChildViewById(rootView, R.id.one_hour);
        LinearLayout twoLl = ViewBindings.findChildViewById(rootView, R.id.two_ll);
        ImageView twoHour = ViewBindings.findChildViewById(rootView, R.id.two_hour);
        LinearLayout fourLl = ViewBindings.findChildViewById(rootView, R.id.four_ll);
        ImageView fourHour = ViewBindings.findChildViewById(rootView, R.id.four_hour);
        LinearLayout eightLl = ViewBindings.findChildViewById(rootView, R.id.eight_ll);
        ImageView eightHour = ViewBindings.findChildViewById(rootView, R.id.eight_hour);
        return new ActivityInviteTimeConfigBatchBinding(rootView, forEverLl, forEver, oneLl, oneHour, twoLl, twoHour, fourLl, fourHour, eightLl, eightHour);
    }
}
