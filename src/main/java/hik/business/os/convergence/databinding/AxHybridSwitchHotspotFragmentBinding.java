/*
 * Binds the ax_hybrid_switch_hotspot_fragment layout. inflate builds the layout and hands its root
 * to bind, which looks up a loading button, a tip text, an image and an included title bar by id.
 * The title bar is wrapped in its own OsShadeTitleBarBinding. The constructor stores these under
 * field names that differ from its parameter names.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

public final class AxHybridSwitchHotspotFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The switch button: con. */
    @NonNull
    public final LoadingButton axHybridSwitchHotspotButton;

    /** The hint text: hintText. */
    @NonNull
    public final TextView axHybridTip;

    /** The picture of the switch: img. */
    @NonNull
    public final ImageView imageTips;

    /** The included title bar: title. */
    @NonNull
    public final OsShadeTitleBarBinding titleBar;

    /**
     * The views come in the order of their ids: ax_hybrid_switch_hotspot_button, ax_hybrid_tip,
     * image_tips, title_bar.
     */
    public AxHybridSwitchHotspotFragmentBinding(@NonNull LinearLayout rootView,
                                                @NonNull LoadingButton con, @NonNull TextView hintText,
                                                @NonNull ImageView img, @NonNull OsShadeTitleBarBinding title) {
        this.rootView = rootView;
        this.axHybridSwitchHotspotButton = con;
        this.axHybridTip = hintText;
        this.imageTips = img;
        this.titleBar = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AxHybridSwitchHotspotFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from it; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.ax_hybrid_switch_hotspot_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AxHybridSwitchHotspotFragmentBinding bind(@NonNull View rootView) {
        // Lookups are not checked for null here; each result goes to the constructor as found.
        LoadingButton axHybridSwitchHotspotButton = ViewBindings.findChildViewById(rootView,
                R.id.ax_hybrid_switch_hotspot_button);
        TextView axHybridTip = ViewBindings.findChildViewById(rootView, R.id.ax_hybrid_tip);
        ImageView imageTips = ViewBindings.findChildViewById(rootView, R.id.image_tips);
        // title_bar is an included layout, so its root view is fetched as a plain View and given
        // to OsShadeTitleBarBinding.bind to build the nested binding.
        View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
        OsShadeTitleBarBinding binding_titleBar = OsShadeTitleBarBinding.bind(titleBar);
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new AxHybridSwitchHotspotFragmentBinding((LinearLayout) rootView, axHybridSwitchHotspotButton,
                axHybridTip, imageTips, binding_titleBar);
    }
}
