/*
 * Binds a device title row, a RelativeLayout with a type icon and a name text: inflate inflates
 * site_share_device_title_item and passes it to bind, which looks up device_type_icon and
 * device_name and builds the binding, exposing the icon as both image and deviceTypeIcon.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class SiteShareDeviceTitleItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The device's type icon; deviceTypeIcon is the same view.
     */
    @NonNull
    public final ImageView image;

    /** The device's type icon: image under the name its users read. */
    @NonNull
    public final ImageView deviceTypeIcon;

    /** The device's name: tvTitle. */
    @NonNull
    public final TextView deviceName;

    public SiteShareDeviceTitleItemBinding(@NonNull RelativeLayout rootLayout,
                                           @NonNull ImageView image,
                                           @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.deviceTypeIcon = image;
        this.deviceName = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SiteShareDeviceTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.site_share_device_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiteShareDeviceTitleItemBinding bind(@NonNull View rootView) {
        // Unchecked lookups: without device_type_icon both icon fields are null; without
        // device_name, deviceName is null.
        ImageView deviceTypeIcon = ViewBindings.findChildViewById(rootView, R.id.device_type_icon);
        TextView deviceName = ViewBindings.findChildViewById(rootView, R.id.device_name);
        // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
        return new SiteShareDeviceTitleItemBinding((RelativeLayout) rootView, deviceTypeIcon, deviceName);
    }
}
