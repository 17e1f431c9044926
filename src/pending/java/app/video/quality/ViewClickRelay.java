/*
 * Click listener that hands the clicked view and a stored function to a quality or speed fragment
 * dispatcher.
 */
package app.video.quality;

import android.view.View;

import hik.common.os.videoplayer.view.quality.BaseQualityFragment;
import hik.common.os.videoplayer.view.speed.page.BaseSpeedFragment;

import kotlin.jvm.functions.Function1;

public final class ViewClickRelay implements View.OnClickListener {

    public final int sourceType;
    public final Function1 function;

    public ViewClickRelay(Function1 function1, int i) {
        this.sourceType = i;
        this.function = function1;
    }

    @Override
    public final void onClick(View view) {
        // sourceType 0 selects the quality fragment; any non-zero value selects the speed
        // fragment.
        if (sourceType != 0) {
            BaseSpeedFragment.dispatchOptionClick(this.function, view);
        } else  {
            BaseQualityFragment.invokeClickListener(this.function, view);
        }
    }
}
