/*
 * Handles clicks on a CheckInPop by kind. Kind 0 only dismisses the popup. Any other kind opens
 * the points home from the popup's activity, logs an ENTER_MY_POINT event through FlurryReporter,
 * and then dismisses. Both branches end with dismiss.
 */
package app.home.web;

import android.view.View;

import ezpm.util6.SiteDetailNavigator;

import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.flurry.PointAnalysis$EventId;
import hik.business.os.convergence.component.flurry.PointAnalysis$Key;
import hik.business.os.convergence.component.flurry.PointAnalysis$Value;
import hik.business.os.convergence.feature.home.view.CheckInPop;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CheckInClickListener implements View.OnClickListener {

    public final int kind;
    public final CheckInPop pop;

    public CheckInClickListener(CheckInPop pop, int kind) {
        this.kind = kind;
        this.pop = pop;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        CheckInPop checkInPop = pop;
        switch (i) {
            case 0:
                int defaultValue = CheckInPop.DEFAULT_VALUE;
                checkInPop.dismiss();
                break;
            default:
                // Navigation reads checkInPop.activity before dismiss runs later in this branch.
                SiteDetailNavigator.openEpPointsHome(checkInPop.activity);
                // The event map has a single pair: the ENTRY key mapped to MY_POINT_ENTER_4, both
                // read through their enum getters.
                Map eventMap = MapsKt.mapOf(TuplesKt.to(PointAnalysis$Key.ENTRY.getKey(), PointAnalysis$Value.MY_POINT_ENTER_4.getValue()));
                // logEventChecked receives the event id from the ENTER_MY_POINT enum together with
                // the one-entry map.
                FlurryReporter.logEventChecked(PointAnalysis$EventId.ENTER_MY_POINT.getEventId(), eventMap);
                checkInPop.dismiss();
                break;
        }
    }
}
