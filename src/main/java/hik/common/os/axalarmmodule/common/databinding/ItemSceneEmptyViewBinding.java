/*
 * Holds typed references to the views of the item_scene_empty_view layout: a ConstraintLayout root
 * with one Button, one ImageView and one TextView. Either inflate overload inflates that layout
 * and hands the root to bind. bind finds each child by id and builds the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class ItemSceneEmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCreateAutoScene;

    @NonNull
    public final ImageView ivSceneEmpty;

    @NonNull
    public final TextView tvSceneEmptyDes;

    private ItemSceneEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCreateAutoScene, @NonNull ImageView ivSceneEmpty, @NonNull TextView tvSceneEmptyDes) {
        this.rootView = rootView;
        this.btnCreateAutoScene = btnCreateAutoScene;
        this.ivSceneEmpty = ivSceneEmpty;
        this.tvSceneEmptyDes = tvSceneEmptyDes;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSceneEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSceneEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSceneEmptyViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.btn_create_auto_scene;
            Button btnCreateAutoScene = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCreateAutoScene == null) {
                break missingId;
            }

            id = R.id.iv_scene_empty;
            ImageView ivSceneEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSceneEmpty == null) {
                break missingId;
            }

            id = R.id.tv_scene_empty_des;
            TextView tvSceneEmptyDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSceneEmptyDes == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root that is not a
            // ConstraintLayout surfaces here as a ClassCastException rather than as a missing
            // view.
            return new ItemSceneEmptyViewBinding((ConstraintLayout) rootView, btnCreateAutoScene, ivSceneEmpty, tvSceneEmptyDes);
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
