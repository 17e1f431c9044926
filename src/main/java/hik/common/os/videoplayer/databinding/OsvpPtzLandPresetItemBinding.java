/*
 * Binds a row layout whose RelativeLayout root holds an ImageView and a TextView, and gives typed
 * references to both. Callers either use an inflate overload, which ends in bind, or pass an
 * already inflated view straight to bind. bind looks up each required child by id and throws if
 * one is absent, so a built instance always holds non-null views.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPtzLandPresetItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final TextView presetName;

    /**
     * This is the same object as the root view, because bind passes one RelativeLayout reference
     * for both this field and rootView.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    private OsvpPtzLandPresetItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView moreIcon, @NonNull TextView presetName,
            @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.moreIcon = moreIcon;
        this.presetName = presetName;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPtzLandPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPtzLandPresetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when the caller wants it attached,
        // so parent only supplies layout parameters; the view is added to parent separately below.
        View root = inflater.inflate(R.layout.osvp_ptz_land_preset_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPtzLandPresetItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.more_icon;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.preset_name;
            TextView presetName = ViewBindings.findChildViewById(rootView, id);
            if (presetName == null) {
                break missingId;
            }

            // The root view itself serves as the root layout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new OsvpPtzLandPresetItemBinding(rootLayout, moreIcon, presetName,
                    rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
