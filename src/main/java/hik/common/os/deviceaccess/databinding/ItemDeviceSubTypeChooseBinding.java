/*
 * Ties the item_device_sub_type_choose layout to typed references. An inflate call builds the view
 * tree from that layout and passes its root to bind, which looks up the image view and the
 * OSCVGAutoTextSizeView by id and keeps them with the root. A caller may also inflate the layout
 * another way and call bind directly on the resulting root.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.business.os.convergence.component.widget.OSCVGAutoTextSizeView;

/**
 * Class that holds a reference to a View associated with a layout file and a View.
 */
public final class ItemDeviceSubTypeChooseBinding implements ViewBinding {
    /**
     * This is the root of the bound tree, returned by getRoot. bind casts the passed view to
     * LinearLayout, so a layout whose top element is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView deviceImageIv;
    
    @NonNull
    public final OSCVGAutoTextSizeView deviceNameTv;
    
    private ItemDeviceSubTypeChooseBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deviceImageIv, @NonNull OSCVGAutoTextSizeView deviceNameTv) {
        this.rootView = rootView;
        this.deviceImageIv = deviceImageIv;
        this.deviceNameTv = deviceNameTv;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemDeviceSubTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemDeviceSubTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from the
        // layout's own attributes. Attaching is done by hand below, so passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_device_sub_type_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemDeviceSubTypeChooseBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id" for the error message.
        int id;
        // Lookups run in field order, so when several children are missing the message names the
        // first one: if both are absent, device_image_iv is reported and device_name_tv is never
        // looked up.
        missingId: {
            id = R.id.device_image_iv;
            ImageView deviceImageIv = ViewBindings.findChildViewById(rootView, id);
            if (deviceImageIv == null) {
                break missingId;
            }
            
            id = R.id.device_name_tv;
            OSCVGAutoTextSizeView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }
            
            return new ItemDeviceSubTypeChooseBinding((LinearLayout) rootView, deviceImageIv,
                    deviceNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
