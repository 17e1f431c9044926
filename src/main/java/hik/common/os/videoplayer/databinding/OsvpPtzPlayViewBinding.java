/*
 * Binds a layout with a ConstraintLayout root and one required ImageView, ptzTip1. inflate creates
 * the tree and hands its root to bind, which looks up that one child and throws if it is absent.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPtzPlayViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ptzTip1;

    private OsvpPtzPlayViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ptzTip1) {
        this.rootView = rootView;
        this.ptzTip1 = ptzTip1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPtzPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPtzPlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached; when attachToParent is true, parent must be non-null
        // for the addView call that follows.
        View root = inflater.inflate(R.layout.osvp_ptz_play_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPtzPlayViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ptz_tip1;
            ImageView ptzTip1 = ViewBindings.findChildViewById(rootView, id);
            if (ptzTip1 == null) {
                break missingId;
            }

            // Reached only when ptzTip1 was found; the root must be a ConstraintLayout or the cast
            // throws ClassCastException.
            return new OsvpPtzPlayViewBinding((ConstraintLayout) rootView, ptzTip1);
        }
        // With only one lookup, id can only be R.id.ptz_tip1 at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
