/*
 * Gives typed access to the list, two LinearLayout containers and the title text of the
 * osvp_alarm_output_land_layout layout, which is rooted in a RelativeLayout. inflate produces the
 * view tree. bind resolves the four ids in order and either constructs the binding or throws an
 * exception that names the first id it could not find.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * A view binding class for the layout <code>osvp_alarm_output_land_layout</code>.
 */
public final class OsvpAlarmOutputLandLayoutBinding implements ViewBinding {
    @NonNull
    public final RecyclerView alarmOutputLandList;

    @NonNull
    public final LinearLayout nodataLayout;

    @NonNull
    public final LinearLayout optionLayout;

    /**
     * R.id.title_tv is the same constant that the time-lapse binding looks up. Because each lookup
     * is scoped to the rootView passed in, the two layouts can share the id without confusion.
     */
    @NonNull
    public final TextView titleTv;

    @NonNull
    private final RelativeLayout rootView;

    private OsvpAlarmOutputLandLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView alarmOutputLandList, @NonNull LinearLayout nodataLayout,
            @NonNull LinearLayout optionLayout, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.alarmOutputLandList = alarmOutputLandList;
        this.nodataLayout = nodataLayout;
        this.optionLayout = optionLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpAlarmOutputLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpAlarmOutputLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here, and attaching happens afterward through
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.osvp_alarm_output_land_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpAlarmOutputLandLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // A null from any of the four lookups breaks out of this block, leaving id set to the
        // missing view. For example, a layout without option_layout fails on the third lookup, and
        // title_tv is never searched.
        missingId: {
            id = R.id.alarm_output_land_list;
            RecyclerView alarmOutputLandList = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputLandList == null) {
                break missingId;
            }

            id = R.id.nodata_layout;
            LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
            if (nodataLayout == null) {
                break missingId;
            }

            id = R.id.option_layout;
            LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast fixes the root as a RelativeLayout. The arguments are positional, and the
            // two LinearLayouts could be swapped without a compile error, so keep them in
            // constructor order.
            return new OsvpAlarmOutputLandLayoutBinding((RelativeLayout) rootView,
                    alarmOutputLandList, nodataLayout, optionLayout, titleTv);
        }
        // The numeric id is converted to its resource name so the exception identifies which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
