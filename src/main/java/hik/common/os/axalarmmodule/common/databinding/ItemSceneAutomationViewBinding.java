/*
 * Holds typed references to the views of the item_scene_automation_view layout: a LinearLayout
 * root, also exposed as itemLayout, with an ImageView, a CardView, an IOSSwitch and a TextView
 * below it. Both inflate overloads inflate the layout and pass the root to bind. bind finds each
 * child by id in a fixed order and ends in one of two ways: it builds the binding, or it throws
 * naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class ItemSceneAutomationViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same view as rootView, so changes made through either field affect the same
     * layout root.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView ivSceneAutoIcon;

    @NonNull
    public final CardView messageItemLayout;

    @NonNull
    public final IOSSwitch sceneAutoCollectSw;

    @NonNull
    public final TextView tvSceneAutoName;

    private ItemSceneAutomationViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView ivSceneAutoIcon, @NonNull CardView messageItemLayout, @NonNull IOSSwitch sceneAutoCollectSw, @NonNull TextView tvSceneAutoName) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivSceneAutoIcon = ivSceneAutoIcon;
        this.messageItemLayout = messageItemLayout;
        this.sceneAutoCollectSw = sceneAutoCollectSw;
        this.tvSceneAutoName = tvSceneAutoName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSceneAutomationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSceneAutomationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_automation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSceneAutomationViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // The root is taken directly, because the child lookups search only below rootView.
            // The cast throws a ClassCastException when the root is not a LinearLayout, before any
            // id is checked.
            LinearLayout itemLayout = (LinearLayout) rootView;

            // Lookups run in the order iv_scene_auto_icon, message_item_layout,
            // scene_auto_collect_sw, tv_scene_auto_name. If the last two are both missing, id
            // holds scene_auto_collect_sw on exit, and only that name is reported.
            id = R.id.iv_scene_auto_icon;
            ImageView ivSceneAutoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSceneAutoIcon == null) {
                break missingId;
            }

            id = R.id.message_item_layout;
            CardView messageItemLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (messageItemLayout == null) {
                break missingId;
            }

            id = R.id.scene_auto_collect_sw;
            IOSSwitch sceneAutoCollectSw = (IOSSwitch) ViewBindings.findChildViewById(rootView, id);
            if (sceneAutoCollectSw == null) {
                break missingId;
            }

            id = R.id.tv_scene_auto_name;
            TextView tvSceneAutoName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSceneAutoName == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; rootView and itemLayout are passed as
            // the same object.
            return new ItemSceneAutomationViewBinding((LinearLayout) rootView, itemLayout, ivSceneAutoIcon, messageItemLayout, sceneAutoCollectSw, tvSceneAutoName);
        }
        // Names the id that failed, using the resources of the view being bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
