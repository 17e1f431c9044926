/*
 * Binds a layout whose root is a single TextView with no children to look up, so the binding only
 * keeps that TextView and returns it from getRoot. The inflate overloads create the view and
 * delegate to bind, which checks for null and casts.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;

public final class OsCwTextviewPanelSimpleItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private OsCwTextviewPanelSimpleItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCwTextviewPanelSimpleItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCwTextviewPanelSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.os_cw_textview_panel_simple_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCwTextviewPanelSimpleItemBinding bind(@NonNull View rootView) {
        // An explicit null check is needed here because no child lookup would otherwise touch
        // rootView; the exception names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a TextView.
        return new OsCwTextviewPanelSimpleItemBinding((TextView) rootView);
    }
}
