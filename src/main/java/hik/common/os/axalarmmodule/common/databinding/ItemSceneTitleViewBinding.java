/*
 * Holds typed references to the views of the item_scene_title_view layout: a ConstraintLayout root
 * with two TextViews. Both inflate overloads inflate the layout and pass the root to bind, which
 * finds the two children by id and builds the binding, or throws naming the first id it cannot
 * find.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class ItemSceneTitleViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSceneDes;

    @NonNull
    public final TextView tvSceneTitle;

    private ItemSceneTitleViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSceneDes, @NonNull TextView tvSceneTitle) {
        this.rootView = rootView;
        this.tvSceneDes = tvSceneDes;
        this.tvSceneTitle = tvSceneTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSceneTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSceneTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSceneTitleViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.tv_scene_des;
            TextView tvSceneDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSceneDes == null) {
                break missingId;
            }

            id = R.id.tv_scene_title;
            TextView tvSceneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSceneTitle == null) {
                break missingId;
            }

            return new ItemSceneTitleViewBinding((ConstraintLayout) rootView, tvSceneDes, tvSceneTitle);
        }
        // Uses the root's resources to turn the failed id into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
