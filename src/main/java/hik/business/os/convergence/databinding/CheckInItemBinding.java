/*
 * Binds a check-in row whose root is a LinearLayout. bind looks up the days text, the checked-in
 * image and today's points text, stores them in final fields, and throws if any is absent; getRoot
 * returns the root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class CheckInItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView daysTv;

    public final ImageView hasCheckedInIv;

    /**
     * The same LinearLayout as rootView, because bind passes the root for both.
     */
    public final LinearLayout layout;

    public final TextView todayPointsTv;

    public CheckInItemBinding(LinearLayout rootView, ImageView hasCheckedInIv, LinearLayout layout, TextView daysTv,
            TextView todayPointsTv) {
        this.rootView = rootView;
        this.layout = layout;
        this.daysTv = daysTv;
        this.hasCheckedInIv = hasCheckedInIv;
        this.todayPointsTv = todayPointsTv;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static CheckInItemBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child exists.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // id is reassigned before each lookup, so after a failed nested check it still holds the
        // id of the view that was not found.
        int id = R.id.days_tv;
        TextView daysTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (daysTv != null) {
            id = R.id.has_checked_in_iv;
            ImageView hasCheckedInIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hasCheckedInIv != null) {
                id = R.id.today_points_tv;
                TextView todayPointsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (todayPointsTv != null)
                    return new CheckInItemBinding(linearLayout, hasCheckedInIv, linearLayout, daysTv,
                            todayPointsTv);
            }
        }
        // Reached only when a lookup returned null. For example, if days_tv and has_checked_in_iv
        // are found but today_points_tv is not, id is R.id.today_points_tv and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
