/*
 * Binds view_device_access_custom_tab, whose LinearLayout root holds one required TextView.
 * inflate builds the tree, and bind finds tv_custom_tab by id or throws naming it if it is absent.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

/**
 * Class that holds a reference to a View associated with a layout file and a View.
 */
public final class ViewDeviceAccessCustomTabBinding implements ViewBinding {
    /**
     * Returned by getRoot. Because of bind's cast, the layout root must be a LinearLayout or
     * binding fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView tvCustomTab;
    
    private ViewDeviceAccessCustomTabBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCustomTab) {
        this.rootView = rootView;
        this.tvCustomTab = tvCustomTab;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ViewDeviceAccessCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ViewDeviceAccessCustomTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the explicit addView below decides it. A true flag
        // with a null parent throws there.
        View root = inflater.inflate(R.layout.view_device_access_custom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ViewDeviceAccessCustomTabBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id" for the error message.
        int id;
        // With one child, the labeled block has a single exit: tv_custom_tab either resolves and
        // the binding returns, or it is missing and the error below names it.
        missingId: {
            id = R.id.tv_custom_tab;
            TextView tvCustomTab = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomTab == null) {
                break missingId;
            }
            
            return new ViewDeviceAccessCustomTabBinding((LinearLayout) rootView, tvCustomTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
