/*
 * Binds the network-reconfiguration progress layout: an image view and two text views, held under
 * a LinearLayout root. The inflate overloads end in bind, which looks up the three children in
 * order and throws on the first one it cannot find.
 */
package hik.common.os.deviceaccess.databinding;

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

import hik.common.os.deviceaccess.R;

public final class FragmentReconfigNetworkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView animImage;

    @NonNull
    public final TextView countTimeTv;

    @NonNull
    public final TextView progressTips;

    /**
     * Private; bind is the only caller, after all three lookups succeed.
     */
    private FragmentReconfigNetworkBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView animImage, @NonNull TextView countTimeTv,
            @NonNull TextView progressTips) {
        this.rootView = rootView;
        this.animImage = animImage;
        this.countTimeTv = countTimeTv;
        this.progressTips = progressTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReconfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReconfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params; a true attachToParent
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_reconfig_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReconfigNetworkBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the throw below reports whichever id broke out of the block.
        int id;
        missingId: {
            id = R.id.anim_image;
            // Returns null if no descendant of rootView has this id; rootView itself is not
            // searched.
            ImageView animImage = ViewBindings.findChildViewById(rootView, id);
            if (animImage == null) {
                break missingId;
            }

            id = R.id.count_time_tv;
            TextView countTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (countTimeTv == null) {
                break missingId;
            }

            id = R.id.progress_tips;
            TextView progressTips = ViewBindings.findChildViewById(rootView, id);
            if (progressTips == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
            return new FragmentReconfigNetworkBinding((LinearLayout) rootView, animImage, countTimeTv,
                    progressTips);
        }
        // For example, a layout without the progress text view ends here with id set to
        // progress_tips.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
