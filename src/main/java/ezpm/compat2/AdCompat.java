/*
 * Static helpers that construct platform objects directly: a ReportImpressionRequest from an ad
 * selection id and its AdSelectionConfig, and a BackEvent from touch position, progress and swipe
 * edge, plus two methods with empty bodies.
 */
package ezpm.compat2;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.window.BackEvent;

public abstract class AdCompat {
    public static ReportImpressionRequest createReportImpressionRequest(long j, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(j, adSelectionConfig);
    }

    public static BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public static void noOpOne() {
    }

    public static void noOpTwo() {
    }
}
