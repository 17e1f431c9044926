/*
 * Binds the time picker content layout, a FrameLayout holding two WheelView children for hours and
 * minutes, to typed fields. Inflating through either overload ends in bind, which looks up
 * time_hour and then time_minute by id. The first one missing stops the lookup and raises a
 * NullPointerException carrying its resource name.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class OsCwTimePickerContentLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Hour wheel, found under id time_hour; it is never null once construction succeeds, because
     * bind throws instead.
     */
    @NonNull
    public final WheelView timeHour;

    @NonNull
    public final WheelView timeMinute;

    private OsCwTimePickerContentLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull WheelView timeHour, @NonNull WheelView timeMinute) {
        this.rootView = rootView;
        this.timeHour = timeHour;
        this.timeMinute = timeMinute;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCwTimePickerContentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCwTimePickerContentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout params. When attachToParent is true, parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.os_cw_time_picker_content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCwTimePickerContentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.time_hour;
            WheelView timeHour = ViewBindings.findChildViewById(rootView, id);
            if (timeHour == null) {
                break missingId;
            }

            id = R.id.time_minute;
            WheelView timeMinute = ViewBindings.findChildViewById(rootView, id);
            if (timeMinute == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a FrameLayout.
            return new OsCwTimePickerContentLayoutBinding((FrameLayout) rootView, timeHour,
                    timeMinute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
