/*
 * Binds the arm-process layout and exposes four text views to the screen that fills them. inflate
 * loads the layout without attaching, optionally adds it to the parent, then calls bind. bind
 * looks the four ids up under the root in a fixed order and either builds the binding or throws
 * for the first one missing. A returned binding therefore always holds non-null views.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout arm_process_fragment_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ArmProcessFragmentAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvArm;
    @NonNull
    public final TextView tvDisarm;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;

    /**
     * Private: instances come only from bind, after every lookup has succeeded.
     */
    private ArmProcessFragmentAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView tvArm,
            @NonNull TextView tvDisarm,
            @NonNull TextView tvStatus,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvArm = tvArm;
        this.tvDisarm = tvDisarm;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ArmProcessFragmentAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true requires a non-null parent, because the root is then added
     * to it with addView.
     */
    @NonNull
    public static ArmProcessFragmentAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.arm_process_fragment_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ArmProcessFragmentAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, so when several ids are absent the error reports the
            // earliest one in this sequence, tv_arm before tv_disarm and so on.
            id = R.id.tv_arm;
            TextView tvArm = ViewBindings.findChildViewById(rootView, id);
            if (tvArm == null) {
                break missingId;
            }
            id = R.id.tv_disarm;
            TextView tvDisarm = ViewBindings.findChildViewById(rootView, id);
            // Example: a layout lacking tv_disarm passes the first check and sets id to
            // tv_disarm's id. It finds null here and breaks, and the throw then names tv_disarm.
            if (tvDisarm == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            return new ArmProcessFragmentAxiom2ComponentBinding(rootView, tvArm, tvDisarm, tvStatus, tvTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
