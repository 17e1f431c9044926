/*
 * Wraps the pop-up menu item layout, whose root view is itself the CheckedTextView, so getRoot and
 * listItem return the same object.
 */
package hik.common.os.deviceconfigwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.deviceconfigwebview.R;

/**
 * Binding for the pop-up menu item layout.
 */
public final class WebconfigItemPopmenuBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView listItem;

    private WebconfigItemPopmenuBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView listItem) {
        this.rootView = rootView;
        this.listItem = listItem;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static WebconfigItemPopmenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebconfigItemPopmenuBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself. A true attachToParent requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.webconfig_item_popmenu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebconfigItemPopmenuBinding bind(@NonNull View rootView) {
        // No child lookup is needed here. A null root is reported as a NullPointerException naming
        // rootView, and a root that is not a CheckedTextView fails the cast with a
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CheckedTextView listItem = (CheckedTextView) rootView;

        return new WebconfigItemPopmenuBinding((CheckedTextView) rootView, listItem);
    }
}
