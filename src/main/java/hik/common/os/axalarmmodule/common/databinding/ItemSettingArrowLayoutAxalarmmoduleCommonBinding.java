/*
 * Holds typed references to the views of the item_setting_arrow_layout_axalarmmodule_common
 * layout: a LinearLayout root, exposed both as rootView and llParent, with an ImageView and two
 * TextViews. Either inflate overload inflates that layout and passes the root to bind. bind finds
 * the children by id in a fixed order and builds the binding, or throws a NullPointerException
 * naming the first missing id.
 */
package hik.common.os.axalarmmodule.common.databinding;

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

import hik.common.os.axalarmmodule.common.R;

public final class ItemSettingArrowLayoutAxalarmmoduleCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    /**
     * The same object as rootView: the root itself, cast inside bind rather than found by id.
     */
    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ItemSettingArrowLayoutAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull LinearLayout llParent, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llParent = llParent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingArrowLayoutAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingArrowLayoutAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting_arrow_layout_axalarmmodule_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingArrowLayoutAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // iv_arrow is looked up before the root is cast. A root view that is not a ViewGroup
            // has no children to search, so it is reported as missing iv_arrow, while a ViewGroup
            // root that holds iv_arrow but is not a LinearLayout fails with a ClassCastException
            // at the cast below.
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            LinearLayout llParent = (LinearLayout) rootView;

            // tv_content is checked before tv_title, so a layout lacking both reports tv_content.
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSettingArrowLayoutAxalarmmoduleCommonBinding((LinearLayout) rootView, ivArrow, llParent, tvContent, tvTitle);
        }
        // Turns the id left by the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
