/*
 * Composable content function that draws a radius row through
 * GeofenceSettingPageKt.radiusRowContent, using three captured colour values and a title, and
 * forwards the Composer and Integer it is given.
 */
package app.dispatch7;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;

import kotlin.jvm.functions.Function2;

public final class GeofenceColorLambda implements Function2 {
    public final long $lineColor;
    public final String $title;
    public final long $titleColor;
    public final long $backgroundColor;

    /**
     * The colours arrive as line, title, background, with the title string last; invoke passes
     * them as line colour, title string, title colour, background colour.
     */
    public GeofenceColorLambda(long j, long j2, long j3, String str) {
        this.$lineColor = j;
        this.$title = str;
        this.$titleColor = j2;
        this.$backgroundColor = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return GeofenceSettingPageKt.radiusRowContent(this.$lineColor, this.$title, this.$titleColor, this.$backgroundColor, (Composer) obj, ((Integer) obj2).intValue());
    }
}
