/*
 * Holds typed references to the views of the item_nvr_time_schedule_view layout: a LinearLayout
 * root, exposed both as rootView and itemLayout, plus two TextViews, an ImageView, a CardView and
 * an IOSSwitch. Callers get an instance from either inflate overload, which inflates the layout
 * and passes the root to bind, or they call bind directly on a view they already have. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so every field of a built binding is non-null.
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

public final class ItemNvrTimeScheduleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView: the layout root itself, not a child found by id.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView ivSceneDesc;

    @NonNull
    public final TextView ivSceneName;

    @NonNull
    public final ImageView ivSceneRendIcon;

    @NonNull
    public final CardView messageItemLayout;

    @NonNull
    public final IOSSwitch sceneOtherCollectSw;

    private ItemNvrTimeScheduleViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView ivSceneDesc, @NonNull TextView ivSceneName, @NonNull ImageView ivSceneRendIcon, @NonNull CardView messageItemLayout, @NonNull IOSSwitch sceneOtherCollectSw) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivSceneDesc = ivSceneDesc;
        this.ivSceneName = ivSceneName;
        this.ivSceneRendIcon = ivSceneRendIcon;
        this.messageItemLayout = messageItemLayout;
        this.sceneOtherCollectSw = sceneOtherCollectSw;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNvrTimeScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNvrTimeScheduleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nvr_time_schedule_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNvrTimeScheduleViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // The root is cast rather than searched for because findChildViewById looks only among
            // the descendants of rootView, never at rootView itself. A root that is not a
            // LinearLayout fails here with a ClassCastException before any lookup runs.
            LinearLayout itemLayout = (LinearLayout) rootView;

            // The order of lookups decides the error. If iv_scene_desc and message_item_layout are
            // both absent, id still holds iv_scene_desc when the block is left, so only that name
            // appears in the message.
            id = R.id.iv_scene_desc;
            TextView ivSceneDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivSceneDesc == null) {
                break missingId;
            }

            id = R.id.iv_scene_name;
            TextView ivSceneName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivSceneName == null) {
                break missingId;
            }

            id = R.id.iv_scene_rend_icon;
            ImageView ivSceneRendIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSceneRendIcon == null) {
                break missingId;
            }

            id = R.id.message_item_layout;
            CardView messageItemLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (messageItemLayout == null) {
                break missingId;
            }

            id = R.id.scene_other_collect_sw;
            // A view found under this id must really be an IOSSwitch; any other view type with the
            // same id fails this cast instead of being reported as missing.
            IOSSwitch sceneOtherCollectSw = (IOSSwitch) ViewBindings.findChildViewById(rootView, id);
            if (sceneOtherCollectSw == null) {
                break missingId;
            }

            return new ItemNvrTimeScheduleViewBinding((LinearLayout) rootView, itemLayout, ivSceneDesc, ivSceneName, ivSceneRendIcon, messageItemLayout, sceneOtherCollectSw);
        }
        // Resolves the id that failed into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
