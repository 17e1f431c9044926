/*
 * Finds the camera choice dialog's back image, list, inner layout and title in an inflated view
 * tree and holds them as fields, with the FrameLayout root returned by getRoot. Both inflate
 * overloads end in bind, which fails on the first missing view instead of returning a partial
 * binding.
 */
package hik.common.os.deviceconfigwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceconfigwebview.R;

/**
 * Binding for the camera choice dialog layout.
 */
public final class WebconfigChoiceCameraDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ListView list;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private WebconfigChoiceCameraDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
            @NonNull ListView list, @NonNull LinearLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.list = list;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebconfigChoiceCameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebconfigChoiceCameraDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
        // layout params. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.webconfig_choice_camera_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebconfigChoiceCameraDialogBinding bind(@NonNull View rootView) {
        // on a missing view, leaves the block with that view's id
        int id;
        // Labelled block: each lookup breaks out with id still holding the view it failed to find.
        // For example, a layout without R.id.list exits with id equal to R.id.list, so only the
        // first missing view is reported.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new WebconfigChoiceCameraDialogBinding(
                    (FrameLayout) rootView, back, list, rootLayout, title);
        }
        // getResourceName turns the id into its full resource name, so the message names the
        // layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
