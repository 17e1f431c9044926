/*
 * Binds the time picker pop layout to final fields: a LinearLayout with a title, a close image, a
 * confirm button, a divider line and three WheelView option columns. Both inflate overloads route
 * the new root to bind, which looks up the children by id in field order and throws
 * NullPointerException naming the first missing id. The optionspicker field is not looked up at
 * all. It is the root cast to LinearLayout, so optionspicker and getRoot return the same object.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class OsCwTimePickerPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final AppCompatButton confirm;

    @NonNull
    public final View line;

    @NonNull
    public final WheelView options1WheelView;

    @NonNull
    public final WheelView options2WheelView;

    @NonNull
    public final WheelView options3WheelView;

    /**
     * Refers to the same LinearLayout as rootView, so changes made through either reference affect
     * one view.
     */
    @NonNull
    public final LinearLayout optionspicker;

    @NonNull
    public final TextView titleTv;

    private OsCwTimePickerPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
            @NonNull AppCompatButton confirm, @NonNull View line,
            @NonNull WheelView options1WheelView, @NonNull WheelView options2WheelView,
            @NonNull WheelView options3WheelView, @NonNull LinearLayout optionspicker,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.confirm = confirm;
        this.line = line;
        this.options1WheelView = options1WheelView;
        this.options2WheelView = options2WheelView;
        this.options3WheelView = options3WheelView;
        this.optionspicker = optionspicker;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCwTimePickerPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCwTimePickerPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the call returns the new root. If parent is given, it only shapes
        // the root's layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.os_cw_time_picker_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCwTimePickerPopBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is closeIv, confirm, line, the three wheels, then titleTv. Because id is
        // set before each search, the id left in it after a break is the first of these not found.
        missingId: {
            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.confirm;
            AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.options1WheelView;
            WheelView options1WheelView = ViewBindings.findChildViewById(rootView, id);
            if (options1WheelView == null) {
                break missingId;
            }

            id = R.id.options2WheelView;
            WheelView options2WheelView = ViewBindings.findChildViewById(rootView, id);
            if (options2WheelView == null) {
                break missingId;
            }

            id = R.id.options3WheelView;
            WheelView options3WheelView = ViewBindings.findChildViewById(rootView, id);
            if (options3WheelView == null) {
                break missingId;
            }

            // The root layout itself is the options picker container.
            LinearLayout optionspicker = (LinearLayout) rootView;

            // No break can happen between the wheel checks and this one, because the cast above
            // either succeeds or throws ClassCastException rather than yielding null.
            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast a second time here for rootView; both casts yield the same
            // reference.
            return new OsCwTimePickerPopBinding((LinearLayout) rootView, closeIv, confirm, line,
                    options1WheelView, options2WheelView, options3WheelView, optionspicker, titleTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
