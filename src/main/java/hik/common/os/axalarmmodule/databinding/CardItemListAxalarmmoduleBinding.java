/*
 * Gives typed access to the card_item_list_axalarmmodule layout: a single TextView found under a
 * ShadowLayout root. inflate creates the tree and calls bind. bind either returns the binding or
 * throws an exception naming tv_name if that view is missing.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;

public final class CardItemListAxalarmmoduleBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final TextView tvName;

    private CardItemListAxalarmmoduleBinding(@NonNull ShadowLayout rootView,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params, unless attachToParent is true. In that case the root is
     * added to parent, which must then be non-null.
     */
    @NonNull
    public static CardItemListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item_list_axalarmmodule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only one lookup is done. The root is cast to ShadowLayout when the binding is built, so a
     * root of another type throws ClassCastException once tv_name has been found.
     */
    @NonNull
    public static CardItemListAxalarmmoduleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the missing child view.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new CardItemListAxalarmmoduleBinding((ShadowLayout) rootView, tvName);
        }
        // Reached only when tv_name is missing, so the message always ends in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
