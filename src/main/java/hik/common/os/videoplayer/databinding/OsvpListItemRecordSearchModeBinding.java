/*
 * Binds the osvp_list_item_record_search_mode layout's root LinearLayout and its two children, an
 * ImageView under mode_iv and a TextView under mode_tv, to final fields. inflate creates the
 * layout and hands it to bind, which returns an instance only when both views exist and otherwise
 * throws a NullPointerException naming the missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpListItemRecordSearchModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView modeIv;

    @NonNull
    public final TextView modeTv;

    private OsvpListItemRecordSearchModeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView modeIv, @NonNull TextView modeTv) {
        this.rootView = rootView;
        this.modeIv = modeIv;
        this.modeTv = modeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpListItemRecordSearchModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpListItemRecordSearchModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; the inflater itself never attaches, so root
        // stays the LinearLayout that bind casts.
        View root = inflater.inflate(R.layout.osvp_list_item_record_search_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpListItemRecordSearchModeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // mode_iv is checked before mode_tv, so when both are missing only mode_iv is
            // reported.
            id = R.id.mode_iv;
            ImageView modeIv = ViewBindings.findChildViewById(rootView, id);
            if (modeIv == null) {
                break missingId;
            }

            id = R.id.mode_tv;
            TextView modeTv = ViewBindings.findChildViewById(rootView, id);
            if (modeTv == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new OsvpListItemRecordSearchModeBinding((LinearLayout) rootView, modeIv, modeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
