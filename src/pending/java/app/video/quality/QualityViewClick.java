/*
 * Click callback for quality options. It passes its fragment, the stored targetView number and the
 * clicked view to one of six fragment routines, chosen by kind.
 */
package app.video.quality;

import android.view.View;

import hik.common.os.videoplayer.view.quality.BaseQualityFragment;

import kotlin.jvm.functions.Function1;

public final class QualityViewClick implements Function1 {

    public final int kind;
    public final BaseQualityFragment fragment;
    public final int targetView;

    public QualityViewClick(BaseQualityFragment fragment, int targetView, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public final Object invoke(Object plugInfo) {
        int value = targetView;
        // The cast comes before the switch, so every kind needs a View argument. Anything else
        // throws ClassCastException.
        View view = (View) plugInfo;
        switch (kind) {
            // Kind 0 is custom, 1 extreme, 2 ultra-high, 3 high definition, 4 standard, and any
            // other value fluent.
            case 0 -> {
                return BaseQualityFragment.onCustomQualityClick(fragment, value, view);
            }
            case 1 -> {
                return BaseQualityFragment.onExtremeQualityClick(fragment, value, view);
            }
            case 2 -> {
                return BaseQualityFragment.onUltraHighQualityClick(fragment, value, view);
            }
            case 3 -> {
                return BaseQualityFragment.onHighDefinitionClick(fragment, value, view);
            }
            case 4 -> {
                return BaseQualityFragment.onStandardQualityClick(fragment, value, view);
            }
            default -> {
                return BaseQualityFragment.onFluentQualityClick(fragment, value, view);
            }
        }
    }
}
