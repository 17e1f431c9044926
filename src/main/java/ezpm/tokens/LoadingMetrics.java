/*
 * Immutable loading-indicator dimensions: a default size and a stroke width held as raw Dp floats,
 * plus a rotation period in milliseconds. equals, hashCode and toString handle the two sizes
 * through DimenValues Dp helpers and the duration as a plain int, in the order defaultSize,
 * strokeWidth, rotationDurationMillis.
 */
package ezpm.tokens;

import androidx.compose.ui.unit.Dp;

import app.helpers.CommonHelpers;
import app.ui.dimens.DimenValues;

import unnamed.CommonUtils2;

public final class LoadingMetrics {

    public final float defaultSize;

    public final float strokeWidth;

    /**
     * Period of one rotation in milliseconds. No range is enforced, so zero or negative values are
     * stored as given.
     */
    public final int rotationDurationMillis;

    public LoadingMetrics(float defaultSize, float strokeWidth, int rotationDurationMillis) {
        this.defaultSize = defaultSize;
        this.strokeWidth = strokeWidth;
        this.rotationDurationMillis = rotationDurationMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingMetrics)) {
            return false;
        }
        LoadingMetrics loadingMetrics = (LoadingMetrics) obj;
        // Sizes are compared through Dp equality, while the duration is compared as a plain
        // int.
        if (!DimenValues.dpEquals(this.defaultSize, loadingMetrics.defaultSize) || !DimenValues.dpEquals(this.strokeWidth, loadingMetrics.strokeWidth) || this.rotationDurationMillis != loadingMetrics.rotationDurationMillis) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a 1000 ms duration adds exactly 1000 to the
        // Dp part. The Dp part seeds with defaultSize's Dp hash times 31 and folds strokeWidth in
        // through hashDpTimes.
        return Integer.hashCode(this.rotationDurationMillis) + CommonHelpers.hashDpTimes(this.strokeWidth, DimenValues.dpHashCode(this.defaultSize) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("LoadingMetrics(defaultSize=", DimenValues.dpToString(this.defaultSize), ", strokeWidth=", DimenValues.dpToString(this.strokeWidth), ", rotationDurationMillis=");
        // The imported unnamed CommonUtils2 finishes the text with the duration as an int followed
        // by the closing parenthesis.
        return CommonUtils2.appendIntAndString(builder, ")", this.rotationDurationMillis);
    }
}
