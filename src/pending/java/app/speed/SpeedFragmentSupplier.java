/*
 * Function0 that returns one value from a BaseSpeedFragment picked by mode: 0 gives the selected
 * color, 1 the normal color, and anything else the item height. Each invoke calls the static
 * method again.
 */
package app.speed;

import hik.common.os.videoplayer.view.speed.page.BaseSpeedFragment;

import kotlin.jvm.functions.Function0;

public final class SpeedFragmentSupplier implements Function0 {
    public final int mode;
    public final BaseSpeedFragment fragment;

    public SpeedFragmentSupplier(BaseSpeedFragment speedFragment, int i) {
        this.mode = i;
        this.fragment = speedFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        BaseSpeedFragment speedFragment = this.fragment;

        switch (i) {
            case 0:

                return BaseSpeedFragment.computeSelectedColor(speedFragment);

            case 1:

                return BaseSpeedFragment.computeNormalColor(speedFragment);

            default:

                return BaseSpeedFragment.computeItemHeight(speedFragment);
        }

    }
}
