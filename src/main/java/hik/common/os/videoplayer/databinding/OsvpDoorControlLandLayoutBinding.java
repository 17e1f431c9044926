/*
 * Binds the osvp_door_control_land_layout tree, rooted in a RelativeLayout, to a RecyclerView, two
 * LinearLayouts and a TextView. inflate creates the tree and defers to bind. bind resolves each id
 * in turn and either returns an instance holding all four views or throws, naming the first id it
 * could not find. Both the list and nodataLayout are required together, and bind does not change
 * the visibility of either.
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

public final class OsvpDoorControlLandLayoutBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a RelativeLayout. The field itself stays private so it cannot be
     * replaced.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView alarmOutputLandList;

    @NonNull
    public final LinearLayout nodataLayout;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final TextView titleTv;

    private OsvpDoorControlLandLayoutBinding(@NonNull RelativeLayout rootView,
                                             @NonNull RecyclerView alarmOutputLandList,
                                             @NonNull LinearLayout nodataLayout,
                                             @NonNull LinearLayout optionLayout,
                                             @NonNull TextView titleTv) {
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
    public static OsvpDoorControlLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDoorControlLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching, when asked for, is done by addView on
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.osvp_door_control_land_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns whatever bind returns, so a layout that lacks any of the four ids makes inflate
        // throw too.
        return bind(root);
    }

    @NonNull
    public static OsvpDoorControlLandLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        // The checked order is alarm_output_land_list, nodata_layout, option_layout, title_tv.
        // With nodata_layout and title_tv both absent, the message names nodata_layout.
        missingId: {
            id = R.id.alarm_output_land_list;
            // Found as a RecyclerView. It has no adapter or layout manager until a caller sets
            // them.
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

            // The root must be a RelativeLayout or this cast throws, even after every child lookup
            // has succeeded.
            return new OsvpDoorControlLandLayoutBinding((RelativeLayout) rootView,
                    alarmOutputLandList, nodataLayout, optionLayout, titleTv);
        }
        // Only the break path arrives here, with id still holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
