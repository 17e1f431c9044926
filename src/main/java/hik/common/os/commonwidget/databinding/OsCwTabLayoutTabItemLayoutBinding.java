/*
 * Wraps the tab item layout, a RelativeLayout holding a bottom line view, a text view and an image
 * view, in an object whose final fields point straight at those children. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated root to bind.
 * Both paths end in bind, which looks up each child by id once and fails on the first one it
 * cannot find.
 */
package hik.common.os.commonwidget.databinding;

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

import hik.common.os.commonwidget.R;

public final class OsCwTabLayoutTabItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View cwTabLayoutBottomLine;

    @NonNull
    public final TextView cwTabLayoutContentView;

    @NonNull
    public final ImageView cwTabLayoutImgView;

    private OsCwTabLayoutTabItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull View cwTabLayoutBottomLine, @NonNull TextView cwTabLayoutContentView,
            @NonNull ImageView cwTabLayoutImgView) {
        this.rootView = rootView;
        this.cwTabLayoutBottomLine = cwTabLayoutBottomLine;
        this.cwTabLayoutContentView = cwTabLayoutContentView;
        this.cwTabLayoutImgView = cwTabLayoutImgView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCwTabLayoutTabItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCwTabLayoutTabItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params for the root,
        // but the call then returns the new root rather than parent, so bind receives the item
        // itself and the add happens explicitly below. When attachToParent is true, parent must
        // not be null because addView is called on it.
        View root = inflater.inflate(R.layout.os_cw_tab_layout_tab_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCwTabLayoutTabItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labeled block
        // leaves id naming the first child not found. Lookups run in field order and stop at the
        // first miss.
        missingId: {
            id = R.id.cw_tab_layout_bottom_line;
            View cwTabLayoutBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (cwTabLayoutBottomLine == null) {
                break missingId;
            }

            id = R.id.cw_tab_layout_content_view;
            TextView cwTabLayoutContentView = ViewBindings.findChildViewById(rootView, id);
            if (cwTabLayoutContentView == null) {
                break missingId;
            }

            id = R.id.cw_tab_layout_img_view;
            ImageView cwTabLayoutImgView = ViewBindings.findChildViewById(rootView, id);
            if (cwTabLayoutImgView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a RelativeLayout.
            return new OsCwTabLayoutTabItemLayoutBinding((RelativeLayout) rootView,
                    cwTabLayoutBottomLine, cwTabLayoutContentView, cwTabLayoutImgView);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
