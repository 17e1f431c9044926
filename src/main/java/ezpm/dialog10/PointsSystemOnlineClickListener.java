/*
 * Click listener for a PointsSystemOnlinePop with two outcomes: index 0 handles the close button,
 * and any other index opens the points home. Both branches first store true under
 * points_system_online in the account preferences, then log a Flurry event, and dismiss the pop
 * last.
 */
package ezpm.dialog10;

import android.view.View;

import app.callback6.AccountPrefs;
import app.strings.MiscUtilsKt;
import ezpm.util6.SiteDetailNavigator;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.flurry.PointAnalysis;
import hik.business.os.convergence.component.widget.dialog.PointsSystemOnlinePop;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PointsSystemOnlineClickListener implements View.OnClickListener {
    public final int index;
    public final PointsSystemOnlinePop pop;

    public PointsSystemOnlineClickListener(PointsSystemOnlinePop pointsSystemOnlinePop, int index) {
        this.index = index;
        this.pop = pointsSystemOnlinePop;
    }

    @Override
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                int i = PointsSystemOnlinePop.defaultValue;
                MiscUtilsKt.putBooleanPref(AccountPrefs.getInstance().prefs, "points_system_online", true);
                // Only this branch logs the close-button event.
                FlurryReporter.logEventKey(FlurryAnalysisEnum.POINTS_SYSTEM_ONLINE_WINDOW_CLOSE_BUTTON_CLICK);
                this.pop.dismiss();
                return;
            default:
                int i2 = PointsSystemOnlinePop.defaultValue;
                MiscUtilsKt.putBooleanPref(AccountPrefs.getInstance().prefs, "points_system_online", true);
                PointsSystemOnlinePop pointsSystemOnlinePop = this.pop;
                // The activity is taken from the pop before it is dismissed and handed to the
                // navigator.
                SiteDetailNavigator.INSTANCE.openEpPointsHome(pointsSystemOnlinePop.getActivity());
                // Logs ENTER_MY_POINT with a single pair: the ENTRY key mapped to
                // MY_POINT_ENTER_1.
                FlurryReporter.logEventChecked(PointAnalysis.EventId.ENTER_MY_POINT.getEventId(), MapsKt.mapOf(TuplesKt.to(PointAnalysis.Key.ENTRY.getKey(), PointAnalysis.Value.MY_POINT_ENTER_1.getValue())));
                this.pop.dismiss();
                return;
        }
    }
}
