/*
 * Binds smart_add_camera_layout. inflate builds the tree from that layout, and bind resolves the
 * count_time_tv text, the LottieAnimationView, the progress_tips text and the TitleBar by id,
 * keeping them with the LinearLayout root. Each child is checked as it is found, so bind either
 * returns a full binding or throws a NullPointerException naming the first absent child.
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

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

/**
 * Class that holds a reference to a View associated with a layout file and a View.
 */
public final class SmartAddCameraLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind's cast requires the layout's top element to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView countTimeTv;
    
    /**
     * Declared as LottieAnimationView, so the view at device_mode_display must be that class or a
     * subclass. The generic result of findChildViewById is cast on assignment and fails with a
     * ClassCastException otherwise.
     */
    @NonNull
    public final LottieAnimationView deviceModeDisplay;
    
    @NonNull
    public final TextView progressTips;
    
    @NonNull
    public final TitleBar titleBar;
    
    private SmartAddCameraLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView countTimeTv, @NonNull LottieAnimationView deviceModeDisplay,
            @NonNull TextView progressTips, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.countTimeTv = countTimeTv;
        this.deviceModeDisplay = deviceModeDisplay;
        this.progressTips = progressTips;
        this.titleBar = titleBar;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static SmartAddCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no container to build params for
        // until it is added elsewhere.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static SmartAddCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attachToParent is true. The addView below does
        // the attaching and throws if that flag is set with a null parent.
        View root = inflater.inflate(R.layout.smart_add_camera_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static SmartAddCameraLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id" for the error message.
        int id;
        // Lookups follow field order, count_time_tv first and title_bar last, so when several
        // children are missing only the earliest one's id is reported.
        missingId: {
            id = R.id.count_time_tv;
            TextView countTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (countTimeTv == null) {
                break missingId;
            }
            
            id = R.id.device_mode_display;
            LottieAnimationView deviceModeDisplay = ViewBindings.findChildViewById(rootView, id);
            if (deviceModeDisplay == null) {
                break missingId;
            }
            
            id = R.id.progress_tips;
            TextView progressTips = ViewBindings.findChildViewById(rootView, id);
            if (progressTips == null) {
                break missingId;
            }
            
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            
            return new SmartAddCameraLayoutBinding((LinearLayout) rootView, countTimeTv,
                    deviceModeDisplay, progressTips, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
