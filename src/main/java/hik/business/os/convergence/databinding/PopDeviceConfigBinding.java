/*
 * Inflates or binds a layout and keeps its root, three TextViews and one ImageView found by id.
 * inflate builds the tree detached, attaches it if asked and calls bind; bind looks each id up
 * once and passes all four results to the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout pop_device_config: the device configuration choices (activate, batch
 * configuration, link channel) and the close button.
 */
public final class PopDeviceConfigBinding implements ViewBinding {

    /**
     * A plain View with no cast, so the root may be any view type.
     */
    private final View rootView;

    public final TextView activeDeviceItem;

    public final TextView batchConfigItem;

    public final TextView linkChannelItem;

    public final ImageView close;

    public PopDeviceConfigBinding(View rootView, TextView activeDeviceItem, TextView batchConfigItem,
            TextView linkChannelItem, ImageView close) {
        this.rootView = rootView;
        this.activeDeviceItem = activeDeviceItem;
        this.batchConfigItem = batchConfigItem;
        this.linkChannelItem = linkChannelItem;
        this.close = close;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PopDeviceConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is what gets returned and bound; the parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_device_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopDeviceConfigBinding bind(View rootView) {
        // No null checks here: a missing id leaves only that field null.
        TextView activeDeviceItem = ViewBindings.findChildViewById(rootView, R.id.active_device_item);
        TextView batchConfigItem = ViewBindings.findChildViewById(rootView, R.id.batch_config_item);
        TextView linkChannelItem = ViewBindings.findChildViewById(rootView, R.id.link_channel_item);
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        return new PopDeviceConfigBinding(rootView, activeDeviceItem, batchConfigItem, linkChannelItem, close);
    }
}
