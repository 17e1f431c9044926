/*
 * Holds typed references to the views of the item_scene_time_schedule_view layout: a LinearLayout
 * root, exposed as both rootView and itemLayout, with a TextView, an ImageView, a CardView and an
 * IOSSwitch below it. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks the four children by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so a built binding holds no null view.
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

public final class ItemSceneTimeScheduleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView; it is the root itself and is never looked up by id.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView ivSceneOtherName;

    @NonNull
    public final ImageView ivSceneRendIcon;

    @NonNull
    public final CardView messageItemLayout;

    @NonNull
    public final IOSSwitch sceneOtherCollectSw;

    private ItemSceneTimeScheduleViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView ivSceneOtherName, @NonNull ImageView ivSceneRendIcon, @NonNull CardView messageItemLayout, @NonNull IOSSwitch sceneOtherCollectSw) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivSceneOtherName = ivSceneOtherName;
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
    public static ItemSceneTimeScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSceneTimeScheduleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_time_schedule_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSceneTimeScheduleViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Taken from the root directly because findChildViewById searches only the root's
            // descendants. A root of another type throws a ClassCastException here, before any
            // child is checked.
            LinearLayout itemLayout = (LinearLayout) rootView;

            // Lookup order fixes which id is reported. If iv_scene_rend_icon and
            // scene_other_collect_sw are both missing, id holds iv_scene_rend_icon when the block
            // is left.
            id = R.id.iv_scene_other_name;
            TextView ivSceneOtherName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivSceneOtherName == null) {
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
            // The cast requires the view under this id to be an IOSSwitch; any other type throws a
            // ClassCastException instead of being reported as missing.
            IOSSwitch sceneOtherCollectSw = (IOSSwitch) ViewBindings.findChildViewById(rootView, id);
            if (sceneOtherCollectSw == null) {
                break missingId;
            }

            return new ItemSceneTimeScheduleViewBinding((LinearLayout) rootView, itemLayout, ivSceneOtherName, ivSceneRendIcon, messageItemLayout, sceneOtherCollectSw);
        }
        // Resolves the failed id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
